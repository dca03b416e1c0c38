/*
 * Describes one master process: its session, timing settings, consistency-group formation counts
 * and rate, the master ESS, and the master-to-subordinate links it holds.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.Date;
import java.util.Enumeration;

public interface NIAsyncPPRCMasterInfo
{
    public NISessionID		getSessionID();
    public int  		getCGIntervalTime();
    public int  		getXDCMaxCoordInterval();
    public int  		getMaxCGDrainTime();
    public Date 		getCurrentTime();
    public Date 		getLastCGFormTime();
    public int  		getFailedCGCount();
    public float		getSuccessCGFormRate();
    public NIESSID		getMasterESS();
    public int			getMasterSubordinateAssocCount();
    /**
     * The Enumeration is untyped, so the caller casts each element. A count is offered separately
     * by getMasterSubordinateAssocCount.
     */
    public Enumeration		getMasterSubordinateTopology();
}
