package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigCreateEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/*
 * <p>Title: NIAsyncPPRCConfigCreateEventImpl </p>
 * <p>Description:  A class which implements the
 *  <code>NIAsyncPPRCConfigCreateEvent</code>
 *  interface. </p>
 */
public class NIAsyncPPRCConfigCreateEventImpl
  extends NIAsyncPPRCConfigEventImpl
  implements NIAsyncPPRCConfigCreateEvent, Serializable {

  //
  // ---- Private Static Data Members 
  //
  private static NISessionID          sessionID;
  /**
   * These static fields hide the same-named statics in NIAsyncPPRCConfigEventImpl, and nothing in
   * this class assigns them. The getters below therefore return the JVM defaults: zero for the
   * ints and null for the objects.
   */
  private static int                  cgIntervalTime;
  private static int                  extDistConsisTime;
  private static int                  maxDrainTime;
  private static NIESSID              masterESS;
  private static NIResourceID         masterSubordinateAssoc;

  /**
   * This array is cached once per class and shared by every instance. It is built on the first
   * call to getListenerTypes.
   */
  private static Class[]             listenerTypes = null;
  private static final long serialVersionUID = 1L;

  /**
   * Create a <code> NIAsyncPPRCConfigCreateEventImpl</code> instance with  
   * no data values associated with it.
   */
  public NIAsyncPPRCConfigCreateEventImpl()
  {
  }

  /**
   * Creates a <code>NIAsyncPPRCConfigCreateEvent</code> instance with  
   * the associated data that can
   * be retrieved from using appropriate get methods.
   * @param timeStamp the time stamp for completion the specific event
   * @param sessionID the name of an PPRC Copy Session
   * @param cgIntervalTime  the period for consistency group formation
   * @param extDistConsisTime  The duration an extended distance consistency group
   * @param maxDrainTime  the maximum drain duration
   * @param masterESS the master ESS in the PPRC copy session
   * @param masterSubordinateAssoc the master/subordinate association
   * 
   */
  public NIAsyncPPRCConfigCreateEventImpl(Date timeStamp, NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxDrainTime, NIESSID masterESS, NIResourceID masterSubordinateAssoc) 
  {
    // The values go to the superclass constructor, which stores them in the superclass's own
    // statics. They never reach the fields declared here.
    super(timeStamp, sessionID, cgIntervalTime, extDistConsisTime, maxDrainTime, masterESS, masterSubordinateAssoc);
  }

  /**
   * Returns the name of the PPRC copy session associated with the event.
   * @return the <code>NISessionID</code> object which identifies the PPRC copy session associated
   * with this event.
   */
  public NISessionID getSession() {
    // This reads this class's static sessionID, which is never assigned here, so it returns null.
    return sessionID;
  }
  
  
  /**
   * Returns the time interval between formation of consistency groups.
   * @return  the time interval between consistency groups
   */
  public int getCGIntervalTime() {
	return cgIntervalTime;
  }
  
  /**
   * Returns the extended distance consistency group duration
   * @return  the extended distance consistency group time.
   */
  public int getExtDistConsisTime() {
	return extDistConsisTime;
  }

  /**
   * Returns the maximum drain duration
   * @return  the maximum drain duration
   */
  public int getMaxDrainTime() {
	return maxDrainTime;
  }
  
  /**
   * Returns the ESS ID for the master in the copy session
   * @return  the ESS ID for the master in the copy session
   */
  public NIESSID getMasterESSID() {
    return masterESS;
  }

  /**
   * Returns the master/subordinate association for this copy pair
   * @return  the master/subordinate association for this copy pair
   */
  public NIResourceID getMasterSubordinateAssoc() {
  	return masterSubordinateAssoc;
  }
  
 
    
 
 

	
  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.event.NIAsyncPPRCConfigEventImpl#getListenerTypes()
   */
  public Class[] getListenerTypes() {
	//
	// Check to see if the array of listener types has been built  
	// for this event type.  This is a good
	// time to perform deferred allocation of the
	// array of event listeners types associated with
	// this event.
	//
	if (listenerTypes == null) 
		buildListenerTypes();            
		
	// The null check and the build are not synchronized. Two threads may each build the array, but
	// both produce the same contents.
	return listenerTypes;
  }


  /*
   * This method fills in the listener types for 
   * this specific application event.
   */
  private void buildListenerTypes()
  {
	// The superclass builds its own list first, and this class prepends one entry to it. For
	// example, a superclass list of 2 types gives a result of 3.
	Class[] superTypes = super.getListenerTypes();
	listenerTypes = new Class[superTypes.length + 1 ];

	// Index 0 holds the session listener type, and the supertypes fill indexes 1 onwards, so the
	// new entry comes first.
	listenerTypes[0] = (sessionEventListenerClass == null ? 
	  (sessionEventListenerClass = loadClass("com.ibm.storage.ess.ni.application.event.NISessionEventListener")) : 
	  sessionEventListenerClass);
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
		// This uses the caller's class loader. A missing class becomes an Error rather than a
		// checked exception, so static initializers can call this method without a try block.
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
  }
  
// ==========================================================================//
// ========================= Declare Static Data ==========================
// ==========================================================================//
private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigCreateEventImpl.createEventImplClass == null ? (NIAsyncPPRCConfigCreateEventImpl.createEventImplClass=loadClass("com.ibm.storage.ess.ni.event.NIAsyncPPRCConfigCreateEventImpl")) : NIAsyncPPRCConfigCreateEventImpl.createEventImplClass);
/**
 * The logger initializer above runs before this field's own default assignment. Because the field
 * has no initializer, the Class value set during logger creation is kept.
 */
static Class createEventImplClass;
static Class sessionEventListenerClass;
 
} // end of class NIAsyncPPRCConfigCreateEventImpl
