/*
 * Checked exception raised when the event-connection token handshake does not succeed within the
 * allowed wait.
 */
package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIConnectionTimeoutException
extends Exception {
	private static final Logger logger = NILoggerFactory.getLogger(NIConnectionTimeoutException.class);

	public NIConnectionTimeoutException() {
	}

	public NIConnectionTimeoutException(String s) {
		super(s);
	}
}
