package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigSubordinateStartEvent provides notification of a Async PPRC
    Configuration Subordinate Start event. 

   @see NIAsyncPPRCConfigSubordinateEvent
 */
public interface NIAsyncPPRCConfigSubordinateStartEvent extends NIAsyncPPRCConfigSubordinateEvent
{
}
