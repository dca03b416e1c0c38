package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.communication.common.NIConnectionCommunication;
import com.ibm.storage.ess.ni.communication.common.NIConnectionManager;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * The first executor of a new command connection. It handles the connection and reconnection
 * requests; the connection manager then installs an NICommandExecutor on the handler. Anything
 * else that arrives first is sent back unexecuted, a command with NIUnauthorizedServerException.
 */
public class NIConnectionExecutor extends NICommunicationExecutor {

	private static final Logger logger = NILoggerFactory.getLogger(NIConnectionExecutor.class);

	private NIConnectionManager manager = null;

	private NIHandler handler = null;

	/**
	 * @param manager the connection manager
	 * @param handler the handler of the new connection
	 */
	public NIConnectionExecutor(NIConnectionManager manager, NIHandler handler) {
		this.manager = manager;
		this.handler = handler;
	}

	protected NICommunication executeImpl(NICommunication communication) {
		// Connection requests run against the manager and this handler. Their execution is what
		// replaces this executor with an NICommandExecutor.
		if (communication instanceof NIConnectionCommunication) {
			((NIConnectionCommunication) communication).execute(manager, handler);
			return communication;
		}
		logger.warning("communication before connection: " + communication, "NIConnectionExecutor", "executeImpl", null);
		// Only commands carry an exception back. Any other communication is returned as it came.
		if (communication instanceof NICommand) {
			((NICommand) communication).setException(new NIUnauthorizedServerException(NIServerException.COMPLETED_NO));
		}
		// Every communication is returned, so the client always gets a reply instead of waiting
		// for one.
		return communication;
	}
}
