package com.ibm.storage.ess.ni.application.event;

/**
    The NISessionMemberRemovePendingListener provides the calling interface for
    session remove pending events sent from the server NetworkInterface. 
 */
public interface NISessionMemberRemovePendingListener extends NISessionEventListener
{
    /**
     * Receives session member remove pending events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
