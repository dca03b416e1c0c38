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
    private static final Logger logger = NILoggerFactory.getLogger(NIAuthenticationFailureException.thisClass == null ? thisClass = classForName("com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException") : NIAuthenticationFailureException.thisClass);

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
    
    // the system calls this method on the first reference to this class to
    // initialize the static class variable 'logger'
    static Class classForName(String name) {
    	try {
    		// Wrapping the checked ClassNotFoundException lets this be called from a static field
    		// initializer, which cannot throw checked exceptions.
    		return Class.forName(name);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
          
    } // classForName

    /**
     * Filled in by the logger initializer on first use; later reads reuse the cached Class instead
     * of looking it up again.
     */
    static Class thisClass; // static class member for caching the result of method Class.forName()
}
