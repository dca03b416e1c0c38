package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCStatusFailedEventListener provides event handling for
    Asynchronous PPRC status failure events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCStatusFailedEventListener extends NIAsyncPPRCEventListener
{
    /**
     * Receives each asynchronous PPRC status failure event; the parameter is typed as the base
     * NIEvent.
     */
    public void process (NIEvent event);
}
