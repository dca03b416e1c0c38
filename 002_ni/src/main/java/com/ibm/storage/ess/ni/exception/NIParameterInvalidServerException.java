package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
	 * This class designates an exception thrown when one of the parameters are either null 
	 * or an invalid value.
	 */
	public class NIParameterInvalidServerException extends NIServerException
	{
	    
		// private log
	    private static final Logger logger = NILoggerFactory.getLogger(NIParameterInvalidServerException.class);
	    
		private static final long serialVersionUID = 1L;
		private Object parameter = null;

		/**
		 * Constructor
		 * @param completionStatus see com.ibm.storage.ess.ni.exception.NIServerException for description
		 * @param parameter the "name" of the parameter which has an invalid value.
		 */
		public NIParameterInvalidServerException(int completionStatus, Object parameter)
		{
			// Defaults the LSS mismatch flag to false.
			this (completionStatus, parameter, false);
		}
		
		/**
		 * Constructor
		 * @param completionStatus see com.ibm.storage.ess.ni.exception.NIServerException for description
		 * @param parameter the "name" of the parameter which has an invalid value.
		 * @param isLSSMisMatch whether this exception reports an LSS mismatch
		 */
		public NIParameterInvalidServerException(int completionStatus, Object parameter, boolean isLSSMisMatch)
		{
			super(completionStatus);
			// The parameter object is kept as given; getMessage shows a null parameter's class as null.
			this.parameter = parameter;
			this.isLSSMisMatch = isLSSMisMatch;
		}

		/**
		 * Constructor
		 * @param completionStatus see com.ibm.storage.ess.ni.exception.NIServerException for description
		 * @param parameter the "name" of the parameter which has an invalid value.
		 * @param strErrorMsg error message
		 */
		public NIParameterInvalidServerException(int completionStatus,
			Object parameter,
			String strErrorMsg)
		{
			// This constructor leaves isLSSMisMatch at its default of false; only the
			// three-argument boolean constructor can set it.
			super(completionStatus, strErrorMsg);
			this.parameter = parameter;
		}
	
		/**
		 * get the parameter
		 * @return the "name" of the parameter which has an invalid value.
		 */
		public Object getParameter()
		{
			return parameter;
		}

		private static final String PARAMETER_CLASS_LABEL = "parameterClass = ";
    	/**
     	* Creates a readable exception string.
     	*/
    	public String getMessage()
    	{
        	// Prints the runtime class of the parameter, not its value, e.g. "parameterClass =
        	// class java.lang.String", or "parameterClass = null" for a null parameter.
        	return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
                String.valueOf(getCompletionStatus())).append(
                "\n").append(PARAMETER_CLASS_LABEL).append(
                 parameter == null ? null : parameter.getClass()).append(
                 "\n").append(ADDITIONAL_INFO_LABEL).append(" ").append(getAdditionalInfo()).toString();
			
	    } //getMessage
		
		/**
		 * Declared after the constructors but still initialized before any constructor body runs,
		 * so the assignment in the constructor wins.
		 */
		private boolean isLSSMisMatch = false;
		/**
		 * @return whether this exception reports an LSS mismatch
		 */
		public boolean isLSSMisMatch() {
			return isLSSMisMatch;
		}

	} // NIParameterInvalidServerException
