package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;

/**
 * Success is derived from the code: 0 means success, any other value means failure.
 */
public class NIAsyncPPRCStatusImpl extends NIAsyncPPRCResultImpl implements NIAsyncPPRCStatus, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(
    (NIAsyncPPRCStatusImpl.class$com$ibm$storage$ess$ni$results$NIAsyncPPRCStatusImpl == null
    ? (NIAsyncPPRCStatusImpl.class$com$ibm$storage$ess$ni$results$NIAsyncPPRCStatusImpl = NIAsyncPPRCStatusImpl.class$("com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl"))
    : NIAsyncPPRCStatusImpl.class$com$ibm$storage$ess$ni$results$NIAsyncPPRCStatusImpl));

    private static final long serialVersionUID = 1L;
    private long currentTime;
    private NIAsyncPPRCMasterInfoImpl[] masterList;
    private NIAsyncPPRCSubordinateInfoImpl[] subordinateList;
    /**
     * These shadow fields are never set by the constructor; the superclass holds the values
     * actually passed.
     */
    private boolean success = false;
    private long code = 0L;
    private int rawData[];

    public NIAsyncPPRCStatusImpl(int rawData[], long code) {
        super(code == 0L, code);
        // The array is stored as given and getRawData returns that same array.
        this.rawData = rawData;
    }

    public Date getCurrentTime() {

        return new Date(currentTime);
    }

    public int getMasterCount() {

        // masterList is never assigned in this class, so this throws NullPointerException unless a
        // subclass sets it.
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

        return rawData;
    }

    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class class$com$ibm$storage$ess$ni$results$NIAsyncPPRCStatusImpl;

    /**
     * hasMoreElements always returns true and nextElement always returns the first entry, so a
     * loop on it will not end.
     */
    class NIAsyncPPRCMasterEnumerator implements Enumeration {
        public boolean hasMoreElements() {

            return true;
        }

        public Object nextElement() {

            return masterList[0];
        }
    }

    class NIAsyncPPRCSubordinateEnumerator implements Enumeration {
        public boolean hasMoreElements() {

            return true;
        }

        public Object nextElement() {

            return subordinateList[0];
        }
    }
}
