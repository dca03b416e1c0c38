package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class designates an exception that is thrown when a timeout occurs.
 */
 public class NITimeoutServerException extends NIServerException
 {
 	// private log
    private static final Logger logger = NILoggerFactory.getLogger(NITimeoutServerException.thisClass == null ? thisClass = classForName("com.ibm.storage.ess.ni.exception.NITimeoutServerException") : NITimeoutServerException.thisClass);
    
	private static final long serialVersionUID = 1L;

	/** Constructor */
    /**
	 * Create an instance using an integer which specifies if the server
	 * completed the command before sending the exception to the client.  
	 * @param completionStatus The valid values with their constants are:
	 * COMPLETED_MAYBE, COMPLETED_YES, COMPLETED_NO.
	 * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_MAYBE
	 * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_YES
	 * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO
	 */
	public NITimeoutServerException(int completionStatus)
	{
	    // Invalid status values are clamped to COMPLETED_MAYBE by the superclass.
	    super(completionStatus);
	}
	 
	 /**
	  * Create an instance using an integer which specifies if the server
	  * completed the command before sending the exception to the client
	  * and a textual message.
	  * @param completionStatus The valid values with their constants are:
	  * COMPLETED_MAYBE, COMPLETED_YES, COMPLETED_NO.  
	  * @param strErrorMsg The informality of the error that occurred.
	  * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_MAYBE
	  * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_YES
	  * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO
	  */
	 public NITimeoutServerException(int completionStatus,
	 		                        String strErrorMsg)
	 {
	     // The text goes to the superclass additional info, not to Throwable's detail message.
	     super(completionStatus, strErrorMsg);
	 }


	 /**
	  * Produces the same format as NIServerException.getMessage: a status line, then an additional
	  * info line.
	  */
	 public String getMessage()
	 {
        return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
                String.valueOf(getCompletionStatus())).append("\n").append(
                ADDITIONAL_INFO_LABEL).
                append(" ").
                append(getAdditionalInfo()).toString();

		
	 }// getMessage
	     
     // the system calls this method on the first reference to this class to
    // initialize the static class variable 'logger'
    static Class classForName(String name) {
    	try {
    		// Throws NoClassDefFoundError if the hard-coded class name no longer resolves.
    		return Class.forName(name);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
          
    } // classForName

    /**
     * Assigned once by the logger initializer and reused afterwards.
     */
    static Class thisClass; // static class member for caching the result of method Class.forName()
     	
 } // NITimeoutServerException
