package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 The NIAsyncPPRCStatusFatalEvent provides notification of an asynchronous PPRC
    status fatal event. 
  
   @see NIAsyncPPRCStatusEvent 
 */
public interface NIAsyncPPRCStatusFatalEvent extends NIAsyncPPRCStatusEvent{
    /**
     * Gives the ESSID of the master whose asynchronous PPRC status this fatal event reports.
     */
    public NIESSID getMasterESSID();
}
