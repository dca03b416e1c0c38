package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigMasterEventListener provides event handling for
    Asynchronous Configuration Master events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigMasterEventListener extends NIAsyncPPRCEventListener
{
}
