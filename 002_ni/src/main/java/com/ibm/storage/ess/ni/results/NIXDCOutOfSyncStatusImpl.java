package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIXDCOutOfSyncStatusImpl Class
 * 
 * This class returns the result of a Get XDC Out-of-Sync Volume Status command.
 ***************************************************************************/
public class NIXDCOutOfSyncStatusImpl extends NIXDCResultImpl implements
		NIXDCOutOfSyncStatus, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIXDCOutOfSyncStatusImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/** Invalid Session Number. */
	private static final int INVALID_SESSION_NUMBER = 0;

	/* ------------------         Member Variables       ---------------------- */
	/** Session id associated with the initiating NI session on the command */
	private NISessionID sessionID = null;

	/** The number of out of sync volumes */
	private int oosVolumeCount = 0;

	/** True if the XDC increment failed */
	private boolean xdcIncrementFailed;

	/** Raw data for this class and super classes */
	private int[] rawData = null;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIXDCOutOfSyncStatusImpl
	 *********************************************************************/
	public NIXDCOutOfSyncStatusImpl(int[] rawData, long code) {
		// The same convention as the other XDC status results: a status of 0 is success, and any
		// other status becomes the error code.
		super((code == 0), code);
		// The array is kept by reference, so getRawData returns the caller's own array.
		this.rawData = rawData;
	}

	/*
	 * ==========================================================================
	 * P U B L I C F U N C T I O N S
	 * ==========================================================================
	 */

	/**********************************************************************
	 * boolean isValid()
	 * 
	 * This method returns true if the other getter methods return valid data.
	 * 
	 * @return true if the other getter methods return valid data
	 * 
	 **********************************************************************/
	public boolean isValid() {
		// Validity is derived from the session number instead of a stored flag: no session, or
		// session number 0, means not valid.
		return sessionID != null && sessionID.getSessionNumber() != INVALID_SESSION_NUMBER;
	}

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
		return sessionID;
	}

	/**********************************************************************
	 * int getOutOfSyncVolumeCount()
	 * 
	 * This method returns the number of volumes that are out-of-sync.
	 * 
	 * @return The number of volumes that are out-of-sync.
	 * 
	 **********************************************************************/
	public int getOutOfSyncVolumeCount() {
		// This is 0 unless the count is filled in after construction.
		return oosVolumeCount;
	}

	/**********************************************************************
	 * boolean isXDCIncrementFailed()
	 * 
	 * This method returns true if the xdc increment failed.
	 * 
	 * @return True if the xdc increment failed.
	 * 
	 **********************************************************************/
	public boolean isXDCIncrementFailed() {
		// This defaults to false, because primitive boolean fields start as false.
		return xdcIncrementFailed;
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
