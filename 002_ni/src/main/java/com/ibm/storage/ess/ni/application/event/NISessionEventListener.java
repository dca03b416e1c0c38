package com.ibm.storage.ess.ni.application.event;

/**
    The NISessionEventListener provides the calling interface for
    session events sent from the server NetworkInterface. 
 */
public interface NISessionEventListener extends NICopyServicesEventListener
{
    /**
     * Receives session events; the member active, join and remove listeners extend this.
     */
    public void process (NIEvent event);
}
