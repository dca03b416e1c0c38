package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;

/**
 * A client connected to the NI server: its token, the handler of its command connection
 * (port 1718) and the initiator of its event connection (port 1719).
 */
public class NIServerClient implements NIClientInterface {

	private static final Logger logger = NILoggerFactory.getLogger(NIServerClient.class);

	private NIClientConnectionToken token = null;

	private NIHandler commandHandler = null;

	private NIInitiator eventInitiator = null;

	/**
	 * @param token the client's token
	 * @param commandHandler the handler of the client's command connection
	 */
	public NIServerClient(NIClientConnectionToken token, NIHandler commandHandler) {
		this.token = token;
		this.commandHandler = commandHandler;
	}

	public NIClientConnectionToken getToken() {
		return token;
	}

	/**
	 * @return the handler of the command connection
	 */
	public synchronized NIHandler getCommandHandler() {
		return commandHandler;
	}

	/**
	 * Replaces the command connection after the client reconnected, closing the old one.
	 *
	 * @param handler the handler of the new command connection
	 */
	public synchronized void setCommandHandler(NIHandler handler) {
		// Setting the current handler again does not close it. Only a different, older handler is
		// closed.
		if (commandHandler != null && commandHandler != handler) {
			close(commandHandler);
		}
		commandHandler = handler;
	}

	/**
	 * Binds the event connection, unless the client has one already.
	 *
	 * @param initiator the initiator of the event connection
	 * @return true if it was bound
	 */
	public synchronized boolean setEventInitiator(NIInitiator initiator) {
		// The first event connection stays bound. A later one is refused, and the caller has to
		// close it.
		if (eventInitiator != null) {
			return false;
		}
		eventInitiator = initiator;
		return true;
	}

	/**
	 * Sends an event on the event connection and waits for the client's echo.
	 *
	 * @param event the event
	 * @throws IOException if the event connection is missing or broken
	 */
	public void sendEvent(NIEventImpl event) throws IOException {
		NIInitiator initiator;
		// The initiator is read under the lock and used outside it. A slow echo then blocks
		// neither setCommandHandler nor disconnect. If disconnect closes the connection meanwhile,
		// the send fails with IOException.
		synchronized (this) {
			initiator = eventInitiator;
		}
		if (initiator == null) {
			throw new IOException("no event connection");
		}
		try {
			initiator.send(event);
		} catch (IOException e) {
			// IOException passes through as is. Anything else is wrapped, so callers handle one
			// exception type.
			throw e;
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Closes both connections.
	 */
	public synchronized void disconnect() {
		logger.debug_general("disconnecting client " + token);
		// Close failures are only logged, so the event connection is still closed when the command
		// one fails.
		if (commandHandler != null) {
			close(commandHandler);
		}
		if (eventInitiator != null) {
			try {
				eventInitiator.close();
			} catch (IOException e) {
				logger.debug_general("event connection of client " + token + " already closed");
			}
		}
	}

	/**
	 * Closes a command connection.
	 */
	private void close(NIHandler handler) {
		try {
			handler.close();
		} catch (IOException e) {
			logger.debug_general("command connection of client " + token + " already closed");
		}
	}

	public String toString() {
		return "NIServerClient " + token;
	}
}
