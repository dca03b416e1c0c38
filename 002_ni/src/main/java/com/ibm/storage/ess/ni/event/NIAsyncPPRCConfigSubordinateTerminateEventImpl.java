package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigSubordinateTerminateEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Subordinate terminate event. It adds no state; all values are held by the subordinate base
 * class.
 */
public class NIAsyncPPRCConfigSubordinateTerminateEventImpl 
  extends NIAsyncPPRCConfigSubordinateEventImpl
  implements NIAsyncPPRCConfigSubordinateTerminateEvent, Serializable
{
  private static final long serialVersionUID = 1L;
  static Class subordinateTerminateEventImplClass;
  private static final Logger logger = NILoggerFactory.getLogger(subordinateTerminateEventImplClass == null ? (subordinateTerminateEventImplClass = classForName("com.ibm.storage.ess.ni.event.NIAsyncPPRCConfigSubordinateTerminateEventImpl")) : subordinateTerminateEventImplClass);
  
  
  /**
   * Leaves the master and subordinate IDs null.
   */
  public NIAsyncPPRCConfigSubordinateTerminateEventImpl()
  {
  }
  
  public NIAsyncPPRCConfigSubordinateTerminateEventImpl(Date timestamp, NISessionID sId, NIESSID mESS, NIESSID subESS)
  {
    super(timestamp, sId, mESS, subESS);
  }
  
  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so the logger lookup in
   * the static initializer needs no try block. A missing class fails class initialization.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
