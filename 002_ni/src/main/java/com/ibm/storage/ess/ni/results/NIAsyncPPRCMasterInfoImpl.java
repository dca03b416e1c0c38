/*
 * Holds the figures reported for one asynchronous PPRC master session. These are the session and
 * master unit identifiers, the interval and drain settings, two timestamps, a failed count, a
 * success rate and the master-subordinate topology entries. Each value is stored as passed to the
 * constructor and returned by a plain getter. The two timestamps are kept as long milliseconds and
 * wrapped in a new Date on each read. The topology count and the topology enumeration both read
 * the same stored array.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIMasterSubordinateTopology;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;

public class NIAsyncPPRCMasterInfoImpl implements NIAsyncPPRCMasterInfo, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);

    private static final long serialVersionUID = 1L;
    private NISessionID sessionID;
    private int cgIntervalTime;
    private int xdcMaxCoordInterval;
    private int maxCGDrainTime;
    /**
     * Milliseconds since the epoch, as Date(long) expects; kept as a primitive so no caller can
     * change the stored time through a returned Date.
     */
    private long currentTime;
    private long lastCGFormTime;
    private int failedCGCount;
    private float successRate;
    private NIESSID masterESS;
    /**
     * Kept by reference, not copied, so later writes to the caller's array show here. A null array
     * makes both the count and the enumeration throw NullPointerException.
     */
    private NIMasterSubordinateTopology topology[];

    public NIAsyncPPRCMasterInfoImpl(
        NISessionID sessionID,
        int cgIntervalTime,
        int xdcMaxCoordInterval,
        int maxCGDrainTime,
        long currentTime,
        long lastCGFormTime,
        int failedCGCount,
        float successRate,
        NIESSID masterESS,
        NIMasterSubordinateTopology topology[]) {

        this.sessionID = sessionID;
        this.cgIntervalTime = cgIntervalTime;
        this.xdcMaxCoordInterval = xdcMaxCoordInterval;
        this.maxCGDrainTime = maxCGDrainTime;
        this.currentTime = currentTime;
        this.lastCGFormTime = lastCGFormTime;
        this.failedCGCount = failedCGCount;
        this.successRate = successRate;
        this.masterESS = masterESS;
        this.topology = topology;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getSessionID()
    */
    public NISessionID getSessionID() {

        return sessionID;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getCGIntervalTime()
    */
    public int getCGIntervalTime() {

        return cgIntervalTime;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getXDCMaxCoordInterval()
    */
    public int getXDCMaxCoordInterval() {

        return xdcMaxCoordInterval;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getMaxCGDrainTime()
    */
    public int getMaxCGDrainTime() {

        return maxCGDrainTime;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getCurrentTime()
    */
    public Date getCurrentTime() {

        // A new Date on every call; changing it leaves currentTime untouched.
        return new Date(currentTime);
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getLastCGFormTime()
    */
    public Date getLastCGFormTime() {

        return new Date(lastCGFormTime);
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getFailedCGCount()
    */
    public int getFailedCGCount() {

        return failedCGCount;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getSuccessCGFormRate()
    */
    public float getSuccessCGFormRate() {

        return successRate;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getMasterESS()
    */
    public NIESSID getMasterESS() {

        return masterESS;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getMasterSubordinateAssocCount()
    */
    public int getMasterSubordinateAssocCount() {
        // Always equals the number of elements the topology enumeration yields.
        return topology.length;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo#getMasterSubordinateTopology()
    */
    public Enumeration getMasterSubordinateTopology() {

        // Each call starts a fresh walk at index 0, so callers can go over the topology any number
        // of times.
        return new NIMasterSubordinateTopologyEnum();
    }

    /**
     * An inner class, so it reads the enclosing object's topology array directly on each call.
     */
    class NIMasterSubordinateTopologyEnum implements Enumeration {
        int index = 0;
        public boolean hasMoreElements() {
            return (index < topology.length);
        }

        public Object nextElement() {
            // Past the end, the array access throws ArrayIndexOutOfBoundsException, so callers
            // check hasMoreElements first.
            return topology[index++];
        }
    }
}
