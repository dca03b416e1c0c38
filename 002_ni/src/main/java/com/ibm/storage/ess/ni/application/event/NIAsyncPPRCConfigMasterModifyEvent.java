package com.ibm.storage.ess.ni.application.event;

/**
 The NIAsyncPPRCConfigMasterModifyEvent provides notification of an asynchronous PPRC
  configuration Master Modify event. 
  
   @see NIAsyncPPRCConfigMasterEvent 
 */
public interface NIAsyncPPRCConfigMasterModifyEvent extends NIAsyncPPRCConfigMasterEvent
{
}
