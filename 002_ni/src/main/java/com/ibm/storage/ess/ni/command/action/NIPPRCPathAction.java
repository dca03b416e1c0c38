package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.ni.application.results.NICopyResult;

/**
 * Base of the PPRC path actions; each returns a single copy result.
 */
public abstract class NIPPRCPathAction extends NIAction
{
    /**
     * Change it only when old serialized instances must stop being readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @return the result of the action
     */
    public abstract NICopyResult getResults();
}
