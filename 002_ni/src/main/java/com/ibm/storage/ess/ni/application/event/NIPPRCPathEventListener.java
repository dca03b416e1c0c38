package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCPathEventListener provides event handling for
    PPRC path events. 

   @see NICopyServicesEventListener 
 */
public interface NIPPRCPathEventListener extends NICopyServicesEventListener
{
    /**
     * Receives PPRC path events; logical and physical path listeners extend this interface.
     */
    public void process (NIEvent event);
}
