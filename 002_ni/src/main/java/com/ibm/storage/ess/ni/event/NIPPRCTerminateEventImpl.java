package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIPPRCTerminateEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Event sent when a PPRC pair is terminated.
 */
public class NIPPRCTerminateEventImpl
  extends NIPPRCEventImpl
  implements Serializable
{
  /**
   * This class's own list, hiding the parent's field of the same name. It stays null until first
   * requested.
   */
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;

  private static final Logger logger = NILoggerFactory.getLogger(NIPPRCTerminateEventImpl.class);

  /**
   * Creates an event stamped with the current time, as used to register for this event type.
   */
  public NIPPRCTerminateEventImpl() {}

  public NIPPRCTerminateEventImpl(Date timestamp)
  {
    super(timestamp);
  }

  /**
   * Computed once per class and then shared.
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
   * The NIPPRCTerminateEventListener type is prepended to the parent's list.
   */
  private void buildListenerTypes()
  {
    // A super call is not virtual, so this yields NIPPRCEventImpl's list and never this override.
    Class[] parentTypes = super.getListenerTypes();
    Class[] types = new Class[1 + parentTypes.length];
    // Result: NIPPRCTerminateEventListener, NIPPRCEventListener, then the rest of the parent's
    // list.
    types[0] = NIPPRCTerminateEventListener.class;
    System.arraycopy(parentTypes, 0, types, 1, parentTypes.length);
    listenerTypes = types;
  }
}
