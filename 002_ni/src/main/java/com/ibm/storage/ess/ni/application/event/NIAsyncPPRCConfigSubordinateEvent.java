package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
    The NIAsyncPPRCConfigSubordinateEvent provides notification of a Async PPRC
    Configuration Subordinate event. 

   @see NIAsyncPPRCConfigEvent
 */
public interface NIAsyncPPRCConfigSubordinateEvent extends NIAsyncPPRCConfigEvent
{
    /**
        A Master must exist prior to the creation of an Async PPRC configuration.
        This method obtains the NIESSID for the Master that the Subordinate will be
        associated to. 
        
        @return The ESSID of the master.
     */
    public NIESSID getMasterESSID();

    /**
        This method obtains the NIESSID for the Subordinate that will be
        contained within a Master. 
        
        @return The primary ESSID of the subordinate.
     */
    public NIESSID getSubordinateESSID();

}
