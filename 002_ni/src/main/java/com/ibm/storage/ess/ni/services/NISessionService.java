/*
 * Declares the session management calls that NIServer.getSessionService returns. Each call names
 * an LSS and a session and applies an array of NISession actions, returning an NISessionResult.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NISession;

public interface NISessionService {
	/**
	 * Applies the actions to the session itself, with no member LUNs given.
	 */
	public NISessionResult manageSession(NILSSID lssid, NISessionID session,
		NISession[] sessionMgmtAction)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * This member overload lists the LUNs explicitly as an int array.
	 */
	public NISessionResult manageMemberSession(NILSSID lssid, NISessionID session,
		int[] lunIDs, NISession[] sessionMgmtAction)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * This member overload gives the LUNs by the two bounds firstLun and lastLun instead of
	 * listing them.
	 */
	public NISessionResult manageMemberSession(NILSSID lssid, NISessionID session,
		int firstLun, int lastLun,
		NISession[] sessionMgmtAction)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;
}
