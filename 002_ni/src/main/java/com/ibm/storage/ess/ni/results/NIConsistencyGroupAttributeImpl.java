/*
 * Carries one consistency-group attribute for an LSS: the LSS identifier, a timeout value and a
 * validity flag. The constructor fixes all three. isValid reports the caller's flag instead of
 * checking the LSS or timeout, so an entry marked invalid still returns the values it was built
 * with.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIConsistencyGroupAttributeImpl implements NIConsistencyGroupAttribute, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIConsistencyGroupAttributeImpl.class);

    private static final long serialVersionUID = 1L;

    private NILSSID lss;
    /**
     * Stored as given; the code applies no unit or range check.
     */
    private long timeOut;
    private boolean valid;

    public NIConsistencyGroupAttributeImpl(NILSSID lss, long timeOut, boolean valid) {
        this.lss = lss;
        this.timeOut = timeOut;
        this.valid = valid;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute#getLSS()
    */
    public NILSSID getLSS() {

        return lss;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute#getTimeOut()
    */
    public long getTimeOut() {

        return timeOut;
    }

    /**
    * @return
    * @see com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute#isValid()
    */
    public boolean isValid() {

        return valid;
    }
}
