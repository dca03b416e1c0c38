package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * The NIAsyncPPRCStatusEvent provides notification of an asynchronous PPRC status change.
 */
public interface NIAsyncPPRCStatusEvent extends NIAsyncPPRCEvent
{
    /**
     * @return the ESSID of the master
     */
    public NIESSID getMasterESSID();
}
