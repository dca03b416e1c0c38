package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigSubordinateTerminateEvent provides notification of a Async PPRC
    Configuration Subordinate Terminate event. 

   @see NIAsyncPPRCConfigSubordinateEvent
 */
public interface NIAsyncPPRCConfigSubordinateTerminateEvent extends NIAsyncPPRCConfigSubordinateEvent
{
}
