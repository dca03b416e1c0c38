package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIResultImpl Class
 * 
 * This class implements the NIResult interface
 ***************************************************************************/
public class NIResultImpl implements NIResult, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIResultImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Member Variables       ---------------------- */
	/** Status of execution */
	private boolean success = false;
	/** Error code if unsuccessful. */
	private long errorCode = REASON_UNKNOWN;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIResultImpl
	 * 
	 * @param success
	 *            If true, this is a successful result, otherwise not
	 * 
	 * @param code
	 *            The error code for the result
	 * 
	 *********************************************************************/
	public NIResultImpl(boolean success, long code) {
		// The success flag is stored exactly as given, and it decides which error code is kept
		// below.
		this.success = success;

		// A successful result always reports code 0, whatever code was passed, so a success flag
		// of true and a nonzero code can never occur together. For example, (true, 42) gives
		// getCode() == 0, while (false, 42) gives 42.
		if (success) {
			// Assure that a succesful result does not have an error.
			this.errorCode = REASON_SUCCESS;
		} else
			errorCode = code;
	}

	/*
	 * ==========================================================================
	 * P U B L I C F U N C T I O N S
	 * ==========================================================================
	 */

	/**********************************************************************
	 * boolean isSuccessful()
	 * 
	 * This method returns the status of the execution.
	 * 
	 * @return boolean - The status of the execution.
	 * 
	 **********************************************************************/
	public boolean isSuccessful() {
		// Set only by the constructor; no method of this class changes it.
		return success;
	}

	/**********************************************************************
	 * long getCode()
	 * 
	 * This method returns an error code if the execution was unsuccessful. If
	 * the execution was successful, a zero code is returned.
	 * 
	 * @return long - The error code.
	 * 
	 **********************************************************************/
	public long getCode() {
		// This is 0 whenever isSuccessful is true; otherwise it is the code passed in, which may
		// itself be 0.
		return errorCode;
	}
}
