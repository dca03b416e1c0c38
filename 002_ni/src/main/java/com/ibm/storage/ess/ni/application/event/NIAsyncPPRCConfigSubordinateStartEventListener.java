package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigSubordinateStartEventListener provides event handling for
    Asynchronous Configuration Subordinate Start events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigSubordinateStartEventListener extends NIAsyncPPRCConfigSubordinateEventListener
{
}
