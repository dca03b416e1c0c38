/*
 * Asks the server for the storage-system identifiers of its domain. It sends one parameterless
 * domain query through the communication client given to the constructor and returns the results
 * read from the reply.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.query.NIESSDomainQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

public class NIDomainServiceImpl implements NIDomainService {

	private NICommunicationClient transport;

	public NIDomainServiceImpl(NICommunicationClient transport) {
		super();
		this.transport = transport;
	}

	public NIESSID[] getAllESS() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		NIESSDomainQuery action = null;

		action = new NIESSDomainQuery();

		NIESSDomainQuery query = null;
		try {
			// The reply is cast to the query type, so any other returned type raises
			// ClassCastException. Access-denied becomes NIUnauthorizedServerException with
			// COMPLETED_NO, and not-supported becomes NIUnsupportedException; other failures
			// propagate unchanged.
			query = (NIESSDomainQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}

		return query.getResults();
	}

	private static final Logger logger = NILoggerFactory.getLogger(NIDomainServiceImpl.class);
	
}
