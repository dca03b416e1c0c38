package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.event.NISessionEventListener;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Base event for asynchronous PPRC. It carries the session ID on top of the timestamp kept by
 * NIEventImpl.
 */
public class NIAsyncPPRCEventImpl
  extends NIEventImpl
  implements NIAsyncPPRCEvent, Serializable
{
  private NISessionID sessionID = null;
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;
  
  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCEventImpl.class);
  
  /**
   * The session ID stays null with this constructor.
   */
  public NIAsyncPPRCEventImpl() {}
  
  public NIAsyncPPRCEventImpl(Date timestamp, NISessionID sId)
  {
    super(timestamp);
    sessionID = sId;
  }
  

  

  public NISessionID getSession()
  {
    return sessionID;
  }
  
  

  /**
   * Computed once per class and then shared. Subclasses keep their own static arrays, so each
   * level builds its own list.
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
   * The session listener type is prepended to the parent's list. For a parent list of length n,
   * the result has n + 1 entries with the parent types at indexes 1 through n. The array is
   * filled before it is published, so a concurrent first call sees no empty entries.
   */
  private void buildListenerTypes()
  {
    Class[] parentTypes = super.getListenerTypes();
    Class[] types = new Class[1 + parentTypes.length];
    types[0] = NISessionEventListener.class;
    
    System.arraycopy(parentTypes, 0, types, 1, parentTypes.length);
    listenerTypes = types;
  }
  
}
