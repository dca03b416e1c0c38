package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Thrown when a thread tries to access a resource to which it has no access privileges.
 */
public class NIUnauthorizedAccessException extends Exception
{
	/**
	 * Used as the detail message by the no-argument constructor.
	 */
	private static final String CLASS_NAME = "NIUnauthorizedAccessException";
	// private log
    private static final Logger logger = NILoggerFactory.getLogger(NIUnauthorizedAccessException.class);
    
	/**
	 * Construct an instance with a string which describes the exception in detail.
	 * 
	 * @param strDetails The details about an exception.
	 */	
	public NIUnauthorizedAccessException(String strDetails)
	{
		// This class extends Exception directly, so it carries no completion status; the text
		// becomes the standard detail message.
		super(strDetails);
	}

	/**
	 * Construct an instance.
	 */
	public NIUnauthorizedAccessException() 
	{		
		// Without details the message is just the class name.
		super(CLASS_NAME);
	} /** NIUnauthorizedAccessException() **/
    
} // NIUnauthorizedAccessException
