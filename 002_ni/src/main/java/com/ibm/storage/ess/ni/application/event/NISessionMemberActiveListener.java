package com.ibm.storage.ess.ni.application.event;

/**
    The NISessionMemberActiveListener provides the calling interface for
    session member active events sent from the server NetworkInterface. 
 */
public interface NISessionMemberActiveListener extends NISessionEventListener
{
    /**
     * Receives session member active events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
