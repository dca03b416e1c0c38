package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIXDCSessionInfoImpl Class
 * 
 * This class returns the result of a Get XDC Status command.
 ***************************************************************************/
public class NIXDCSessionInfoImpl extends NIResultImpl implements
		NIXDCSessionInfo, Serializable {
	/**
	 * Logger is held for this class but not used by any of its methods.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIXDCSessionInfoImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Member Variables       ---------------------- */
	/** Session id associated with the initiating NI session on the command */
	private NISessionID sessionID = null;

	/** This volume is involved in a normal XDC session. */
	private boolean xdcNormal;

	/**
	 * This volume is involved in an XDC session that is between consistency
	 * groups.
	 */
	private boolean xdcIncrementPending;

	/** This volume is involved in an XDC session that is in progress. */
	private boolean xdcInProgress;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIXDCSessionInfoImpl
	 *********************************************************************/
	public NIXDCSessionInfoImpl(boolean success, long code,
			NISessionID id, boolean normal, boolean pending, boolean inProgress) {
		// This applies the base rule that a successful result reports code 0, whatever code is
		// passed.
		super(success, code);
		// The session id is kept by reference and is not checked for null.
		sessionID = id;
		// The three state flags are stored independently, and nothing here forces only one of them
		// to be true.
		xdcNormal = normal;
		xdcIncrementPending = pending;
		xdcInProgress = inProgress;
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
		// This returns exactly what the constructor received, which may be null.
		return sessionID;
	}

	/**********************************************************************
	 * boolean isXDCNormal()
	 * 
	 * This method returns true if this volume is involved in a normal XDC
	 * session.
	 * 
	 * @return True if this volume is involved in a normal XDC session.
	 * 
	 **********************************************************************/
	public boolean isXDCNormal() {
		return xdcNormal;
	}

	/**********************************************************************
	 * boolean isXDCIncrementPending()
	 * 
	 * This method returns true if there is an increment pending for this volume
	 * 
	 * @return True if there is an increment pending for this volume
	 * 
	 **********************************************************************/
	public boolean isXDCIncrementPending() {
		// Set only by the constructor, from its pending argument.
		return xdcIncrementPending;
	}

	/**********************************************************************
	 * boolean isXDCInProgress()
	 * 
	 * This method returns true if there is a session in progress for this
	 * volume
	 * 
	 * @return True if there is a session in progress involving this volume
	 * 
	 **********************************************************************/
	public boolean isXDCInProgress() {
		// Set only by the constructor, from its inProgress argument.
		return xdcInProgress;
	}

}
