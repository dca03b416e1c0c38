package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class designates an exception that is thrown when an error occurs
 * when specifying which server to use for creating or deleting an FlashCopy
 * or Metro Mirror relationship.
 */
public class NICopyServicesServerException extends NIServerException
{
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
	public NICopyServicesServerException(int completionStatus)
	{
		// Out-of-range status values are not rejected; the superclass stores COMPLETED_MAYBE
		// instead.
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
	public NICopyServicesServerException(int completionStatus,
			String strErrorMsg)
	{
		// A null message is kept as null and later prints as "null" in getMessage, because the
		// superclass replaces only the status, not the text.
		super(completionStatus, strErrorMsg);
	}

	// private log
    private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesServerException.class);
    	
	private static final long serialVersionUID = 1L;

	/**
	 * Overrides the Throwable message because the superclass never passes a detail message up to
	 * Exception; this string is what clients display.
	 */
	public String getMessage()
	{
        // Example output for status 2 and text "x": "completionStatus = 2" on one line, then
        // "Additional info: x" on the next.
        return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
                String.valueOf(getCompletionStatus())).append("\n").append(
                ADDITIONAL_INFO_LABEL).append(" ").append(getAdditionalInfo()).toString();

	}// getMessage
}
