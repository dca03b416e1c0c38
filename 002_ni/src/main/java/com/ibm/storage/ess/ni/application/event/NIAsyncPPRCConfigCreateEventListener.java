package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigCreateEventListener provides event handling for
    Asynchronous Configuration Create events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigCreateEventListener extends NIAsyncPPRCConfigEventListener
{
}
