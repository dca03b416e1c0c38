package com.ibm.storage.ess.ni.application.event;

/**
    The NIFlashCopyEventListener provides event handling for
    FlashCopy events. 

   @see NICopyServicesEventListener
 */
public interface NIFlashCopyEventListener extends NICopyServicesEventListener
{
    /**
     * Receives FlashCopy events; establish, status and withdraw listeners extend this interface.
     */
    public void process (NIEvent event);
}
