/*
 * Query result that lists master and subordinate entries as counted, untyped Enumerations, and
 * also keeps the undecoded int array inherited from NIRawQueryResult.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Date;
import java.util.Enumeration;

public interface NIAsyncPPRCStatus extends NIRawQueryResult
{
    public Date	getCurrentTime();

    public int		getMasterCount();
    public Enumeration	getAllMasterInfo();

    public int		getSubordinateCount();
    public Enumeration	getAllSubordinateInfo();

    public int []	getRawData();
}
