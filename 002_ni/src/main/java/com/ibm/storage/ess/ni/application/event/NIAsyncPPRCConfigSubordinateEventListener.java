package com.ibm.storage.ess.ni.application.event;

/**
    The NIAsyncPPRCConfigSubordinateEventListener provides event handling for
    Asynchronous Configuration Subordinate events. 

   @see NIEventListener
 */
public interface NIAsyncPPRCConfigSubordinateEventListener extends NIAsyncPPRCEventListener
{
}
