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
  // ---- Private Data Members 
  //
  private NISessionID          sessionID;
  /**
   * Each event keeps the values given to its constructor; the no-argument constructor leaves
   * zero for the ints and null for the objects.
   */
  private int                  cgIntervalTime;
  private int                  extDistConsisTime;
  private int                  maxDrainTime;
  private NIESSID              masterESS;
  private NIResourceID         masterSubordinateAssoc;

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
    super(timeStamp, sessionID, cgIntervalTime, extDistConsisTime, maxDrainTime, masterESS, masterSubordinateAssoc);
    this.sessionID = sessionID;
    this.cgIntervalTime = cgIntervalTime;
    this.extDistConsisTime = extDistConsisTime;
    this.maxDrainTime = maxDrainTime;
    this.masterESS = masterESS;
    this.masterSubordinateAssoc = masterSubordinateAssoc;
  }

  /**
   * Returns the name of the PPRC copy session associated with the event.
   * @return the <code>NISessionID</code> object which identifies the PPRC copy session associated
   * with this event.
   */
  public NISessionID getSession() {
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
		
	return listenerTypes;
  }


  /*
   * This method fills in the listener types for 
   * this specific application event. The superclass's list already starts
   * with the session listener type, so it is taken as it is.
   */
  private void buildListenerTypes()
  {
	listenerTypes = super.getListenerTypes();
  }

// ==========================================================================//
// ========================= Declare Static Data ==========================
// ==========================================================================//
private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigCreateEventImpl.class);
 
} // end of class NIAsyncPPRCConfigCreateEventImpl
