package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCStatusSuccessEventListener provides event handling for
    Asynchronous PPRC status success events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCStatusSuccessEventListener extends NIAsyncPPRCEventListener
{
    /**
     * Receives each asynchronous PPRC status success event; the parameter is typed as the base
     * NIEvent.
     */
    public void process (NIEvent event);
}
