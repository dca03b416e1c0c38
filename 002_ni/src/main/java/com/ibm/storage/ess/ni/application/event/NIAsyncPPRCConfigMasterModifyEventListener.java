package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigMasterModifyEventListener provides event handling for
    Asynchronous Configuration Master Modify events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigMasterModifyEventListener extends NIAsyncPPRCConfigMasterEventListener
{
}
