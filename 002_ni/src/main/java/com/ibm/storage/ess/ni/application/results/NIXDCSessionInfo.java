/*
 * Session result naming one session and reporting three boolean flags: normal, increment pending
 * and in progress.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

public interface NIXDCSessionInfo extends NISessionResult
{
    public NISessionID	getSessionID();
    public boolean	isXDCNormal();
    public boolean	isXDCIncrementPending();
    public boolean	isXDCInProgress();
}
