package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class designates an exception that is thrown when a user is
 * unauthorized.
 */
public class NIUnauthorizedServerException extends NIServerException
{
    // private log
    private static final Logger logger = NILoggerFactory.getLogger(NIUnauthorizedServerException.class);
    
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
	public NIUnauthorizedServerException(int completionStatus)
	{
		// Status outside 0..2 becomes COMPLETED_MAYBE in the superclass.
		super(completionStatus);
	}
	 
	 /**
	  * Create an instance using an integer which specifies if the server
	  * completed the command before sending the exception to the client and a
	  * textual message.
	  * @param completionStatus The valid values with their constants are:
	  * COMPLETED_MAYBE, COMPLETED_YES, COMPLETED_NO.
	  * @param strErrorMsg The informality of the error that occurred.
     * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_MAYBE
     * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_YES
     * @see com.ibm.storage.ess.ni.exception.NIServerException#COMPLETED_NO
	  */
	 public NIUnauthorizedServerException(int completionStatus,
		                            String strErrorMsg)
	 {
		 // The message is kept as additional info; getMessage is the only place it is shown.
		 super(completionStatus, strErrorMsg);
	 }
     
	 /**
	  * Same two-line format as the base class: completion status, then additional info.
	  */
	 public String getMessage()
	 {
       	return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
            String.valueOf(getCompletionStatus())).append("\n").append(
            ADDITIONAL_INFO_LABEL).
            append(" ").
            append(getAdditionalInfo()).toString();

	 }// getMessage
    
} // NIUnauthorizedServerException
