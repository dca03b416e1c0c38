/*
 * Adds a pair of resource identifiers to the success flag and code kept by NIResultImpl. The pair
 * is stored as passed and may be null. getResourcePair returns that same object.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NICopyResultImpl extends NIResultImpl implements NICopyResult, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NICopyResultImpl.class);

    private NIResourceIDPair resourcePair = null;
    private static final long serialVersionUID = 1L;

    public NICopyResultImpl(NIResourceIDPair resourcePair,
        boolean    success,
        long       code) {
        super(success, code);
        this.resourcePair = resourcePair;
    }

    public NIResourceIDPair getResourcePair() {
        return resourcePair;
    }
}
