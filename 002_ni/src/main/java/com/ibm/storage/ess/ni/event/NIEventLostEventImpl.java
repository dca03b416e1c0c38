package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Event that tells a client that events were lost. The reason is 1 when the communication
 * was lost, 3 when an event queue was full and 6 when the connection was lost.
 */
public class NIEventLostEventImpl
  extends NIEventImpl
  implements Serializable
{
  private short reason = 0;
  /**
   * This class's own list, hiding NIEventImpl's field of the same name. It stays null until first
   * requested.
   */
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;

  private static final Logger logger = NILoggerFactory.getLogger(NIEventLostEventImpl.class);

  /**
   * The reason stays 0 with this constructor, as used to register for this event type.
   */
  public NIEventLostEventImpl() {}

  /**
   * The reason is kept as given, with no range check.
   */
  public NIEventLostEventImpl(Date timestamp, short reason)
  {
    super(timestamp);
    this.reason = reason;
  }

  /**
   * @return why the events were lost
   */
  public short getReason()
  {
    return reason;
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
   * The NIEventLostEventListener type is prepended to the parent's list.
   */
  private void buildListenerTypes()
  {
    // A super call is not virtual, so this yields NIEventImpl's list and never this override.
    Class[] parentTypes = super.getListenerTypes();
    Class[] types = new Class[1 + parentTypes.length];
    types[0] = NIEventLostEventListener.class;
    // Result: NIEventLostEventListener, then NIEventListener.
    System.arraycopy(parentTypes, 0, types, 1, parentTypes.length);
    listenerTypes = types;
  }

  public String toString()
  {
    // Example output: the class name, the bracketed timestamp, then " reason 3".
    return super.toString() + " reason " + reason;
  }
}
