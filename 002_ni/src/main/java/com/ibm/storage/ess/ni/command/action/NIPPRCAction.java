package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.ni.application.results.NICopyResult;

/**
 * Base of the PPRC actions; each returns one copy result per pair.
 */
public abstract class NIPPRCAction extends NIAction
{
    /**
     * Both sides of a stream must agree on this value to deserialize instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @return the results of the action, one per pair
     */
    public abstract NICopyResult[] getResults();
}
