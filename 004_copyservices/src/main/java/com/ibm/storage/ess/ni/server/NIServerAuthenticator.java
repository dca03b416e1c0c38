package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.Properties;

/**
 * Checks a client's user name and password against the users of the server settings, given
 * there as user.&lt;name&gt;=&lt;password&gt;.
 */
public class NIServerAuthenticator implements NIClientAuthenticator {

	private static final Logger logger = NILoggerFactory.getLogger(NIServerAuthenticator.class);

	private Properties settings = null;

	/**
	 * @param settings the server settings
	 */
	public NIServerAuthenticator(Properties settings) {
		this.settings = settings;
	}

	public boolean isAuthenticated(NIAuthenticationInfo authInfo) {
		// A missing info or user name fails without a settings lookup.
		if (authInfo == null || authInfo.getUsername() == null) {
			return false;
		}
		String password = settings.getProperty("user." + authInfo.getUsername());
		// A user with no user.<name> entry never authenticates. Otherwise the password must match
		// exactly.
		boolean authenticated = password != null && password.equals(authInfo.getPassword());
		if (!authenticated) {
			// Only the user name is logged.
			logger.warning("authentication failed for " + authInfo.getUsername(), "NIServerAuthenticator", "isAuthenticated", null);
		}
		return authenticated;
	}
}
