package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * NIReconnectionCommunication allows a client to request a connection for a
 * particular connection token. If the client token does not associate with a
 * connection, the resulting connection is not added (and therefore not
 * activated); if associated, the connection is activated and the client is
 * removed from the disconnection manager.
 */
public class NIReconnectionCommunication extends NIConnectionCommunication {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NIConnectionCommunication.class);
	/**
	 * The token associated with this client object previous connection
	 */
	private NIClientConnectionToken token = null;

	public NIReconnectionCommunication(final NIClientConnectionToken token) {
		super();
		// The token is stored unchecked and passed as is to reconnectClient.
		this.token = token;
	}

	// javadoc inherited
	public void execute(final NIConnectionManager manager, final NIHandler connectedClientHandler) {
		try {
			// The previous token is reused instead of taking a new one; any failure is recorded by
			// handleException and surfaces through checkException.
			manager.reconnectClient(token, connectedClientHandler);
		} catch (Exception e) {
			handleException(e);
		}
	}
}
