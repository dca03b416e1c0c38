package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 The NIAsyncPPRCStatusSuccessEvent provides notification of an asynchronous PPRC
    status success event. 
  
   @see NIAsyncPPRCStatusEvent 
 */
public interface NIAsyncPPRCStatusSuccessEvent extends NIAsyncPPRCStatusEvent
{
    /**
     * Gives the ESSID of the master whose asynchronous PPRC status this success event reports.
     */
    public NIESSID getMasterESSID();
}
