package com.ibm.storage.ess.ni.command.query;

/**
 * Shared base for the out-of-sync track queries; results stay null until a subclass's execute() succeeds.
 */
public abstract class NIOutOfSyncTrackQuery extends NIQuery
{
    /**
     * Serialized forms can only be read back where this class carries the same value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @return the out-of-sync track counts, one per queried pair
     */
    public abstract long[] getResults();
}
