package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigMasterStartEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/*
 * <p>Title: NIAsyncPPRCConfigMasterStartEventImpl </p>
 * <p>Description:  A class which implements the
 *  <code>NIAsyncPPRCConfigMasterStartEvent</code>
 *  interface. </p>
 */
public class NIAsyncPPRCConfigMasterStartEventImpl
  extends NIAsyncPPRCConfigMasterEventImpl
  implements NIAsyncPPRCConfigMasterStartEvent, Serializable {


  /**
   * This class adds no state. Its getters read the fields of NIAsyncPPRCConfigMasterEventImpl,
   * which that class keeps for each event.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create a <code> NIAsyncPPRCConfigMasterStartEventImpl</code> instance with  
   * default data values.
   */
  public NIAsyncPPRCConfigMasterStartEventImpl()
  {
  }

  /**
   * Creates a <code>NIAsyncPPRCConfigMasterStartEventImpl</code> instance with  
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
  public NIAsyncPPRCConfigMasterStartEventImpl(Date timeStamp, NISessionID sessionID, int cgIntervalTime, int extDistConsisTime, int maxDrainTime, NIESSID masterESS, NIResourceID masterSubordinateAssoc)  
  {
    super(timeStamp, sessionID, cgIntervalTime, extDistConsisTime, maxDrainTime, masterESS, masterSubordinateAssoc);
  }

  
// ==========================================================================//
// ========================= Declare Static Data ==========================
// ==========================================================================//
private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigMasterStartEventImpl.class);
 
} // end of class NIAsyncPPRCConfigMasterStartEventImpl
