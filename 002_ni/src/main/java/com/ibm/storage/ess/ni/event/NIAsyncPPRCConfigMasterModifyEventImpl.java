package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigMasterModifyEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/*
 * <p>Title: NIAsyncPPRCConfigMasterModifyEventImpl </p>
 * <p>Description:  A class which implements the
 *  <code>NIAsyncPPRCConfigMasterModifyEvent</code>
 *  interface. </p>
 */
public class NIAsyncPPRCConfigMasterModifyEventImpl
  extends NIAsyncPPRCConfigMasterEventImpl
  implements NIAsyncPPRCConfigMasterModifyEvent, Serializable {


  /**
   * All state is kept by NIAsyncPPRCConfigMasterEventImpl, for each event.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create a <code> NIAsyncPPRCConfigMasterModifyEventImpl</code> instance with  
   * default data values.
   */
  public NIAsyncPPRCConfigMasterModifyEventImpl()
  {
  }

  /**
   * Creates a <code>NIAsyncPPRCConfigMasterModifyEventImpl</code> instance with  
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
  public NIAsyncPPRCConfigMasterModifyEventImpl(Date timeStamp, NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxDrainTime, NIESSID masterESS, NIResourceID masterSubordinateAssoc) 
  {
    // The seven-argument constructor stores the values in this event's fields of
    // NIAsyncPPRCConfigMasterEventImpl.
    super(timeStamp, sessionID, cgIntervalTime, extDistConsisTime, maxDrainTime, masterESS, masterSubordinateAssoc);
  }

  
// ==========================================================================//
// ========================= Declare Static Data ==========================
// ==========================================================================//
private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigMasterModifyEventImpl.class);
 
} // end of class NIAsyncPPRCConfigMasterModifyEventImpl
