/*
 * Declares the asynchronous PPRC and XDC operations that NIServer.getAsyncPPRCService hands out.
 * Every method except queryAsyncPPRC names a session through an NISessionID and an LSS through an
 * NILSSID, and passes the pairs or options as arrays. Each returns a result or status object.
 * Server-side failures come back as the declared checked exceptions, so callers must catch or
 * propagate them.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIXDC;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;

/**
 * Asynchronous PPRC and XDC operations.
 */
public interface NIAsyncPPRCService {

	/**
	 * Takes mdty, comsuspop and option as plain ints, and the interface puts no range on them.
	 */
	NIAsyncPPRCResult startAsyncPPRC(NISessionID sessionid, int mdty,
		int comsuspop, int option, NILSSID lssid, NIResourceIDPair[] pairs,
		NIAsyncPPRC[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * This resume overload carries the same int arguments as startAsyncPPRC, for callers that must
	 * set them on resume.
	 */
	NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sessionid, int mdty,
		int comsuspop, int option, NILSSID lssid, NIResourceIDPair[] pairs,
		NIAsyncPPRC[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * This shorter resume overload leaves out mdty, comsuspop and option, and this interface does
	 * not fix what the implementation uses in their place.
	 */
	NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sessionid, NILSSID lssid,
		NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Pause, terminate and force-terminate share one parameter shape: session, LSS, pairs and
	 * NIAsyncPPRC options.
	 */
	NIAsyncPPRCResult pauseAsyncPPRC(NISessionID sessionid, NILSSID lssid,
		NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Has the same parameters as pauseAsyncPPRC.
	 */
	NIAsyncPPRCResult terminateAsyncPPRC(NISessionID sessionid, NILSSID lssid,
		NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * The last array is named asynPprcInfo but has the same NIAsyncPPRC type as options in
	 * terminateAsyncPPRC.
	 */
	NIAsyncPPRCResult forceTerminateAsyncPPRC(NISessionID sessionid,
		NILSSID lssid, NIResourceIDPair[] pairs, NIAsyncPPRC[] asynPprcInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * The only XDC call that takes mdty and comsuspop, and like runXDC and incrementXDCComplete it
	 * returns NIXDCResult.
	 */
	NIXDCResult startXDCIncrement(NISessionID sessionid, NILSSID lssid,
		int mdty, int comsuspop, NIXDC[] xdcPairPriInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Takes the NIXDC array without the int arguments.
	 */
	NIXDCResult runXDC(NISessionID sessionid, NILSSID lssid,
		NIXDC[] xdcPairPriInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Has the same parameter list as runXDC.
	 */
	NIXDCResult incrementXDCComplete(NISessionID sessionid, NILSSID lssid,
		NIXDC[] xdcPairPriInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * The only method here that does not declare NIUnauthorizedServerException, so callers need
	 * not catch it for this query.
	 */
	NIXDCIncrementStatus queryXDCIncrementStatus(NISessionID sessionid,
		NILSSID lssid, NIXDCQueryIncr[] xdcPairPriInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException;

	/**
	 * Each XDC query has its own option type (NIXDCQueryOOS here) and its own status type.
	 */
	NIXDCOutOfSyncStatus queryXDCOutOfSync(NISessionID sessionid,
		NILSSID lssid, NIXDCQueryOOS[] xdcPairPriInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Follows the same pattern, with NIXDCQuerySession entries.
	 */
	NIXDCSessionStatus queryXDCSession(NISessionID sessionid, NILSSID lssid,
		NIXDCQuerySession[] querySessionInfo)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Takes only an NILSSID, with no session or pair arrays, and returns NIAsyncPPRCStatus.
	 */
	NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;
}
