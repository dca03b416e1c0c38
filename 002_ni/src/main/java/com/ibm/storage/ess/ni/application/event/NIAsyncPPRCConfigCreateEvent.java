package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
    The NIAsyncPPRCConfigCreateEvent provides notification of a Async PPRC
    Configuration Create event. 

   @see NIEvent
 */
public interface NIAsyncPPRCConfigCreateEvent extends NIAsyncPPRCConfigEvent
{
    /**
        A Session must exist prior to the creation of an Async PPRC configuration.
        This method obtains the NISessionID for the Session that will contain
        the created Master. 
        
        @return The NISessionID for the existing session.
     */
    public NISessionID getSession();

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
     * 
     * @return Returns the mstrSubAssoc.
     */
    public NIResourceID getMasterSubordinateAssoc();
    
}
