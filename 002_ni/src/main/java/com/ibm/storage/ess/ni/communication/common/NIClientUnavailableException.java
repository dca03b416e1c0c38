package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Exception for when a client asks for a connection token but the server has no 
 * available tokens.
 */
public class NIClientUnavailableException extends Exception
{
	private static final Logger logger = NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NIClientUnavailableException.class);
	
	/**
	 * The text is passed to Exception unchanged; the no-argument form leaves the message null.
	 */
	public NIClientUnavailableException(final String text) 
	{
		super(text);
	}

	public NIClientUnavailableException() 
	{
		super();
	}
}
