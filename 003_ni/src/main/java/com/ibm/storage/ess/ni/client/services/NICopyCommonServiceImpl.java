/*
 * Sets and reads the consistency-group attribute of a logical subsystem by sending one command
 * through a shared communication client. Each method builds a command from its arguments, sends
 * it, casts the returned communication back to the command's type and returns that object's
 * results. Access-denied and not-supported failures from the client become this service's own
 * exceptions; other exceptions from the send pass through to the caller.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.action.NIPPRCConsistencyGroupAttributeAction;
import com.ibm.storage.ess.ni.command.query.NIConsistencyGroupAttributeQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

public class NICopyCommonServiceImpl implements NICopyCommonService {

	/**
	 * Shared by both methods and set only by the constructor; a null client fails with a
	 * NullPointerException on the first send.
	 */
	private NICommunicationClient transport;

	public NICopyCommonServiceImpl(NICommunicationClient transport) {
		super();
		this.transport = transport;
	}

	/**
	 * The participant flag and the CGP attribute bits go into the action as given; the returned
	 * NIResult is whatever the action sent back by the client holds.
	 */
	public NIResult setConsistencyGroupAttribute(NILSSID lssID,
			boolean consistencyGroupParticipant, long CGPattributes)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIPPRCConsistencyGroupAttributeAction action = null;
		action = new NIPPRCConsistencyGroupAttributeAction(lssID,
				consistencyGroupParticipant, CGPattributes);

		NIPPRCConsistencyGroupAttributeAction query = null;
		try {
			query = (NIPPRCConsistencyGroupAttributeAction) transport
					.send(action);
		} catch (NIUnauthorizedAccessException e) {
			// The replacement exception is built with COMPLETED_NO and does not keep the caught
			// exception as its cause.
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();

	}

	/**
	 * Same send-cast-read flow as the setter, with only the LSS identifier in the query.
	 */
	public NIConsistencyGroupAttribute queryConsistencyGroupSetting(NILSSID lssID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIConsistencyGroupAttributeQuery action = null;
		action = new NIConsistencyGroupAttributeQuery(lssID);

		NIConsistencyGroupAttributeQuery query = null;
		try {
			query = (NIConsistencyGroupAttributeQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();

	}

	private static final Logger logger = NILoggerFactory.getLogger(NICopyCommonServiceImpl.class);
	
}
