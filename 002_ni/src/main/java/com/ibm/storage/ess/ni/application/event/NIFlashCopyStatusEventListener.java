package com.ibm.storage.ess.ni.application.event;

/**
    The NIFlashCopyStatusEventListener provides event handling for
    FlashCopyStatus events. 

   @see NICopyServicesEventListener
 */
public interface NIFlashCopyStatusEventListener extends NIFlashCopyEventListener
{
    /**
     * Receives FlashCopy status events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
