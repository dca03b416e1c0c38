/*
 * A status event holding a timestamp and a session ID, which the parent stores, plus a master ESS
 * ID stored here. Its listener types come from NIAsyncPPRCEventImpl, whose list starts with the
 * session listener type. They are cached in a static field on the first getListenerTypes call.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

public class NIAsyncPPRCStatusEventImpl
  extends NIAsyncPPRCEventImpl
  implements NIAsyncPPRCStatusEvent, Serializable
{
  private NIESSID masterESS = null;
  /**
   * After the first build this holds the very array the parent caches, not a copy, so both classes
   * hand out the same object.
   */
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;
  
  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStatusEventImpl.class);
  
  public NIAsyncPPRCStatusEventImpl() {
    masterESS = null;
  }
  
  /**
   * Session and timestamp go to the parent; only the master ESS ID is stored here.
   */
  public NIAsyncPPRCStatusEventImpl(Date timestamp, NISessionID sId, NIESSID mESS)
  {
    super(timestamp, sId);
    masterESS = mESS;
  }
  

  

  

  public NIESSID getMasterESSID()
  {
    return masterESS;
  }
  
  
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
