package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.command.NICommand;

/**
 * Base of the commands that read state from the server without changing it.
 * Each subclass keeps its own results.
 */
public abstract class NIQuery extends NICommand
{
    /**
     * Subclasses declare their own value. This one covers only this class's serialized fields.
     */
    private static final long serialVersionUID = 1L;
}
