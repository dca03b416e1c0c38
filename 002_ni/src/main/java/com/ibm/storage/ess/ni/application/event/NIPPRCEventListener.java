package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCEventListener provides event handling for
    PPRC events. 
 */
public interface NIPPRCEventListener extends NICopyServicesEventListener
{
    /**
     * Receives PPRC events; establish, status and terminate listeners extend this interface.
     */
    public void process (NIEvent event);
}
