package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Interface for authorizing client commands. 
 *
 */
public interface NICommandAuthorizer {

	/**
	 * This method is called by the Server to determine if it can execute the client's command
	 * on connection.
	 * @param command Client command
	 * @param authInfo Client authentication information.
	 *
	 * @return True The command is authorized.
	 * @return False The command is not authorized.
	 */
	public boolean isAuthorized(NICommand command, NIAuthenticationInfo authInfo);

}
