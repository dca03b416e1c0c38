package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Thrown when a feature is attempted that isn't supported.
 */
 public class NIUnsupportedException extends Exception implements Serializable
 {

	 // private log
    private static final Logger logger = NILoggerFactory.getLogger(NIUnsupportedException.class);

	private static final long serialVersionUID = 1L;

	 /** Constructor */
	public NIUnsupportedException()
	{
	    // CLASS_NAME is a compile-time constant, so it is usable here even though it is declared
	    // further down.
	    super(CLASS_NAME);
	}
	 
	/**
	 * Used as the detail message when no feature description is supplied.
	 */
	private static final String CLASS_NAME = "NIUnsupportedException";
	
	 /** Constructor */
	/**
	 * @param strFeatureDescription The description of the feature that is not supported.
    * Constructs a NIUnsupportedException with an Additional Info String describing the feature which is unsupported. 
    * A detail message is a String that describes this particular exception.
	 */
	public NIUnsupportedException(String strFeatureDescription)
	{
		// The description becomes the standard Throwable detail message; there is no getMessage
		// override.
		super(strFeatureDescription);
	}
	
 } // NIUnsupportedException
