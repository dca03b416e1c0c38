package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigSubordinateStartEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Subordinate start event. It adds no state; all values are held by the subordinate base class.
 */
public class NIAsyncPPRCConfigSubordinateStartEventImpl 
  extends NIAsyncPPRCConfigSubordinateEventImpl
  implements NIAsyncPPRCConfigSubordinateStartEvent, Serializable
{
  private static final long serialVersionUID = 1L;
  static Class subordinateStartEventImplClass;
  private static final Logger logger = NILoggerFactory.getLogger(subordinateStartEventImplClass == null ? (subordinateStartEventImplClass = classForName("com.ibm.storage.ess.ni.event.NIAsyncPPRCConfigSubordinateStartEventImpl")) : subordinateStartEventImplClass);
  
  
  /**
   * Leaves the master and subordinate IDs null.
   */
  public NIAsyncPPRCConfigSubordinateStartEventImpl()
  {
  }
  
  public NIAsyncPPRCConfigSubordinateStartEventImpl(Date timestamp, NISessionID sId, NIESSID mESS, NIESSID subESS)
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
