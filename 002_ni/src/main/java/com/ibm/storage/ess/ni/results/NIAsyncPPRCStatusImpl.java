/*
 * Wraps the raw integer status data and completion code of an asynchronous PPRC status query.
 * Success comes from the code alone. The master and subordinate counts and enumerations read the
 * two arrays held here, and the raw data array is returned as stored.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;

public class NIAsyncPPRCStatusImpl extends NIAsyncPPRCResultImpl implements NIAsyncPPRCStatus, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStatusImpl.class);

    private static final long serialVersionUID = 1L;
    private long currentTime;
    /**
     * The constructor gets no master or subordinate entries, only the raw data, so both lists
     * start empty.
     */
    private NIAsyncPPRCMasterInfoImpl[] masterList = new NIAsyncPPRCMasterInfoImpl[0];
    private NIAsyncPPRCSubordinateInfoImpl[] subordinateList = new NIAsyncPPRCSubordinateInfoImpl[0];
    private boolean success = false;
    private long code = 0L;
    private int rawData[];

    public NIAsyncPPRCStatusImpl(int rawData[], long code) {
        // Example: code 0 passes success true, and code 5 passes false together with 5.
        super(code == 0L, code);
        this.rawData = rawData;
    }

    public Date getCurrentTime() {

        // Converts the stored millisecond value to a new Date on each call.
        return new Date(currentTime);
    }

    public int getMasterCount() {

        return masterList.length;
    }

    public Enumeration getAllMasterInfo() {

        return new NIAsyncPPRCMasterEnumerator();
    }

    public int getSubordinateCount() {

        return subordinateList.length;
    }

    public Enumeration getAllSubordinateInfo() {

        return new NIAsyncPPRCSubordinateEnumerator();
    }

    public int[] getRawData() {

        // Returns the same array the constructor received, so a caller's writes to it affect this
        // object.
        return rawData;
    }

    /**
     * Each enumerator walks its list once, from the first entry to the last.
     */
    class NIAsyncPPRCMasterEnumerator implements Enumeration {
        int index = 0;
        public boolean hasMoreElements() {

            return (index < masterList.length);
        }

        public Object nextElement() {

            // Past the end, the array access throws ArrayIndexOutOfBoundsException, so callers
            // check hasMoreElements first.
            return masterList[index++];
        }
    }

    class NIAsyncPPRCSubordinateEnumerator implements Enumeration {
        int index = 0;
        public boolean hasMoreElements() {

            return (index < subordinateList.length);
        }

        public Object nextElement() {

            return subordinateList[index++];
        }
    }
}
