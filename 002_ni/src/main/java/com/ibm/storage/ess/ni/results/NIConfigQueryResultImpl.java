/*
 * Pairs the resource list from a configuration query with the success flag and code kept by
 * NIResultImpl. The list is stored as given and may be null. getResourceList returns that same
 * list, not a copy.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.List;

public class NIConfigQueryResultImpl extends NIResultImpl implements NIConfigQueryResult, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIConfigQueryResultImpl.class);

    private static final long serialVersionUID = 1L;

    private List resource = null;

    public NIConfigQueryResultImpl(List resource, boolean success, long code) {
        super(success, code);
        this.resource = resource;
    }

    public List getResourceList() {
        return resource;
    }
}
