package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCStatusFatalEventListener provides event handling for
    Asynchronous PPRC status fatal events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCStatusFatalEventListener extends NIAsyncPPRCEventListener
{
    /**
     * Receives each asynchronous PPRC status fatal event; the parameter is typed as the base
     * NIEvent.
     */
    public void process (NIEvent event);
}
