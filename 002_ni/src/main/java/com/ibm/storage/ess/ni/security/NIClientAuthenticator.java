package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Interface for security for Network Interface. 
 * 
 */
public interface NIClientAuthenticator {

	/**
	 * This method is called by the Server to authenticate any client on connection.
	 * 
	 * @param authInfo	Client authentication information.
	 * 
	 * @return True	The request with authentication information is authenticated. 
	 * 
	 * @return False The request with authentication information is not authenticated.
	 */
	public boolean isAuthenticated(NIAuthenticationInfo authInfo);

}
