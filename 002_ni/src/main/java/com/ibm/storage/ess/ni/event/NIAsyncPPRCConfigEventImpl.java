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
	// ---- Private Static Data Members
	//
	private static NISessionID sessionID;
	/**
	 * These statics belong to the class, not to the instance. Every construction overwrites them,
	 * so all events of this type report the values of the most recently constructed one.
	 */
	private static int cgIntervalTime;
	private static int extDistConsisTime;
	private static int maxDrainTime;
	private static NIESSID masterESS;
	private static NIResourceID masterSubordinateAssoc;
	private static Class[] listenerTypes = null;
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a <code>NIAsyncPPRCConfigEventImpl</code> instance with default
	 * data values.
	 */
	public NIAsyncPPRCConfigEventImpl() 
	{
		// The no-argument constructor resets the shared statics. This affects every existing
		// instance of the class as well.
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
		// The sessionID goes only to the superclass. The static sessionID here keeps whatever
		// value it had before, or null.
		super(timeStamp,sessionID);
		// "this." on a static field still writes the class-wide value. A later event therefore
		// replaces what earlier instances return.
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
		// This constructor leaves every static field of this class unchanged.
		super(timeStamp,sessionID);
	}

	/**
	 * Returns the name of the PPRC copy session associated with the event.
	 * 
	 * @return the <code>NISessionID</code> object which identifies the PPRC
	 *         copy session associated with this event.
	 */
	public NISessionID getSession() 
	{
		// This returns this class's static sessionID. The only place that assigns it is the
		// no-argument constructor, which sets it to null.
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
			// The build is not synchronized, so concurrent first calls may each build the array.
			// The results are equal.
			buildListenerTypes();
		}
		return listenerTypes;
	}

	/*
	 * This method fills in the listener types for this specific application
	 * event.
	 */
	private void buildListenerTypes() 
	{
		// Have the superclass (NIAsyncPPRCEventImpl) to put together the
		// pieces that it is responsible for.
		Class[] superTypes = super.getListenerTypes();
		
		//
		// Allocate memory for the NISession specific listeners
		//
		listenerTypes = new Class[superTypes.length + 1];

		// The Class object is cached in a package-private static, so it is loaded only once.
		listenerTypes[0] = (sessionEventListenerClass == null ? (sessionEventListenerClass =
				loadClass("com.ibm.storage.ess.ni.application.event.NISessionEventListener"))
				: sessionEventListenerClass);
		//
		// Copy in the supertype's listener class types as well.
		//
		System.arraycopy(superTypes, 0, listenerTypes, 1, superTypes.length);
	}

	/*
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) 
	{
		try {
			// Class.forName also initializes the class it loads.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// ==========================================================================//
	// ========================= Declare Static Data ==========================
	// ==========================================================================//
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigEventImpl.flashCopyEventImplClass == null ? (NIAsyncPPRCConfigEventImpl.flashCopyEventImplClass = loadClass("com.ibm.storage.ess.ni.event.NIFlashCopyEventImpl"))
					: NIAsyncPPRCConfigEventImpl.flashCopyEventImplClass);
	/**
	 * This is the Class that names the logger. It is loaded by name during static initialization,
	 * and a missing class fails class loading with NoClassDefFoundError.
	 */
	static Class flashCopyEventImplClass;
	static Class sessionEventListenerClass;

} // end of class NIAsyncPPRCConfigEventImpl
