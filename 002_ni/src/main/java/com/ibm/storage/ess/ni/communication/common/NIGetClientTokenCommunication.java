package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * NIGetClientTokenCommunication simply requests a token to identify the connection
 * This call simply returns a token, which can be used to identify a particular client
 */
public class NIGetClientTokenCommunication implements NICommunication {

	private static final long serialVersionUID = 1L;
	private static final Logger logger =
		NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NIGetClientTokenCommunication.class);

	/**
	 * Stays null until setToken is called, and getToken returns null before then.
	 */
	private NIClientConnectionToken token = null;

	/**
	 * Constructor
	 */
	public NIGetClientTokenCommunication() {

	}
	/**
	 * Returns the token allocated for this client connection
	 *
	 *
	 * @return NIClientConnectionToken The token for this client
	 */
	public NIClientConnectionToken getToken() {
		return token;
	}

	public void setToken(final NIClientConnectionToken token) {
		this.token = token;
	}
}
