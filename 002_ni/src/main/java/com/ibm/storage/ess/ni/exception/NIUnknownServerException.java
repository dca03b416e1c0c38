package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This is the default class that the NI webservices should use for
 * all unknown exceptions.
 */
public class NIUnknownServerException extends NIServerException
{
    // private log
    private static final Logger logger = NILoggerFactory.getLogger(NIUnknownServerException.class);
    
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
	public NIUnknownServerException(int completionStatus)
	{
		// Status values outside 0..2 are stored as COMPLETED_MAYBE by the superclass.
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
	 public NIUnknownServerException(int completionStatus,
		                            String strErrorMsg)
	 {
		 // The message is held as additional info and shown only through getMessage.
		 super(completionStatus, strErrorMsg);
	 }
	 
	 /**
	  * Same output as NIServerException.getMessage: a status line, then an additional info line.
	  */
	 public String getMessage()
	 {
       	return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
            String.valueOf(getCompletionStatus())).append("\n").append(
            ADDITIONAL_INFO_LABEL).
            append(" ").
            append(getAdditionalInfo()).toString();

	 }// getMessage

} // NIUnknownServerException
