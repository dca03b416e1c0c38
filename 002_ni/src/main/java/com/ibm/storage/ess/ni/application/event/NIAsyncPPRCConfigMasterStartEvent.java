package com.ibm.storage.ess.ni.application.event;

/**
 The NIAsyncPPRCConfigMasterStartEvent provides notification of an asynchronous PPRC
  configuration Master Start event.

   @see NIAsyncPPRCEvent
 */
public interface NIAsyncPPRCConfigMasterStartEvent extends NIAsyncPPRCConfigMasterEvent
{
}
