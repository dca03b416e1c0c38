package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class designates an exception that is thrown when a password
 *  authentication failure occurs.
 */
public class NIAuthenticationFailureException extends NIServerException
{
   
   // private log
    private static final Logger logger = NILoggerFactory.getLogger(NIAuthenticationFailureException.class);

	private static final long serialVersionUID = 1L;

	/** 
	 * Initializes a new instance of the AuthenticationFailureException class.
	 */
	public NIAuthenticationFailureException()
	{
		// Always reports COMPLETED_YES, so callers cannot tell a partially run command from this
		// failure by status alone.
		super(NIServerException.COMPLETED_YES);
	}

	/**
	 * Initializes a new instance of the AuthenticationFailureException class with another message
     * string.
	 * @param strMessage The other message string.
	 */
	public NIAuthenticationFailureException(String strMessage)
	{
		// The message is stored as additional info in the superclass, not as the Throwable detail
		// message, so getMessage below is what shows it.
		super(NIServerException.COMPLETED_YES, strMessage);
	}
    
    private static final String CLASS_NAME = "NIAuthenticationFailureException";

    /**
     * Creates a readable exception string.
     */
    public String getMessage()
    {
        // Unlike the sibling exceptions this output omits the completion status; it prints the
        // class name label followed by the additional info, which is empty when the no-argument
        // constructor was used.
        return new StringBuffer().append(EXCEPTION_LABEL).append(" ").append(
                CLASS_NAME).append("\n").append(
                ADDITIONAL_INFO_LABEL).append(" ").append(
                getAdditionalInfo()).toString();
        
    } /** getMessage() **/
}
