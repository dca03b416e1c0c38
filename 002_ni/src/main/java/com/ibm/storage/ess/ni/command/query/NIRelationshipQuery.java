/*
 * Base for relationship queries: a subclass's execute fills the protected results array, which
 * getResults returns, or null if never set.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

public abstract class NIRelationshipQuery extends NIQuery 
{
    private static final long serialVersionUID = 1L;

    protected NIRelationship[] results = null;

    public NIRelationship[] getResults()
    {
        return results;
    }
}
