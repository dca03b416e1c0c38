/*
 * Records, for one subordinate in an asynchronous PPRC session, the session identifier and the
 * storage unit acting as its master. The constructor sets both values once, and afterwards they
 * are only read through the two getters. The class is Serializable, so instances can be serialized
 * along with the status results that list them.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCSubordinateInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIAsyncPPRCSubordinateInfoImpl implements NIAsyncPPRCSubordinateInfo, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCSubordinateInfoImpl.class);

    private static final long serialVersionUID = 1L;
    private NISessionID sessionID;
    private NIESSID masterESS;

    public NIAsyncPPRCSubordinateInfoImpl(NISessionID sessionID, NIESSID masterESS) {
        this.sessionID = sessionID;
        this.masterESS = masterESS;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCSubordinateInfo#getSessionID()
    */
    public NISessionID getSessionID() {

        return sessionID;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIAsyncPPRCSubordinateInfo#getMasterESS()
    */
    public NIESSID getMasterESS() {

        return masterESS;
    }
}
