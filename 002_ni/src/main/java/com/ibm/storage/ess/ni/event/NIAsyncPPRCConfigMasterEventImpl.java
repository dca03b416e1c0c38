package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigMasterEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/*
 * <p>Title: NIAsyncPPRCConfigMasterEventImpl</p>
 * <p>Description: A class which implements the 
 *  <code>NIAsyncPPRCConfigMasterEvent</code> interface.</p>
 */
public class NIAsyncPPRCConfigMasterEventImpl
    extends NIAsyncPPRCConfigEventImpl
    implements NIAsyncPPRCConfigMasterEvent, Serializable {



  //
  // ---- Private Data Members 
  //
  private int                  cgIntervalTime;
  /**
   * These fields hide the superclass's fields of the same names. Only constructors of this class
   * write them, for each event.
   */
  private int                  extDistConsisTime;
  private int                  maxDrainTime;
  private NIESSID              masterESS;
  private NIResourceID         masterSubordinateAssoc;

  /**
   * This is a cache separate from the superclass's listenerTypes. It is filled from the
   * superclass's list on first use.
   */
  private static Class[]             listenerTypes = null;
  private static final long serialVersionUID = 1L;

  /**
   * Create a <code> NIAsyncPPRCConfigMasterEventImpl</code> instance with  
   * default data values.
   */
  public NIAsyncPPRCConfigMasterEventImpl()
  {
      // The defaults match NIAsyncPPRCConfigEventImpl: 0, 50 and 4.
      cgIntervalTime=0;
      extDistConsisTime=50;
      maxDrainTime=4;
      masterESS=null;
      masterSubordinateAssoc=null;
    
  }

  /**
   * Creates a <code>NIAsyncPPRCConfigMasterEventImpl</code> instance with  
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
  public NIAsyncPPRCConfigMasterEventImpl(Date timeStamp, NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxDrainTime, NIESSID masterESS, NIResourceID masterSubordinateAssoc) 
  {
     // The two-argument superclass constructor keeps only the session. The other values are kept
     // in the fields of this class.
     super(timeStamp,sessionID);
     this.cgIntervalTime = cgIntervalTime;
     this.extDistConsisTime = extDistConsisTime;
     this.maxDrainTime = maxDrainTime;
     this.masterESS = masterESS;
     this.masterSubordinateAssoc = masterSubordinateAssoc;
  }

  
  
  
  /**
   * Returns the time interval between formation of consistency groups.
   * @return  the time interval between consistency groups
   */
  public int getCGIntervalTime() {
	// This reads this class's field, not the superclass one.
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
		
	// Each call returns the shared cached array, so a caller that changes it affects every later
	// caller.
	return listenerTypes;
  }


  /*
   * This method fills in the listener types for 
   * this specific application event.
   */
  private void buildListenerTypes()
  {
	// super.getListenerTypes builds the superclass's cache if it is still empty. That list already
	// starts with the session listener type, so it is taken as it is.
	listenerTypes = super.getListenerTypes();
  }

// ==========================================================================//
// ========================= Declare Static Data ==========================
// ==========================================================================//
private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigMasterEventImpl.class);
 
} // end of class NIAsyncPPRCConfigMasterEventImpl
