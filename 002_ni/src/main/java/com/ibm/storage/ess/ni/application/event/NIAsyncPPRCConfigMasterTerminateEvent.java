package com.ibm.storage.ess.ni.application.event;

/**
 The NIAsyncPPRCConfigMasterTerminateEvent provides notification of an asynchronous PPRC
  configuration Master Terminate event.

   @see NIAsyncPPRCEvent
 */
public interface NIAsyncPPRCConfigMasterTerminateEvent extends NIAsyncPPRCConfigMasterEvent
{
}
