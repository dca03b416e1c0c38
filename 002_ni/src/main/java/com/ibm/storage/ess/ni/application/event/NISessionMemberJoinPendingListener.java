package com.ibm.storage.ess.ni.application.event;

/**
    The NISessionMemberJoinPendingListener provides the calling interface for
    session join pending events sent from the server NetworkInterface. 
 */
public interface NISessionMemberJoinPendingListener extends NISessionEventListener
{
    /**
     * Receives session member join pending events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
