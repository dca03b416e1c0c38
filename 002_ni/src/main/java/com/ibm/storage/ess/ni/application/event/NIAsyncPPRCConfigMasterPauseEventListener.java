package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigMasterPauseEventListener provides event handling for
    Asynchronous Configuration Master Pause events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigMasterPauseEventListener extends NIAsyncPPRCConfigMasterEventListener
{
}
