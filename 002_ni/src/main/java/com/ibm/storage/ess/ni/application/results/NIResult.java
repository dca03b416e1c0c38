/*
 * Base result: a success flag plus a long code, where 0, 1 and 2 are reserved for success, unknown
 * and failure.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIResult
{
    static public final long	REASON_SUCCESS	= 0;
    static public final long	REASON_UNKNOWN	= 1;
    static public final long	REASON_FAILURE	= 2;

    public boolean isSuccessful();
    public long    getCode();
}
