package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIXDCSessionVolumeInfoImpl Class
 * 
 * This class returns the result of a Get XDC Session Vol Status command.
 ***************************************************************************/
public class NIXDCSessionVolumeInfoImpl extends NIResultImpl implements
		NIXDCSessionVolumeInfo, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIXDCSessionVolumeInfoImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/** Invalid Session Number. */
	private static final int INVALID_SESSION_NUMBER = 0;

	/* ------------------         Member Variables       ---------------------- */
	/** Volume associated with this NI session */
	private NIVolumeID volume = null;

	/** Session id associated with the initiating NI session on the command */
	private NISessionID sessionID = null;

	/** True if the primary volume is in simplex state or false if duplex. */
	private boolean primarySimplex;

	/**
	 * True if the primary volume is in copy-pending state or false if
	 * full-duplex.
	 */
	private boolean primaryCopyPending;

	/** True if the primary volume is in full-duplex state or false if not. */
	private boolean primaryFullDuplex;

	/**
	 * True if the primary volume is in suspended state or false if not
	 * suspended.
	 */
	private boolean primarySuspended;

	/** True if the secondary volume is in simplex state or false if duplex. */
	private boolean secondarySimplex;

	/**
	 * True if the secondary volume is in copy-pending state or false if
	 * full-duplex.
	 */
	private boolean secondaryCopyPending;

	/** True if the secondary volume is in full-duplex state or false if not. */
	private boolean secondaryFullDuplex;

	/**
	 * True if the secondary volume is in suspended state or false if not
	 * suspended.
	 */
	private boolean secondarySuspended;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIXDCSessionVolumeInfoImpl
	 *********************************************************************/
	public NIXDCSessionVolumeInfoImpl(boolean success, long errorCode,
			NIVolumeID volID, NISessionID seshId, 
			boolean primSimplex, boolean primCP, boolean primFullDup, boolean primSuspended, 
			boolean secoSimplex, boolean secoCP, boolean secoFullDup, boolean secoSuspended) {

		// This applies the base rule that a successful result always reports code 0.
		super(success, errorCode);
		// The volume and session ids are kept by reference; inXDCSession requires that seshId is
		// not null.
		volume = volID;
		sessionID = seshId;
		// The eight state flags are stored as given; the getters below combine each of them with
		// its simplex flag.
		primarySimplex = primSimplex;
		primaryCopyPending = primCP;
		primaryFullDuplex = primFullDup;
		primarySuspended = primSuspended;
		secondarySimplex = secoSimplex;
		secondaryCopyPending = secoCP;
		secondaryFullDuplex = secoFullDup;
		secondarySuspended = secoSuspended;
	}

	/*
	 * ==========================================================================
	 * P U B L I C F U N C T I O N S
	 * ==========================================================================
	 */

	/**********************************************************************
	 * NIVolumeID getVolume()
	 * 
	 * This method returns the volume identifier for this volume from which 
	 * the status was requested.
	 * 
	 * @return The volume identifier for this volume from which the status was 
	 * 			requested.
	 * 
	 **********************************************************************/
	public NIVolumeID getVolume() {
		return volume;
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

	/***********************************************************************
	 * boolean inXDCSession()
	 * 
	 * This method returns true if this volume is involved in an XDC session.
	 * 
	 * @return True if this volume is involved in an XDC session.
	 * 
	 **********************************************************************/
	public boolean inXDCSession() {
		// Session number 0 marks a volume that is not in a session, so any other number counts as
		// membership.
		return sessionID.getSessionNumber() != INVALID_SESSION_NUMBER;
	}

	/***********************************************************************
	 * boolean isPrimary()
	 * 
	 * This method returns true if this volume is a primary volume.
	 * 
	 * @return True if this volume is a primary volume.
	 * 
	 **********************************************************************/
	public boolean isPrimary() {
		// A volume counts as primary whenever its primary side is not simplex; the other primary
		// flags are not consulted.
		return ( !primarySimplex ) ;
	}

	/***********************************************************************
	 * boolean isPrimaryCopyPending()
	 * 
	 * This method returns true if this volume is a primary volume and is in 
	 * copy-pending state.
	 * 
	 * @return True if this volume is a primary volume and is copy-pending.
	 * 
	 **********************************************************************/
	public boolean isPrimaryCopyPending() {
		// Copy-pending is reported only for a non-simplex primary. For example,
		// primarySimplex=true with primaryCopyPending=true gives false.
		return ( (!primarySimplex) && primaryCopyPending);
	}

	/***********************************************************************
	 * boolean isPrimaryFullDuplex()
	 * 
	 * This method returns true if this volume is a primary volume and is
	 * full-duplex.
	 * 
	 * @return True if this volume is a primary volume and is full-duplex.
	 * 
	 **********************************************************************/
	public boolean isPrimaryFullDuplex() {
		// The full-duplex flag is masked by the simplex flag in the same way, so a simplex volume
		// never reports full-duplex.
		return ( (!primarySimplex) && primaryFullDuplex );
	}

	/***********************************************************************
	 * boolean isPrimarySuspended()
	 * 
	 * This method returns true if this volume is a primary volume and it is
	 * suspended.
	 * 
	 * @return True if this volume is a primary volume and is suspended.
	 * 
	 **********************************************************************/
	public boolean isPrimarySuspended() {
		// A suspended state counts only when the primary side is not simplex.
		return ( (!primarySimplex) && primarySuspended );
	}

	/***********************************************************************
	 * boolean isSecondary()
	 * 
	 * This method returns true if this volume is a secondary volume.
	 * 
	 * @return True if this volume is a secondary volume.
	 * 
	 **********************************************************************/
	public boolean isSecondary() {
		// The same rule as isPrimary, applied to the secondary side: not simplex means secondary.
		return ( ! secondarySimplex );
	}

	/***********************************************************************
	 * boolean isSecondaryCopyPending()
	 * 
	 * This method returns true if this volume is a secondary volume and is
	 * copy-pending.
	 * 
	 * @return True if this volume is a secondary volume and is copy-pending.
	 * 
	 **********************************************************************/
	public boolean isSecondaryCopyPending() {
		// The secondary copy-pending flag is masked by secondarySimplex, so a simplex secondary
		// always gives false.
		return ( ( ! secondarySimplex) && secondaryCopyPending );
	}

	/***********************************************************************
	 * boolean isSecondaryFullDuplex()
	 * 
	 * This method returns true if this volume is a secondary volume and is
	 * full-duplex.
	 * 
	 * @return True if this volume is a secondary volume and is full-duplex
	 * 
	 **********************************************************************/
	public boolean isSecondaryFullDuplex() {
		// Full-duplex is reported only for a secondary side that is not simplex.
		return ( ( ! secondarySimplex) && secondaryFullDuplex );
	}

	/***********************************************************************
	 * boolean isSecondarySuspended()
	 * 
	 * This method returns true if this volume is a secondary volume and is
	 * suspended.
	 * 
	 * @return True if this volume is a secondary volume and is suspended
	 * 
	 **********************************************************************/
	public boolean isSecondarySuspended() {
		// Suspended is reported only for a secondary side that is not simplex; otherwise the
		// stored flag is ignored.
		return ( ( ! secondarySimplex) && secondarySuspended );
	}

}
