package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class designates an exception that is thrown when a resource such as a
 * Volume, Range, or Volume Range does not exist.
 */
	public class NIResourceNotFoundServerException extends NIServerException
	{

	    // private log
	    private static final Logger logger = NILoggerFactory.getLogger(NIResourceNotFoundServerException.class);
	    
		private static final long serialVersionUID = 1L;
		private NIResourceID resourceNotFound;
	    private static final String RESOURCE_LABEL = "Resource:";
	        
		/**
		 * Constructor
		 * 
		 * @param resourceNotFound
		 * @param completionStatus
		 */
		public NIResourceNotFoundServerException(
			int completionStatus,
			NIResourceID resourceNotFound)
		{
			super(completionStatus);
			// A null resource is stored without complaint, but getMessage calls toString on it and
			// would then throw NullPointerException.
			this.resourceNotFound = resourceNotFound;
		}
	
		/**
		 * Constructor
		 * 
		 * @param resourceNotFound
		 * @param completionStatus
		 */
		public NIResourceNotFoundServerException(
			int completionStatus,
			NIResourceID resourceNotFound,
			String strErrorMsg)
		{
			super(completionStatus, strErrorMsg);
			this.resourceNotFound = resourceNotFound;
		}
	
		/**
		 * Get the resource not found
		 * @return NIResourceID
		 */
		public NIResourceID getResourceID()
		{
			// Returns the same identifier passed to the constructor, possibly null.
			return resourceNotFound;
		}
        
        /**
         * Constructs a readable Exception String
         */
        public String getMessage()
        {
        	// The resource appears on its own line between the status and additional info lines,
        	// using NIResourceID.toString.
        	return new StringBuffer().append(COMPLETION_STATUS_LABEL).append(
                String.valueOf(getCompletionStatus())).append(
                "\n").append(RESOURCE_LABEL).append(
                 "\n").append(resourceNotFound.toString()).append(
                 "\n").append(ADDITIONAL_INFO_LABEL).append(" ").append(getAdditionalInfo()).toString();
                 
        } //getMessage

	} // NIResourceNotFoundServerException
