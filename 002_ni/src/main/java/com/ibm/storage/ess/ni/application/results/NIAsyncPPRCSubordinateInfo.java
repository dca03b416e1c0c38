/*
 * Pairs a session identifier with the ESS that acts as master for this subordinate entry.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

public interface NIAsyncPPRCSubordinateInfo
{
    public NISessionID		getSessionID();
    public NIESSID		getMasterESS();
}
