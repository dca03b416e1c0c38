/*
 * An event holding a timestamp and a session ID, which go to the parent's two-argument
 * constructor, plus a master ESS ID and a subordinate ESS ID kept in this class. It declares no
 * getListenerTypes, so the inherited one answers. The subordinate start and terminate event
 * classes extend it and add no state.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigSubordinateEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIAsyncPPRCConfigSubordinateEventImpl 
  extends NIAsyncPPRCConfigEventImpl
  implements NIAsyncPPRCConfigSubordinateEvent, Serializable
{
  private NIESSID masterESS = null;
  private NIESSID subordinateESS = null;
  private static NIResourceID masterSubordinateAssoc = null;
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;
  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigSubordinateEventImpl.class);
  
  
  /**
   * Both ESS IDs end up null, the same as their field initialisers.
   */
  public NIAsyncPPRCConfigSubordinateEventImpl()
  {
    masterESS = null;
    subordinateESS = null;
  }
  
  /**
   * Only the timestamp and session reach the parent; the two ESS IDs are kept here.
   */
  public NIAsyncPPRCConfigSubordinateEventImpl(Date timestamp, NISessionID sId, NIESSID mESS, NIESSID subESS)
  {
    super(timestamp, sId);
    masterESS = mESS;
    subordinateESS = subESS;
  }
  
  public NIESSID getMasterESSID()
  {
    return masterESS;
  }
  
  public NIESSID getSubordinateESSID()
  {
    return subordinateESS;
  }
  
}
