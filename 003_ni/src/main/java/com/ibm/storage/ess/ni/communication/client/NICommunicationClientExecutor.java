/*
 * Answers the token handshake on the event connection and lets the connecting thread wait for it.
 * The handler thread calls executeImpl, which treats the incoming communication as a token
 * request, fills in the token, records the outcome and wakes any waiter. The connecting thread
 * calls isConnectionEstablished, which waits on the same monitor for up to the timeout. Both flags
 * are changed only while holding this object's lock.
 */
package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.common.NIGetClientTokenCommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NICommunicationClientExecutor
extends NICommunicationExecutor
implements NICommunicationConstants {
	private static final Logger logger = NILoggerFactory.getLogger(NICommunicationClientExecutor.class);
	private NIClientConnectionToken clientID;
	private boolean connectionEstablished;
	private boolean communicationReceived;

	public NICommunicationClientExecutor(NIClientConnectionToken clientId) {
		this.connectionEstablished = false;

		this.communicationReceived = false;

		this.clientID = clientId;
	}

	protected NICommunication executeImpl(NICommunication communication) {
		logger.enter("NICommunicationClientExecutor", "executeImpl", communication);
		synchronized (this) {
			logger.debug_detailed("Got lock");
			NIGetClientTokenCommunication result = null;

			// Set before the cast, so a communication of the wrong type still ends the wait, with
			// connectionEstablished false.
			this.communicationReceived = true;
			try {
				logger.debug_detailed("Casting communication");
				result = (NIGetClientTokenCommunication) communication;
				logger.debug_detailed("setting token");
				result.setToken(this.clientID);
				this.connectionEstablished = true;
			} catch (ClassCastException e) {
				this.connectionEstablished = false;
			}
			// Wakes a thread blocked in isConnectionEstablished.
			notify();
			logger.exit("NICommunicationClientExecutor", "executeImpl", result);

			return result;
		}
	}

	public boolean isConnectionEstablished()
		throws NIConnectionTimeoutException {
		synchronized (this) {
			logger.enter("NICommunicationClientExecutor", "isConnectionEstablished");
			// If the handshake communication has already arrived, its outcome is returned without
			// waiting.
			if (!this.communicationReceived) {
				try {
					logger.debug_detailed("waiting");

					// A single wait: after a timeout, a wrong-type communication or a spurious
					// wakeup, connectionEstablished is still false and the timeout exception
					// follows.
					wait(CONNECTION_TIMEOUT_PERIOD);

					if (!this.connectionEstablished) {
						throw new NIConnectionTimeoutException();
					}
				} catch (InterruptedException e) {
					logger.debug_detailed("interrupted");
					logger.throwable(e);
				}
			}
		}
		logger.exit("NICommunicationClientExecutor", "isConnectionEstablished", this.connectionEstablished);
		return this.connectionEstablished;
	}
}
