package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigEventListener provides event handling for
    Asynchronous Configuration events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigEventListener extends NIAsyncPPRCEventListener
{
}
