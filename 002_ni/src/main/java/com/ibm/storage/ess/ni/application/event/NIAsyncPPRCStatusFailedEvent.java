package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 The NIAsyncPPRCStatusFailedEvent provides notification of an asynchronous PPRC
    status failure event. 
  
   @see NIAsyncPPRCStatusEvent 
 */
public interface NIAsyncPPRCStatusFailedEvent extends NIAsyncPPRCStatusEvent
{
    /**
     * Gives the ESSID of the master whose asynchronous PPRC status this failure event reports.
     */
    public NIESSID getMasterESSID();
}
