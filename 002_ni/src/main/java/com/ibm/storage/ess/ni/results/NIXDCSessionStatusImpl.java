package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Enumeration;

/***************************************************************************
 * NIXDCSessionStatusImpl Class
 * 
 * This class returns the result of a Get XDC Session Summary command.
 ***************************************************************************/
public class NIXDCSessionStatusImpl extends NIXDCResultImpl implements
		NIXDCSessionStatus, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIXDCSessionStatusImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Member Variables       ---------------------- */
	/** List of session information associated with all appropriate NI volumes; the constructor
	 * gets only the raw data, so it starts empty */
	private NIXDCSessionInfoImpl[] sessionList = new NIXDCSessionInfoImpl[0];

	/** List of volume information associated with all NI volumes; it starts empty as well */
	private NIXDCSessionVolumeInfoImpl[] volumeList = new NIXDCSessionVolumeInfoImpl[0];

	/** Raw data for this class and super classes */
	private int[] rawData = null;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIXDCSessionStatusImpl
	 *********************************************************************/
	public NIXDCSessionStatusImpl(int[] rawData, long code) {
		// A status of 0 is success, and any other status is kept as the error code, as in the
		// other XDC results.
		super((code == 0), code);
		// The array is stored without copying, so the caller and this object share it.
		this.rawData = rawData;
	}

	/*
	 * ==========================================================================
	 * P U B L I C F U N C T I O N S
	 * ==========================================================================
	 */

	/**********************************************************************
	 * boolean updateSessionList(NIXDCSessionInfoImpl[] list)
	 * 
	 * TBD this needs to be done in message processing area.
	 * 
	 * @param list
	 *            The session list data for this command result
	 * 
	 * @return True if the update was successful
	 * 
	 **********************************************************************/
	private boolean updateSessionList(NIXDCSessionInfoImpl[] list) {
		return true;
	}

	/**********************************************************************
	 * boolean updateVolumeList(NIXDCSessionVolumeInfoImpl[] list)
	 * 
	 * @param list
	 *            The volume list data for this command result
	 * 
	 * @return True if the update was successful
	 * 
	 **********************************************************************/
	private boolean updateVolumeList(NIXDCSessionVolumeInfoImpl[] list) {
		return true;
	}

	/**********************************************************************
	 * int getSessionCount()
	 * 
	 * This method returns the number of XDC sessions
	 * 
	 * @return The number XDC sessions
	 * 
	 **********************************************************************/
	public int getSessionCount() {
		// TBD return the session count from the return message
		// probably needs more processing of the data
		return sessionList.length;
	}

	/**********************************************************************
	 * Enumeration getXDCSessions()
	 * 
	 * This method returns an enumeration of sessionInfo objects
	 * 
	 * @return An enumeration of NIXDCSessionInfo
	 * 
	 **********************************************************************/
	public Enumeration getXDCSessions() {
		// Each call returns a new enumerator that reads the sessionList of this object.
		return new XDCSessionEnumerator();
	}

	/**********************************************************************
	 * int getVolumeCount()
	 * 
	 * This method returns the number of volumes
	 * 
	 * @return The number of volumes
	 * 
	 **********************************************************************/
	public int getVolumeCount() {
		// TBD return the volume count from the return message
		// probably needs more processing of the data
		return volumeList.length;
	}

	/**********************************************************************
	 * Enumeration getAllVolumes()
	 * 
	 * This method returns an enumeration of volume info objects
	 * 
	 * @return An enumeration of NIXDCSessionVolumeInfo
	 * 
	 **********************************************************************/
	public Enumeration getAllVolumes() {
		// Each call returns a new enumerator that reads the volumeList of this object.
		return new NIVolumeEnumerator();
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
		// Returns the array passed to the constructor, not a copy of it.
		return rawData;
	}

	/*
	 * ==========================================================================
	 * P R I V A T E I N N E R C L A S S S Y M B O L S
	 * ==========================================================================
	 */
	/**********************************************************************
	 * Implementation of an enumeration of XDC sessions
	 *********************************************************************/
	class XDCSessionEnumerator implements Enumeration {
		int index = 0;

		public boolean hasMoreElements() {
			return index < sessionList.length;
		}

		public Object nextElement() {
			return sessionList[index++];
		}

	}

	/**********************************************************************
	 * Implementation of an enumeration of volumes
	 *********************************************************************/
	class NIVolumeEnumerator implements Enumeration {
		int index = 0;

		public boolean hasMoreElements() {
			return index < volumeList.length;
		}

		public Object nextElement() {
			return volumeList[index++];
		}
	}
}
