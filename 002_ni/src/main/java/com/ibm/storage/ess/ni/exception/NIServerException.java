package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** 
	 * This is the default class that the NI web service will use for
	 * all exceptions propagated from the storage server using the web
	 * services interface. It carries a completion status and an optional
	 * additional info string.
	 */
public class NIServerException extends Exception implements Serializable
{

	// private log
    private static final Logger logger = NILoggerFactory.getLogger(NIServerException.class);
    
	/**
	 * indicates whether a server command completed before the server encountered an
	 * exception condition.  The integer arguments specify that the value is not
	 * certain; the command may or may not have completed.
	 */
	public static final int COMPLETED_MAYBE = 0;
	/**
	 * Constant indicating the completed status yes.
	 * @see #COMPLETED_MAYBE
	 * @see #COMPLETED_YES
	 * @see #COMPLETED_NO
	 */
	public static final int COMPLETED_YES = 1;
	/**
	 * indicates whether this command completed before the server encountered an
	 * exception condition.  The integer arguments specify that the server did
	 * not complete the command.
	 */
	public static final int COMPLETED_NO = 2;
	
	/** 
	 * 0 is used to indicate MAYBE completed 
	 */
	private static final int MIN_COMPLETION = 0;
	/** 
	 * 2 is used to indicate not complete 
	 */
	private static final int MAX_COMPLETION = 2;
			
	/**
	 * the value which indicates whether the server completed the command
	 * before sending the exception to the client.  
	 */
	private int completionStatus = 0;

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty so the one-argument constructor yields an empty additional info string rather
	 * than null.
	 */
	private String strErrorMsg = "";
		
	/**
	 * Constructor
	 * @param completionStatus the completion status; out-of-range values become COMPLETED_MAYBE.
	 */
	public NIServerException(int completionStatus)
	{	
		// Values outside 0..2 fall back to MIN_COMPLETION, i.e. COMPLETED_MAYBE; for example 5 or
		// -1 are stored as 0.
		if (completionStatus >= MIN_COMPLETION && completionStatus <= MAX_COMPLETION) {
	        this.completionStatus = completionStatus;
		} else {
	        this.completionStatus = MIN_COMPLETION;
		} // else

	} // NIServerException

	/**
	 * Constructor
	 * @param completionStatus
	 * @param strErrorMsg
	 */
	public NIServerException(int completionStatus, String strErrorMsg)
	{
		// Same range clamp as the one-argument constructor; both must stay in step with
		// MIN_COMPLETION and MAX_COMPLETION.
		if (completionStatus >= MIN_COMPLETION && completionStatus <= MAX_COMPLETION) {
		   this.completionStatus = completionStatus;
		} else {
			this.completionStatus = MIN_COMPLETION;
		} // else
		
		// Stored here rather than passed to Exception, so Throwable's own detail message stays
		// null and only getMessage exposes it.
		this.strErrorMsg = strErrorMsg;
	} /** NIServerException() **/

	/**
	 * Shared by subclasses so their getMessage output uses the same labels.
	 */
	protected static final String ADDITIONAL_INFO_LABEL = "Additional info:";
	protected static final String COMPLETION_STATUS_LABEL = "completionStatus = ";
	protected static final String EXCEPTION_LABEL = "Exception:";

	/**
	 * @return the completion status of the server command
	 */
	public int getCompletionStatus() 
	{
	    return completionStatus;
	} // getCompletionStatus
	
	/**
	 * Creates a readable exception string.
	 */
	public String getMessage()
	{
		/**
		 * The web services client stubs use the Exception.getMessage method
		 * to display an exception message; they do not print the stack trace.
		 */
        return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
                String.valueOf(getCompletionStatus())).append("\n").append(
                ADDITIONAL_INFO_LABEL).append(" ").append(getAdditionalInfo()).toString();

	}// getMessage

	/** 
	 * Get any additional info.
	 */
	public String getAdditionalInfo()
	{
	    // May be null if a null message was passed to the two-argument constructor.
	    return strErrorMsg;
	}

}
