/*
 * An event object holding a timestamp, a session ID, three int timing values (consistency group
 * interval, extended distance consistency time, maximum drain time), a master ESS ID and a
 * master–subordinate association ID. The constructor passes every value to the parent and also
 * keeps each one in fields of this class, and the getters read only these fields. Listener types
 * are built once per class and held in a static field shared by all instances.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIAsyncPPRCConfigModifyEventImpl 
extends NIAsyncPPRCConfigEventImpl
implements NIAsyncPPRCConfigEvent, Serializable {
   /**
    * Set only by the seven-argument constructor; the no-argument constructor leaves this and the
    * fields below at null or zero.
    */
   private NISessionID sessionID = null;
  private int cgIntervalTime = 0;
  private int extDistConsisTime = 0;
  private int maxDrainTime = 0;
  private NIESSID masterESS = null;
  private NIResourceID masterSubordinateAssoc = null;
  /**
   * Static, so there is one cache per class for all instances; it is private, so it stays apart
   * from any parent field of the same name and is null until the first getListenerTypes call.
   */
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;
  
  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigModifyEventImpl.class);
  
  public NIAsyncPPRCConfigModifyEventImpl() {}
  
  /**
   * Values reach the parent constructor first and are then stored here, so the getters answer from
   * this class's fields.
   */
  public NIAsyncPPRCConfigModifyEventImpl(Date timestamp, NISessionID sId, int cgIntTime, int exDisTime, int maxDrain, NIESSID mESS, NIResourceID mSubAssoc) {
    super(timestamp, sId, cgIntTime, exDisTime, maxDrain, mESS, mSubAssoc);
    sessionID = sId;
    cgIntervalTime = cgIntTime;
    extDistConsisTime = exDisTime;
    maxDrainTime = maxDrain;
    masterESS = mESS;
    masterSubordinateAssoc = mSubAssoc;
  }
  

  public NISessionID getSession()
  {
    return sessionID;
  }
  
  
  public int getCGIntervalTime()
  {
    return cgIntervalTime;
  }
  
  
  public int getExtDistConsisTime()
  {
    return extDistConsisTime;
  }
  
  
  public int getMaxDrainTime()
  {
    return maxDrainTime;
  }
  
  
  public NIESSID getMasterESSID()
  {
    return masterESS;
  }
  
  
  public NIResourceID getMasterSubordinateAssoc()
  {
    return masterSubordinateAssoc;
  }
  
  
  /**
   * Later calls return the cached array itself, not a new copy, so every caller shares one array
   * object.
   */
  public Class[] getListenerTypes()
  {
    if (listenerTypes == null)
    {
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  
  /**
   * The parent's list is taken as it is: it already starts with the session listener type, so
   * each listener type appears once.
   */
  private void buildListenerTypes()
  {
    listenerTypes = super.getListenerTypes();
  }
  
}
