package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This class defines an exception that signifies that the server cannot be reached or that 
 * it has terminated the connection with this client for any of various reasons.
 * Subclasses of the remote interfaces must declare that they throws the
 * NIUnavailableServerException either specifically or as a superclass of
 * the thrown exception to denote that they will throw this exception.
 */
 public class NIUnavailableServerException extends Exception implements Serializable
 {
 	/** constant that indicates an unknown REASON_UNKNOWN  for this exception. */
 	public static final int REASON_UNKNOWN = -1;
 	
 	/**
 	 * constant that indicates that the client connection failed 
 	 * because the maximum number of clients is already connected.
 	 */
 	public static final int REASON_MAX_CLIENTS = 1;
 	/**
 	 * constant that indicates the server could not be reached to connect.
 	 */
 	public static final int REASON_REFUSED = 2;
 	/**
 	 * constant that indicates that the server is connected but has 
 	 * terminated the connection for some reason; e.g., the server is 
 	 * shutting down or the connection is idle.
 	 */
 	public static final int REASON_DISCONNECTED = 3;

 	// private log
    private static final Logger logger = NILoggerFactory.getLogger(NIUnavailableServerException.class);
    
	private static final long serialVersionUID = 1L;
	
	private static final String CLASS_NAME = "NIUnavailableServerException";
	
	private static final String REASON_LABEL = "Reason Code:";
	/**
	 * Shadows the inherited-style label with a capital I ("Additional Info:"); this class does not
	 * extend NIServerException, so it needs its own copy.
	 */
	private static final String ADDITIONAL_INFO_LABEL = "Additional Info:";
	
	/** 
	 * Indicate the reason why the server is unavailable.  The constants are:
	 * REASON_UNKNOWN, REASON_MAX_CLIENTS, REASON_REFUSED, REASON_DISCONNECTED.
	 */
	private int reasonCode = REASON_UNKNOWN;
	
	/** Constructor */
	 /**
	  *  Constructs a NIUnavailableServerException with the class name as detail message.  A detail message is
	  *  a String that describes this particular exception.
	  */
	 public NIUnavailableServerException() 
	 {
	    // The reason code stays REASON_UNKNOWN (-1) with this constructor and with the String-only
	    // one.
	    super(CLASS_NAME);
	 }
	 
	 /** Constructor */
	 /**
	  * Constructs a NIUnavailableServerException with the specified reason code. A detail message is
	  * a String that describes this particular exception.
	  * @param reasonCode Value of the reason as described above.Valid values with their
	  * associated constant names are:<br> REASON_UNKNOWN, REASON_MAX_CLIENTS, REASON_REFUSED,
	  * REASON_DISCONNECTED;
	  */
	public NIUnavailableServerException(int reasonCode)
	{
		// Example: reason 2 gives the message "NIUnavailableServerException Reason Code: 2".
		super(CLASS_NAME + " " + REASON_LABEL + " " + reasonCode);
		this.reasonCode = reasonCode;
	}
	  	 /** Constructor */
    /**
     * Constructs a NIUnavailableServerException with the specified Additional Info. 
     * A detail message is a String that describes this 
     * particular exception.
	 * @param strErrorMsg a string that provides additional information about the error.
	 */
	public NIUnavailableServerException(String strErrorMsg)
	{
		// The text becomes the whole detail message without a class name or reason prefix, unlike
		// the two-argument form.
		super(strErrorMsg);
	}
	 		
	/** Constructor */
	/**
	 * Constructs a NIUnavailableServerException with the specified reason code and an 
	 * Additional Info String describing the informality of the Exception.  A detail 
	 * message is a String that describes this particular exception.
	 * @param reasonCode Value of the reason as described in the documentation for
	 * this class.  Valid values with their associated constant names are:
	 * REASON_UNKNOWN, REASON_MAX_CLIENTS, REASON_REFUSED, REASON_DISCONNECTED;
     * @param strErrorMsg a string that provides additional information about the error.
	 */

	public NIUnavailableServerException(int reasonCode, String strErrorMsg)
	{
	    // Example: reason 3 and text "idle" give "NIUnavailableServerException Reason Code: 3" and
	    // "Additional Info: idle" on two lines.
	    super(CLASS_NAME + " " + REASON_LABEL + " " + reasonCode
				+ "\n" + ADDITIONAL_INFO_LABEL + " " + strErrorMsg);		    
		// The reason is kept separately from the message; it is not parsed back from the text.
		this.reasonCode = reasonCode;		
	}		
    
 } // NIUnavailableServerException
