package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Objects;

/**
 * Authentication information for NI clients.  
 */
public class NIAuthenticationInfo implements Serializable {
	/**
	 * Serialized form version; changing the fields below without changing this number breaks
	 * reading instances stored or sent earlier.
	 */
	private static final long serialVersionUID = 1L; /* SERIALIZATION */
	private static final Logger logger
			= NILoggerFactory.getLogger(NIAuthenticationInfo.class);

	private String myUsername;
	private String myPassword;

	/**
	 * @param username
	 * @param password
	 */
	public NIAuthenticationInfo(String username, String password) {
		this.myUsername = username;
		this.myPassword = password;
	}
	
	/**
	 * @return String username.
	 */
	public String getUsername() {
		return myUsername;
	}
	
	/**
	 * @return String password.
	 */
	public String getPassword() {
		return myPassword;
	}


	/**
	 * Two instances are equal when both username and password match.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NIAuthenticationInfo)) {
			return false;
		}
		NIAuthenticationInfo otherInfo = (NIAuthenticationInfo) other;
		
		// An instance whose username or password is null never equals anything, not even itself.
		if ((otherInfo.getUsername() == null) || (otherInfo.getPassword() == null)) {
			return false;
		}

		// The argument's values are the receiver of equals, so this instance's own fields may be
		// null here without throwing.
		return (otherInfo.getUsername().equals(myUsername) && otherInfo.getPassword().equals(myPassword));
	}

	/**
	 * Equal instances have equal username and password, and so the same hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(myUsername, myPassword);
	}


}
