package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommandExecutor;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.communication.NIHandlerMonitor;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.common.NIClientUnavailableException;
import com.ibm.storage.ess.ni.communication.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.common.NIConnectionManager;
import com.ibm.storage.ess.ni.communication.common.NIGetClientTokenCommunication;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the clients of the NI server by token. A client is added by its connection request on
 * the command port, gets its event connection bound by token, and may reconnect with its token.
 * A client whose command connection breaks is dropped unless it reconnects within
 * CONNECTION_TIMEOUT_PERIOD.
 */
public class NIServerConnectionManager implements NIConnectionManager, NIHandlerMonitor, NICommunicationConstants {

	private static final Logger logger = NILoggerFactory.getLogger(NIServerConnectionManager.class);

	private NIServer server = null;

	/**
	 * Clients by token. A client stays here while its drop is pending, so it can still reconnect.
	 */
	private Hashtable clients = new Hashtable();

	/**
	 * The pending drops of clients whose command connection broke, by token.
	 */
	private Hashtable drops = new Hashtable();

	/**
	 * A daemon timer, so pending drops do not keep the JVM running.
	 */
	private Timer dropTimer = new Timer("NIClientDropTimer", true);

	/**
	 * @param server the server whose commands the clients run
	 */
	public NIServerConnectionManager(NIServer server) {
		this.server = server;
	}

	public NIClientConnectionToken getNewToken() throws NIClientUnavailableException {
		// The count check and the token issue happen under one lock. Two new connections therefore
		// cannot both pass when one slot is left.
		synchronized (NIClientConnectionToken.class) {
			if (NIClientConnectionToken.numTokensInUse() >= MAX_CONNECTIONS) {
				logger.error("maximum number of clients connected");
				throw new NIClientUnavailableException();
			}
			return NIClientConnectionToken.getNewToken();
		}
	}

	public void addClient(NIClientConnectionToken token, NIHandler handler) throws NIUnavailableServerException {
		NIServerClient client = new NIServerClient(token, handler);
		// Executor and monitor are set before the client is published in the table and to the
		// server.
		handler.setExecutor(new NICommandExecutor(server, client));
		handler.setMonitor(this);
		clients.put(token, client);
		server.registerClient(client);
		logger.debug_general("client added: " + token);
	}

	public void reconnectClient(NIClientConnectionToken token, NIHandler handler) throws NIUnavailableServerException {
		NIServerClient client = (NIServerClient) clients.get(token);
		if (client == null) {
			logger.warning("reconnection with unknown token " + token, "NIServerConnectionManager", "reconnectClient", null);
			throw new NIUnavailableServerException();
		}
		// The pending drop is removed and cancelled so the reconnected client is not dropped when
		// the timeout passes.
		TimerTask drop = (TimerTask) drops.remove(token);
		if (drop != null) {
			drop.cancel();
		}
		// The client closes its old command handler itself when given a new one.
		client.setCommandHandler(handler);
		handler.setExecutor(new NICommandExecutor(server, client));
		handler.setMonitor(this);
		logger.debug_general("client reconnected: " + token);
	}

	/**
	 * Binds an event connection to the client whose token the connection reports. The connection
	 * is closed if no client waits for one under that token.
	 *
	 * @param socket the accepted event connection
	 */
	public void attachEventConnection(Socket socket) {
		NIInitiator initiator = null;
		try {
			initiator = new NIInitiator(socket);
			NIGetClientTokenCommunication reply = (NIGetClientTokenCommunication) initiator.send(new NIGetClientTokenCommunication());
			// A reply without a token, or a token no client holds, leaves client null, and the
			// connection is closed below.
			NIServerClient client = reply == null || reply.getToken() == null ? null : (NIServerClient) clients.get(reply.getToken());
			// setEventInitiator refuses when the client already has an event connection, so the
			// newer connection is closed.
			if (client != null && client.setEventInitiator(initiator)) {
				logger.debug_general("event connection bound to client " + client.getToken());
				return;
			}
			logger.warning("event connection for no waiting client", "NIServerConnectionManager", "attachEventConnection", null);
		} catch (Exception e) {
			logger.throwable(e);
		}
		// This is reached on every path that did not bind. It closes the initiator if one was
		// created, else the bare socket.
		try {
			if (initiator != null) {
				initiator.close();
			} else {
				socket.close();
			}
		} catch (IOException e) {
			logger.debug_general("event connection already closed");
		}
	}

	/**
	 * Closes a broken command connection and drops its client unless it reconnects in time.
	 */
	public void handleConnectionProblem(NIHandler handler) {
		try {
			// The broken handler is closed whether or not any client owns it.
			handler.close();
		} catch (IOException e) {
			logger.debug_general("command connection already closed");
		}
		Enumeration all = clients.elements();
		while (all.hasMoreElements()) {
			final NIServerClient client = (NIServerClient) all.nextElement();
			// This compares identity, so a client that has already reconnected on another handler
			// is not touched by its old handler failing.
			if (client.getCommandHandler() == handler) {
				TimerTask drop = new TimerTask() {
					public void run() {
						dropClient(client);
					}
				};
				// The drop is kept by token so that reconnectClient can cancel it.
				drops.put(client.getToken(), drop);
				// CONNECTION_TIMEOUT_PERIOD is the window the client has to reconnect with its
				// token.
				dropTimer.schedule(drop, CONNECTION_TIMEOUT_PERIOD);
			}
		}
	}

	public void handleUnsupportedCommunication(NIHandler handler) {
		logger.warning("unsupported communication received", "NIServerConnectionManager", "handleUnsupportedCommunication", null);
	}

	/**
	 * Drops a client: the server forgets it, its connections are closed and its token returned.
	 */
	void dropClient(NIServerClient client) {
		// A null from remove means the client was already dropped, for instance by both the timer
		// and shutdown. The server is then told only once and the token returned only once.
		drops.remove(client.getToken());
		if (clients.remove(client.getToken()) == null) {
			return;
		}
		server.unregisterClient(client);
		client.disconnect();
		NIClientConnectionToken.returnToken(client.getToken());
		logger.debug_general("client dropped: " + client.getToken());
	}

	/**
	 * Drops every client and stops the drop timer.
	 */
	public void shutdown() {
		// The timer is cancelled first, so no scheduled drop starts during shutdown.
		dropTimer.cancel();
		// Enumerations from Hashtable.elements are not fail-fast, so dropClient may remove entries
		// while this walk goes on.
		Enumeration all = clients.elements();
		while (all.hasMoreElements()) {
			dropClient((NIServerClient) all.nextElement());
		}
	}
}
