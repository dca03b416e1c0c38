package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 The NIAsyncPPRCConfigMasterEvent provides notification of an asynchronous PPRC
  configuration associated with a master event.
  
   @see NIAsyncPPRCConfigEvent
   @see NIAsyncPPRCEvent
 */
public interface NIAsyncPPRCConfigMasterEvent extends NIAsyncPPRCConfigEvent
{    
    /**
     * The max drain time value in seconds.
     *
     * @return Returns the maxDrainTime.
     */
    public int getMaxDrainTime();
    
    /**
     * The external distance consistency time in microseconds.
     *
     * @return Returns the extDistConsisTime.
     */
    public int getExtDistConsisTime();
    
    /**
     * The consistency interval time for the master in seconds.
     *
     * @return Returns the cgIntervalTime.
     */
    public int getCGIntervalTime();
    
    /**
     * The ESSID of the master.
     *
     * @return Returns the masterESSID.
     */
    public NIESSID getMasterESSID();
    
    /**
     * Get the master information (session and SSID) for the given
     * subordinate.
     * @see NIESSID
     * @return Returns the mstrSubAssoc.
     */
    public NIResourceID getMasterSubordinateAssoc();
}
