package com.ibm.storage.ess.ni.application.results;

/**
 * Consistency group settings of a pair-based PPRC LSS.
 */
public interface NIPPRCConsistencyGroupAttribute extends NIConsistencyGroupAttribute
{
    /**
     * @return true if critical heavy mode is set
     */
    public boolean isCriticalHeavyMode();
}
