package com.ibm.storage.ess.ni.application.event;

/**
    The NIFlashCopyWithdrawEventListener provides event handling for
    FlashCopyWithdraw events. 

   @see NICopyServicesEventListener
 */
public interface NIFlashCopyWithdrawEventListener extends NIFlashCopyEventListener
{
    /**
     * Receives FlashCopy withdraw events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
