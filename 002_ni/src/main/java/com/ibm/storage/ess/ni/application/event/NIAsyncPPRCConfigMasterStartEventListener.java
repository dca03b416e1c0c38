package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigMasterStartEventListener provides event handling for
    Asynchronous Configuration Master Start events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigMasterStartEventListener extends NIAsyncPPRCConfigMasterEventListener
{
}
