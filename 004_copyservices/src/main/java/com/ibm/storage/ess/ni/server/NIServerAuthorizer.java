/*
 * Accepts a command for any non-null authentication info, whatever the command.
 */
package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Lets every authenticated user run every command: the NI knows no roles.
 */
public class NIServerAuthorizer implements NICommandAuthorizer {

	private static final Logger logger = NILoggerFactory.getLogger(NIServerAuthorizer.class);

	/**
	 * Only a null authInfo is refused; the command argument is not read.
	 */
	public boolean isAuthorized(NICommand command, NIAuthenticationInfo authInfo) {
		return authInfo != null;
	}
}
