/*
 * Raw query result for one session's increment, with a validity flag.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

public interface NIXDCIncrementStatus extends NIRawQueryResult
{
    /**
     * Named marker for an invalid copy sequence number. Its value, -1, cannot be a real count.
     */
    static public final int INVALID_FLASH_COPY_SEQUENCE_NUMBER = -1;

    public NISessionID	getSessionID();
    public boolean	isValid();
    public int[]	getRawData();
}
