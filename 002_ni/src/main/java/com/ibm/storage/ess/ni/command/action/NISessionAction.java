package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Base of the session actions.
 */
public abstract class NISessionAction extends NIAction
{
    /**
     * A serialized instance is rejected on deserialization if this value differs between writer
     * and reader.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @return the result of the action
     */
    public abstract NISessionResult getResults();

    /**
     * @return the session the action works on
     */
    public abstract NISessionID getSessionID();
}
