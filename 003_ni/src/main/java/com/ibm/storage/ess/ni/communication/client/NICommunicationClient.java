/*
 * Holds one client's link to a single server: a command connection for request and reply, an event
 * connection for messages from the server, and a heartbeat thread that watches the command
 * connection. connect opens the command connection and authenticates through send to get a client
 * token. It then builds a token-answering executor and opens the event connection, which must
 * finish a token handshake before the event executor is attached. The connected and connecting
 * flags decide whether send is allowed and whether disconnect tears anything down. A lost command
 * connection is reopened with the saved token, and a lost event connection is reopened only while
 * the command connection is alive. When recovery fails, the client disconnects and tells the event
 * executor the connection is lost.
 */
package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.client.services.NIEventExecutor;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.command.security.NIAuthenticationCommand;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.communication.NIHandlerMonitor;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.common.NIConnectionCommunication;
import com.ibm.storage.ess.ni.communication.common.NIConnectionFactory;
import com.ibm.storage.ess.ni.communication.common.NIReconnectionCommunication;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class NICommunicationClient
implements NIHandlerMonitor, NICommunicationConstants, NIHeartbeatMonitor {
	private static final Logger logger = NILoggerFactory.getLogger(NICommunicationClient.class);

	private NIInitiator commandInitiator;
	private NIHandler eventHandler;
	private InetAddress server;
	private NIEventExecutor eventExecutor;
	private NICommunicationClientExecutor communicationClientExecutor;
	/**
	 * Null until authentication succeeds. When it is non-null, the next command connection is
	 * opened as a reconnection. disconnect clears it, so a later connect starts fresh.
	 */
	private NIClientConnectionToken clientToken;
	private NIAuthenticationInfo authenticationInfo;

	/**
	 * Guards send's flag check and event-connection recovery, so a send that arrives during that
	 * recovery waits for its outcome. Command-connection recovery does not take this lock.
	 */
	private Object recoveryLock;

	private boolean connected;

	/**
	 * True while connect or command recovery is in progress. It lets send run before connected is
	 * set, which authentication needs.
	 */
	private boolean connecting;

	private NIConnectionFactory connectionFactory;
	private NIHeartbeatThread heartbeatThread;

	/**
	 * The client starts out neither connected nor connecting.
	 */
	public NICommunicationClient(InetAddress server, NIEventExecutor eventExecutor,
			NIAuthenticationInfo authenticationInfo) {
		this.clientToken = null;
		this.recoveryLock = new Object();
		this.connected = false;
		this.connecting = false;
		this.heartbeatThread = null;

		this.server = server;
		this.eventExecutor = eventExecutor;
		this.authenticationInfo = authenticationInfo;
		this.commandInitiator = null;
		this.eventHandler = null;
		this.communicationClientExecutor = null;
		this.connectionFactory = NIConnectionFactory.getConnectionFactory();
	}

	// /////////////////////////////////////////////////////////////////////////
	// connect
	// /////////////////////////////////////////////////////////////////////////
	public void connect()
		throws NIUnavailableServerException, NIAuthenticationFailureException {

		// Must be set before the command connection is opened: authentication goes through send,
		// and the failure paths call disconnect, which only tears down while a flag is set.
		this.connecting = true;
		establishCommandConnection();

		// Created only after authentication, because it answers the event handshake with the token
		// obtained there.
		this.communicationClientExecutor = new NICommunicationClientExecutor(this.clientToken);

		establishEventConnection();
		this.connected = true;
		this.connecting = false;
	}

	// /////////////////////////////////////////////////////////////////////////
	// establishCommandConnection
	// /////////////////////////////////////////////////////////////////////////
	private void establishCommandConnection()
		throws NIUnavailableServerException, NIAuthenticationFailureException {
		try {
			logger.enter("NICommunicationClient", "establishCommandConnection");

			Socket socket = this.connectionFactory.createNewSocket(this.server, SECURE_COMMAND_PORT);

			// The command connection that recovery replaces is closed first.
			if (this.commandInitiator != null) {
				try {
					this.commandInitiator.close();
				} catch (IOException e) {
					// the lost connection may be closed already
				}
			}
			this.commandInitiator = new NIInitiator(socket);

			NICommunication connectionCommunication = null;
			// During command recovery the saved token is offered back to the server; a first
			// connect sends a plain connection communication.
			if (this.clientToken != null)
				connectionCommunication = new NIReconnectionCommunication(this.clientToken);
			else
				connectionCommunication = new NIConnectionCommunication();

			this.commandInitiator.send(connectionCommunication);

			// Each command connection gets its own heartbeat thread. Recovery stops the old thread
			// before calling this method.
			this.heartbeatThread = new NIHeartbeatThread(this.commandInitiator, HEARTBEAT_TIME, this);
			this.heartbeatThread.start();

			NIAuthenticationCommand authenticationCommand = new NIAuthenticationCommand();
			authenticationCommand.setAuthenitcationInfo(this.authenticationInfo);

			// Goes through this class's send, which uses the initiator assigned just above and is
			// allowed because connecting is true.
			NIAuthenticationCommand tokenCommand = (NIAuthenticationCommand) send(authenticationCommand);

			this.clientToken = tokenCommand.getToken();

			logger.debug_detailed("clientToken received: " + this.clientToken, "NICommunicationClient",
				"establishCommandConnection", null);
		} catch (IOException e) {
			logger.warning("IOException caught.  Server unavailable", "NICommunicationClient",
				"establishCommandConnection", null);
			logger.throwable(e);
			disconnect();
			throw new NIUnavailableServerException(NIUnavailableServerException.REASON_UNKNOWN);
		} catch (NIUnavailableServerException e) {
			disconnect();
			throw e;
		} catch (NIServerException e) {
			logger.throwable(e);
			logger.warning("Client not authenticated", "NICommunicationClient", "establishCommandConnection", null);
			disconnect();
			throw new NIAuthenticationFailureException();
		} catch (NIUnauthorizedAccessException e) {
			logger.error("Unauthorized access received during connection", "NICommunicationClient",
				"establishCommandConnection", null);
			logger.throwable(e);
			disconnect();
			throw new NIAuthenticationFailureException();
		} catch (NICommunicationNotSupportedException e) {
			logger.error("Communication not supported during connection", "NICommunicationClient",
				"establishCommandConnection", null);
			logger.throwable(e);
			disconnect();
			throw new NIAuthenticationFailureException();
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// establishEventConnection
	// /////////////////////////////////////////////////////////////////////////
	private void establishEventConnection()
		throws NIUnavailableServerException, NIAuthenticationFailureException {
		try {
			logger.enter("NICommunicationClient", "establishEventConnection");

			Socket socket = this.connectionFactory.createNewSocket(this.server, SECURE_EVENT_PORT);

			// The handler first runs with the token-answering executor, not the event executor.
			// The first communication on this socket is therefore treated as the handshake.
			this.eventHandler = new NIHandler(socket, this.communicationClientExecutor);

			this.eventHandler.start();

			// Blocks for up to CONNECTION_TIMEOUT_PERIOD. It throws NIConnectionTimeoutException
			// if the handshake has not succeeded by then, and returns false if a non-handshake
			// communication had already arrived.
			if (!this.communicationClientExecutor.isConnectionEstablished()) {
				logger.warning("Conncetion not established", "NICommunicationClient", "establishEventConnection", null);

				disconnect();

				throw new NIAuthenticationFailureException();
			}

			// Only after the handshake do incoming events go to the caller's executor.
			this.eventHandler.setExecutor(this.eventExecutor);
		} catch (IOException e) {
			logger.warning("IOException while establishing connection.  disconnecting", "NICommunicationClient",
				"establishEventConnection", null);
			logger.throwable(e);
			disconnect();

			throw new NIUnavailableServerException(NIUnavailableServerException.REASON_UNKNOWN);
		} catch (NIConnectionTimeoutException e) {
			logger.warning("connection timeout during establish", "NICommunicationClient", "establishEventConnection",
				null);
			disconnect();

			throw new NIUnavailableServerException(NIUnavailableServerException.REASON_UNKNOWN);
		}
	}

	public boolean checkConnection() {
		boolean connectionAlive = false;

		// A live command connection counts as heartbeat activity, so the timer is restarted.
		if ((this.commandInitiator != null) && (this.commandInitiator.isConnectionAlive())) {
			this.heartbeatThread.resetTimer();
			connectionAlive = true;
		}

		return connectionAlive;
	}

	// /////////////////////////////////////////////////////////////////////////
	// disconnect
	// /////////////////////////////////////////////////////////////////////////
	public void disconnect() {
		// Teardown runs only while connected or connecting, so a second call, such as the recovery
		// path after a failed establish, does nothing here except clear the initiator.
		if ((this.connected) || (this.connecting)) {
			this.connected = false;
			this.connecting = false;
			this.clientToken = null;

			if (this.heartbeatThread != null) {
				// The heartbeat is stopped before the sockets close. stopRunning can only act
				// while the thread waits, so no later check can report the closed connection and
				// start a recovery.
				this.heartbeatThread.stopRunning();
				this.heartbeatThread = null;
			}
			try {
				logger.debug_detailed("Closing the eventHandler");
				if (this.eventHandler != null) {
					this.eventHandler.close();
				}
			} catch (IOException e) {
				logger.warning("problem closing event handler.  Ignored", "NICommunicationClient", "disconnect", null);
			}
			try {
				logger.debug_detailed("Closing the commandInitiator");
				if (this.commandInitiator != null) {
					this.commandInitiator.close();
				}
			} catch (IOException e) {
				logger.warning("problem closing command initiator.  Ignored", "NICommunicationClient", "disconnect",
					null);
			}
		}
		// Always cleared, so checkConnection and event recovery see the command connection as
		// gone.
		this.commandInitiator = null;
		logger.exit("NICommunicationClient", "disconnect");
	}

	public NICommand send(NICommand command)
		throws NIServerException, NIUnauthorizedAccessException, NICommunicationNotSupportedException,
		NIUnavailableServerException {
		NICommand result = null;
		// Only the flag check is under the lock; the send itself is not serialized here.
		synchronized (this.recoveryLock) {
			if ((!this.connected) && (!this.connecting)) {
				throw new NIUnavailableServerException(NIUnavailableServerException.REASON_DISCONNECTED);
			}
		}
		try {
			result = (NICommand) this.commandInitiator.send(command);

			// A successful reply proves the connection works, so the heartbeat starts a fresh
			// interval.
			this.heartbeatThread.resetTimer();
		} catch (IOException e) {
			this.connected = false;
			// Recovery starts only outside connect and recovery; while connecting, the establish
			// code that called send handles the failure itself.
			if (!this.connecting) {
				doCommandConnectionLostRecovery();
			}
			if (this.connected) {
				// The command is not resent. If recovery reconnected, the caller gets
				// COMPLETED_MAYBE; otherwise it gets a disconnected error.
				throw new NIServerException(NIServerException.COMPLETED_MAYBE);
			}
			throw new NIUnavailableServerException(NIUnavailableServerException.REASON_DISCONNECTED);
		}

		// The reply's checkException runs before the reply is returned, so an exception it raises
		// goes to the caller in place of the reply.
		result.checkException();

		return result;
	}

	// /////////////////////////////////////////////////////////////////////////
	// setExecutor
	// /////////////////////////////////////////////////////////////////////////
	public void setExecutor(NIEventExecutor eventExecutor) {
		// Affects recovery callbacks and event connections opened later; the handler that is
		// already running keeps the executor it was given when it was established.
		this.eventExecutor = eventExecutor;
	}

	// /////////////////////////////////////////////////////////////////////////
	// handleConnectionProblem
	// /////////////////////////////////////////////////////////////////////////
	public void handleConnectionProblem(NIHandler monitor) {
		// Called by the event handler when its connection fails; the flag stays false unless
		// recovery finds the command connection alive.
		this.connected = false;
		doEventConnectionLostRecovery();
	}

	// /////////////////////////////////////////////////////////////////////////
	// handleConnectionProblem
	// /////////////////////////////////////////////////////////////////////////
	public void handleConnectionProblem(NIHeartbeatThread thread) {
		// Runs on the heartbeat thread itself. Recovery stops that thread and starts a
		// replacement.
		doCommandConnectionLostRecovery();
	}

	// /////////////////////////////////////////////////////////////////////////
	// handleUnsupportedCommunication
	// /////////////////////////////////////////////////////////////////////////
	public void handleUnsupportedCommunication(NIHandler monitor) {
		logger.warning("Unsupported communication received", "NICommunicationClient", "handleUnsupportedCommunication",
			null);

		// Unsupported messages on the event connection are only logged and reported; the
		// connection stays up.
		this.eventExecutor.eventUnknown();
	}

	// /////////////////////////////////////////////////////////////////////////
	// doCommandConnectionLostRecovery
	// /////////////////////////////////////////////////////////////////////////
	private void doCommandConnectionLostRecovery() {
		try {
			// Recovery authenticates through send(), which needs connecting to be true, and a
			// failed recovery disconnects only while connected or connecting.
			this.connecting = true;
			this.heartbeatThread.stopRunning();

			// The token is still set here, so the server is sent a reconnection communication.
			establishCommandConnection();

			this.connected = true;
			this.connecting = false;
		} catch (Exception e) {
			logger.warning("Connection cannot be reestablished.  disconnecting", "NICommunicationClient",
				"doCommandConnectionRecovery", null);
			logger.throwable(e);
			disconnect();
			this.eventExecutor.connectionLost();
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// doEventConnectionLostRecovery
	// /////////////////////////////////////////////////////////////////////////
	private void doEventConnectionLostRecovery() {
		// Holding the lock makes concurrent send calls wait until the connected flag has been
		// recomputed.
		synchronized (this.recoveryLock) {
			logger.enter("NICommunicationClient", "doEventConnectionLostRecovery");
			// The executor hears eventLost on every event-connection failure, before it is known
			// whether recovery works.
			this.eventExecutor.eventLost();

			// The event connection is only rebuilt on top of a command connection that is still
			// alive.
			this.connected = ((this.commandInitiator != null) && (this.commandInitiator.isConnectionAlive()));

			if (!this.connected) {
				this.eventExecutor.connectionLost();
				disconnect();
			} else {
				try {
					establishEventConnection();
					this.connected = true;
				} catch (Exception e) {
					this.eventExecutor.connectionLost();
					disconnect();
				}
			}
		}
	}
}
