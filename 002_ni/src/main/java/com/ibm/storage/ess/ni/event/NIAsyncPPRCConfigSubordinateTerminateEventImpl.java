/*
 * A subordinate terminate event that adds no state or behaviour to its parent. Both constructors
 * only forward to the parent, which stores and returns the timestamp, session, master ESS ID and
 * subordinate ESS ID. Only its own type and the terminate event interface it implements
 * distinguish it from the start event.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigSubordinateTerminateEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIAsyncPPRCConfigSubordinateTerminateEventImpl 
  extends NIAsyncPPRCConfigSubordinateEventImpl
  implements NIAsyncPPRCConfigSubordinateTerminateEvent, Serializable
{
  private static final long serialVersionUID = 1L;
  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCConfigSubordinateTerminateEventImpl.class);
  
  
  public NIAsyncPPRCConfigSubordinateTerminateEventImpl()
  {
  }
  
  /**
   * The arguments go to the parent in the same order they arrive.
   */
  public NIAsyncPPRCConfigSubordinateTerminateEventImpl(Date timestamp, NISessionID sId, NIESSID mESS, NIESSID subESS)
  {
    super(timestamp, sId, mESS, subESS);
  }
  
}
