/*
 * A subordinate start event that adds no state or behaviour to its parent. Both constructors only
 * forward to the parent, so the timestamp, session, master ESS ID and subordinate ESS ID are
 * stored and read there. Its distinct type and the start event interface it implements are what
 * set it apart.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigSubordinateStartEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIAsyncPPRCConfigSubordinateStartEventImpl 
  extends NIAsyncPPRCConfigSubordinateEventImpl
  implements NIAsyncPPRCConfigSubordinateStartEvent, Serializable
{
  private static final long serialVersionUID = 1L;
  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigSubordinateStartEventImpl.class);
  
  
  public NIAsyncPPRCConfigSubordinateStartEventImpl()
  {
  }
  
  /**
   * All four arguments pass unchanged to the parent constructor.
   */
  public NIAsyncPPRCConfigSubordinateStartEventImpl(Date timestamp, NISessionID sId, NIESSID mESS, NIESSID subESS)
  {
    super(timestamp, sId, mESS, subESS);
  }
  
}
