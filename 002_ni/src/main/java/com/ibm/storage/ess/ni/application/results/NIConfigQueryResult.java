package com.ibm.storage.ess.ni.application.results;

import java.util.List;

/**
 * Result of a logical configuration query; it lists the resources found.
 */
public interface NIConfigQueryResult extends NIResult
{
    /**
     * @return the resources found, as NIResource elements
     */
    public List getResourceList();
}
