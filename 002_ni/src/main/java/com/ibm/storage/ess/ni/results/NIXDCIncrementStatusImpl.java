package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIXDCIncrementStatusImpl Class
 * 
 * This class returns the result of a Get XDC Increment command.
 ***************************************************************************/
public class NIXDCIncrementStatusImpl extends NIXDCResultImpl implements
		NIXDCIncrementStatus, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NICopyResultImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Member Variables       ---------------------- */
	/** Session id associated with the initiating NI session on the command */
	private NISessionID sessionID = null;

	/** True if the data in this class in valid */
	private boolean valid = false;

	/** Raw data for this class and super classes */
	private int[] rawData = null;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIXDCIncrementStatusImpl
	 *********************************************************************/
	public NIXDCIncrementStatusImpl(int[] rawData, long code) {
		// A status of 0 means success, and any other value is kept as the error code. For example,
		// 0 gives (true, 0) and 5 gives (false, 5).
		super((code == 0), code);
		// The array is stored as given without copying, so later changes made by the caller show
		// through getRawData.
		this.rawData = rawData;
	}

	/*
	 * ==========================================================================
	 * P U B L I C F U N C T I O N S
	 * ==========================================================================
	 */

	/**********************************************************************
	 * NISessionID getSessionID()
	 * 
	 * This method returns the NI session identifier associated with the
	 * initiating NI session of the NI command. It will only be valid if the
	 * isValid() method returns true. If isValid() is false, the session id will
	 * not be populated.
	 * 
	 * @return The pair of session id associated with this class
	 * 
	 **********************************************************************/
	public NISessionID getSessionID() {
		// No constructor of this class sets this field, so it stays null unless it is assigned
		// elsewhere.
		return sessionID;
	}

	/**********************************************************************
	 * boolean isValid()
	 * 
	 * This method returns true if the other getter methods return valid data.
	 * 
	 * @return true if the other getter methods return valid data
	 * 
	 **********************************************************************/
	public boolean isValid() {
		// Starts out false, and no method of this class sets it.
		return valid;
	}

	/**********************************************************************
	 * int[] getRawData()
	 * 
	 * This method returns an array of integers that corresponds to the data
	 * returned by this command
	 * 
	 * @return The raw data bytes returned
	 * 
	 **********************************************************************/
	public int[] getRawData() {
		return rawData;
	}

}
