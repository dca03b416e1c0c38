/*
 * Raw query result for one session, giving the number of out-of-sync volumes, an increment-failure
 * flag and a validity flag.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

public interface NIXDCOutOfSyncStatus extends NIRawQueryResult
{
    public boolean	isValid();
    public NISessionID	getSessionID();
    public int		getOutOfSyncVolumeCount();
    public boolean	isXDCIncrementFailed();
    public int[]	getRawData();
}
