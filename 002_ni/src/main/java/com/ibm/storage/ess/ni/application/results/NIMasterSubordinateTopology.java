/*
 * One master-to-subordinate link, given as two LSS identifiers.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NILSSID;

public interface NIMasterSubordinateTopology
{
    public NILSSID  getMasterLSS();
    public NILSSID  getSubordinateLSS();
}
