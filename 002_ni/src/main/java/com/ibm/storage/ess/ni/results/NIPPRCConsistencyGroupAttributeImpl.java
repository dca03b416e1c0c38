package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIPPRCConsistencyGroupAttributeImpl Class
 * 
 * The implementation class for Pair-Based PPRC consistency group attributes.
 ***************************************************************************/
public class NIPPRCConsistencyGroupAttributeImpl extends
		NIConsistencyGroupAttributeImpl implements
		NIPPRCConsistencyGroupAttribute, Serializable {
	/**
	 * Logger is held for this class but not used by any of its methods.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIPPRCConsistencyGroupAttributeImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Member Variables       ---------------------- */
	/** Indicates if this volume is in critical heavy mode. */
	private boolean criticalMode = false;
	/** Item is valid */
	private boolean valid = false;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIPPRCConsistencyGroupAttributeImpl
	 *********************************************************************/
	public NIPPRCConsistencyGroupAttributeImpl(NILSSID lss, long timeOut,
			boolean criticalHvy, boolean isValid) {

		// The superclass stores the LSS, the timeout and the valid flag, so this class only adds
		// the critical heavy mode flag.
		super(lss, timeOut, isValid);
		// Stored once at construction and never changed afterwards, so isCriticalHeavyMode always
		// reports the value given here.
		criticalMode = criticalHvy;
	}

	/* ------------------       F U N C T I O N S        ---------------------- */

	/***********************************************************************
	 * boolean isCriticalHeavyMode() <br>
	 * <br>
	 * This method returns true if this volume is in critical heavy mode. <br>
	 * 
	 * @return boolean - true if this volume is in critical heavy mode
	 *         <ul>
	 *         <li>
	 *         <i>true</i> - This volume is in critical heavy mode</li>
	 *         <li>
	 *         <i>false</i> - This volume is not in critical heavy mode</li>
	 *         </ul>
	 * 
	 **********************************************************************/
	public boolean isCriticalHeavyMode() {
		// Reports only the constructor argument; the valid field plays no part in it.
		return criticalMode;
	}

}
