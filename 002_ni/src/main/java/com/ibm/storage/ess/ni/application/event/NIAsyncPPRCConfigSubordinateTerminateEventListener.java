package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigSubordinateTerminateEventListener provides event handling
    for Asynchronous Configuration Subordinate Terminate events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigSubordinateTerminateEventListener extends NIAsyncPPRCConfigSubordinateEventListener
{
}
