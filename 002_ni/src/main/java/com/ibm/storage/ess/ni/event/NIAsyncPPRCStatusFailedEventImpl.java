package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFailedEvent;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFailedEventListener;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Status event sent when the asynchronous PPRC process of a session fails to form a consistency group.
 */
public class NIAsyncPPRCStatusFailedEventImpl
  extends NIAsyncPPRCStatusEventImpl
  implements NIAsyncPPRCStatusFailedEvent, Serializable
{
  /**
   * Shared by all instances and built on first use without locking. Two threads may both build it,
   * but each gets the same contents.
   */
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;

  private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStatusFailedEventImpl.class);

  /**
   * The session and master IDs stay null with this constructor.
   */
  public NIAsyncPPRCStatusFailedEventImpl() {}

  public NIAsyncPPRCStatusFailedEventImpl(Date timestamp, NISessionID sId, NIESSID mESS)
  {
    super(timestamp, sId, mESS);
  }

  /**
   * Computed once and shared by all instances of this class.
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
   * The NIAsyncPPRCStatusFailedEventListener type is prepended to the parent's list.
   */
  private void buildListenerTypes()
  {
    Class[] parentTypes = super.getListenerTypes();
    Class[] types = new Class[1 + parentTypes.length];
    types[0] = NIAsyncPPRCStatusFailedEventListener.class;
    // The parent's array is copied, not changed, so the parent's cached list stays intact. If the
    // parent returns [A, B], this yields [NIAsyncPPRCStatusFailedEventListener, A, B].
    System.arraycopy(parentTypes, 0, types, 1, parentTypes.length);
    listenerTypes = types;
  }
}
