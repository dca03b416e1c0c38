package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * Title: NIAsyncPPRCConfigEventImpl
 * </p>
 * <p>
 * Description: A class which implements the <code>NIAsyncPPRCConfigEvent</code>
 * interface.
 * </p>
 */
public class NIAsyncPPRCConfigEventImpl extends NIAsyncPPRCEventImpl implements
        NIAsyncPPRCConfigEvent, Serializable {

	//
	// ---- Private Data Members
	//
	private NISessionID sessionID;
	/**
	 * Each event keeps its own values.
	 */
	private int cgIntervalTime;
	private int extDistConsisTime;
	private int maxDrainTime;
	private NIESSID masterESS;
	private NIResourceID masterSubordinateAssoc;
	private static Class[] listenerTypes = null;
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a <code>NIAsyncPPRCConfigEventImpl</code> instance with default
	 * data values.
	 */
	public NIAsyncPPRCConfigEventImpl() 
	{
		sessionID = null;
		cgIntervalTime = 0;
		// The defaults are 0 for cgIntervalTime, 50 for extDistConsisTime and 4 for maxDrainTime.
		// The code does not state their units.
		extDistConsisTime = 50;
		maxDrainTime = 4;
		masterESS = null;
		masterSubordinateAssoc=null;
	}

	/**
	 * Creates a <code>NIAsyncPPRCConfigEventImpl</code> instance with the
	 * associated data that can be retrieved from using appropriate get methods.
	 * 
	 * @param timeStamp
	 *            the time stamp for completion the specific event
	 * @param sessionID
	 *            a <code>NISessionID</code> object that identifies the PPRC
	 *            copy session
	 * @param cgIntervalTime
	 *            the interval for consistency group for the PPRC copy session
	 * @param extDistConsisTime
	 *            the duration of extended distance consistent for the copy session
	 * @param maxDrainTime
	 *            the maximum drain duration
	 * @param masterESS
	 *            the master ESS in the PPRC copy session
	 * @param masterSubordinateAssoc
	 *            the master/subordinate association
	 */
	public NIAsyncPPRCConfigEventImpl(Date timeStamp, NISessionID sessionID,
			int cgIntervalTime, int extDistConsisTime, int maxDrainTime,
			NIESSID masterESS, NIResourceID masterSubordinateAssoc) 
	{
		super(timeStamp,sessionID);
		this.sessionID = sessionID;
		this.cgIntervalTime = cgIntervalTime;
		this.extDistConsisTime = extDistConsisTime;
		this.maxDrainTime = maxDrainTime;
		this.masterESS = masterESS;
		this.masterSubordinateAssoc = masterSubordinateAssoc;
	}

	/**
	 * Creates a <code>NIAsyncPPRCConfigEventImpl</code> instance with the
	 * associated data that can be retrieved from using appropriate get methods.
	 * 
	 * @param timeStamp
	 *            the time stamp for completion the specific event
	 * @param sessionID
	 *            a <code>NISessionID</code> object that identifies the PPRC
	 *            copy session
	 */
	public NIAsyncPPRCConfigEventImpl(Date timeStamp, NISessionID sessionID) 
	{
		// The other values stay 0 or null.
		super(timeStamp,sessionID);
		this.sessionID = sessionID;
	}

	/**
	 * Returns the name of the PPRC copy session associated with the event.
	 * 
	 * @return the <code>NISessionID</code> object which identifies the PPRC
	 *         copy session associated with this event.
	 */
	public NISessionID getSession() 
	{
		return sessionID;
	}

	/**
	 * Returns the time interval between formation of consistency groups.
	 * 
	 * @return the time interval between consistency groups
	 */
	public int getCGIntervalTime() 
	{
		return cgIntervalTime;
	}

	/**
	 * Returns the extended distance consistency group duration
	 * 
	 * @return the extended distance consistency group time.
	 */
	public int getExtDistConsisTime() 
	{
		return extDistConsisTime;
	}

	/**
	 * Returns the maximum drain duration
	 * 
	 * @return the maximum drain duration
	 */
	public int getMaxDrainTime() 
	{
		return maxDrainTime;
	}

	/**
	 * Returns the ESS ID for the master in the copy session
	 * 
	 * @return the ESS ID for the master in the copy session
	 */
	public NIESSID getMasterESSID() 
	{
		return masterESS;
	}

	/**
	 * Returns the master/subordinate association for this copy pair
	 * 
	 * @return the master/subordinate association for this copy pair
	 */
	public NIResourceID getMasterSubordinateAssoc() 
	{
		return masterSubordinateAssoc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ess.ni.event.NIAsyncPPRCEventImpl#getListenerTypes()
	 */
	public Class[] getListenerTypes() 
	{
		//
		// Check to see if the array of listener types has been built 
		// for this event type. This is a good
		// time to perform deferred allocation of the
		// array of event listeners types associated with
		// this event.
		//
		if (listenerTypes == null)
		{
			buildListenerTypes();
		}
		return listenerTypes;
	}

	/*
	 * This method fills in the listener types for this specific application
	 * event. The superclass's list (NIAsyncPPRCEventImpl) already starts with
	 * the session listener type, so it is taken as it is and each listener type
	 * appears once.
	 */
	private void buildListenerTypes() 
	{
		listenerTypes = super.getListenerTypes();
	}

	// ==========================================================================//
	// ========================= Declare Static Data ==========================
	// ==========================================================================//
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigEventImpl.class);

} // end of class NIAsyncPPRCConfigEventImpl
