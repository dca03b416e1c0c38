package com.ibm.storage.ess.ni.application.event;

/**
 The NIAsyncPPRCConfigMasterPauseEvent provides notification of an asynchronous PPRC
  configuration Master Pause event.

   @see NIAsyncPPRCEvent
   @see NIAsyncPPRCConfigMasterEvent
 */
public interface NIAsyncPPRCConfigMasterPauseEvent extends NIAsyncPPRCConfigMasterEvent
{
}
