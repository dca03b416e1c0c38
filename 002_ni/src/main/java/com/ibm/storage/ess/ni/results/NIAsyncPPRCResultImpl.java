/*
 * Gives asynchronous PPRC operations their own result type. It adds no state of its own and passes
 * the success flag and code straight to NIResultImpl.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIAsyncPPRCResultImpl extends NIResultImpl implements NIAsyncPPRCResult, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCResultImpl.class);

    private static final long serialVersionUID = 1L;

    public NIAsyncPPRCResultImpl(boolean success, long code) {
        super(success, code);
    }
}
