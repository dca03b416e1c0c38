/*
 * Sends session-management requests to the storage server and returns their results. Each method
 * wraps its arguments in an action object, sends it through the shared communication client, and
 * casts the reply back to that action type before reading its results. Two communication
 * exceptions are turned into service exceptions: unauthorized access becomes
 * NIUnauthorizedServerException and unsupported communication becomes NIUnsupportedException.
 * Unavailable-server and server exceptions from the client pass through unchanged.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.command.action.NISessionManageAction;
import com.ibm.storage.ess.ni.command.action.NISessionMemberManageAction;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.services.NISessionService;

/**
 * Session management service that sends session actions over a communication client.
 */
public class NISessionServiceImpl
implements NISessionService {
	/**
	 * Shared by every call. It must be connected, or in the middle of connecting, before any
	 * method here runs; otherwise its send throws NIUnavailableServerException with
	 * REASON_DISCONNECTED.
	 */
	private NICommunicationClient transport;
	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyServiceImpl.class);

	public NISessionServiceImpl(NICommunicationClient client) {
		this.transport = client;
	}

	public NISessionResult manageSession(NILSSID neStoragePlex, NISessionID session, NISession[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISessionManageAction output = null;
		NISessionManageAction input = new NISessionManageAction(neStoragePlex, session, options);
		
		try {
			// The cast assumes the server replies with the same action type it was sent. The
			// client has already run the reply's checkException, so an exception raised there
			// reaches the caller before getResults is reached.
			output = (NISessionManageAction) this.transport.send(input);
		} catch (NIUnauthorizedAccessException e) {
			// The unauthorized-access case is reported with COMPLETED_NO.
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		// output cannot be null here: send dereferences its reply before returning, and each catch
		// leaves the method.
		return output.getResults();
	}

	/**
	 * Addresses the session members given one by one in the array.
	 */
	public NISessionResult manageMemberSession(NILSSID primarySubsystem, NISessionID sessionId, int[] members, NISession[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NISessionMemberManageAction output = null;
		NISessionMemberManageAction input = new NISessionMemberManageAction(primarySubsystem, sessionId, members, options);
		
		try {
			output = (NISessionMemberManageAction) this.transport.send(input);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return output.getResults();
	}
	
	/**
	 * Same flow as the array overload, but the members are given as the bounds start and end.
	 */
	public NISessionResult manageMemberSession(NILSSID primarySubsystem, NISessionID sessionId, int start, int end, NISession[] options)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NISessionMemberManageAction output = null;
		NISessionMemberManageAction input = new NISessionMemberManageAction(primarySubsystem, sessionId, start, end, options);
		
		try {
			output = (NISessionMemberManageAction) this.transport.send(input);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return output.getResults();
	}
}
