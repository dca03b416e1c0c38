package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigCreateEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Event type for a modified asynchronous PPRC configuration. Construction passes all values to the
 * superclass.
 */
public class NIAsyncPPRCConfigModifyEventImpl 
extends NIAsyncPPRCConfigEventImpl
implements NIAsyncPPRCConfigCreateEvent, Serializable {
   private static NISessionID sessionID = null;
  private static int cgIntervalTime = 0;
  private static int extDistConsisTime = 0;
  private static int maxDrainTime = 0;
  private static NIESSID masterESS = null;
  private static NIResourceID masterSubordinateAssoc = null;
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;
  
  static Class flashCopyEventImplClass;
  private static final Logger logger = NILoggerFactory.getLogger(flashCopyEventImplClass == null ? (flashCopyEventImplClass = classForName("com.ibm.storage.ess.ni.event.NIFlashCopyEventImpl")) : flashCopyEventImplClass);
  static Class sessionEventListenerClass;
  
  public NIAsyncPPRCConfigModifyEventImpl() {}
  
  public NIAsyncPPRCConfigModifyEventImpl(Date timestamp, NISessionID sId, int cgIntTime, int exDisTime, int maxDrain, NIESSID mESS, NIResourceID mSubAssoc) {
    super(timestamp, sId, cgIntTime, exDisTime, maxDrain, mESS, mSubAssoc);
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
   * Builds the listener type array on first call and reuses it afterwards; the array is shared by
   * all instances of this class.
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
   * The session listener type goes at index 0, ahead of the parent's types. With two parent types
   * the result has three entries: the session listener type, then the two parent types in their
   * original order.
   */
  private void buildListenerTypes()
  {
    Class[] parentTypes = super.getListenerTypes();
    listenerTypes = new Class[1 + parentTypes.length];
    // The listener class is looked up once and cached in a static field; later builds reuse it.
    listenerTypes[0] = (sessionEventListenerClass == null ? (sessionEventListenerClass = classForName("com.ibm.storage.ess.ni.application.event.NISessionEventListener")) : sessionEventListenerClass);
    
    System.arraycopy(parentTypes, 0, listenerTypes, 1, parentTypes.length);
  }
  
  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so class-name lookups in
   * static initializers need no try block. A missing class fails class initialization.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
