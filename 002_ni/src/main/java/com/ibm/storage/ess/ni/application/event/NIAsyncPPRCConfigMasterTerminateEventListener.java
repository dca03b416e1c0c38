package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigMasterTerminateEventListener provides event handling for
    Asynchronous Configuration Master Terminate events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigMasterTerminateEventListener extends NIAsyncPPRCConfigMasterEventListener
{
}
