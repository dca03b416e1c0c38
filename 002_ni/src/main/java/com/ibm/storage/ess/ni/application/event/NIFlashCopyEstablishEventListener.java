package com.ibm.storage.ess.ni.application.event;

/**
    The NIFlashCopyEstablishEventListener provides event handling for
    FlashCopyEstablish events. 

   @see NICopyServicesEventListener
 */
public interface NIFlashCopyEstablishEventListener extends NIFlashCopyEventListener
{
    /**
     * Receives FlashCopy establish events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
