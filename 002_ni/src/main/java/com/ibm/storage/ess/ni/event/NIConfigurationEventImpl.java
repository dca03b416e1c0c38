package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIConfigurationEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * Base event for changes of a storage server's configuration.
 */
public class NIConfigurationEventImpl
  extends NIEventImpl
  implements Serializable
{
  /**
   * Lazily built, shared per class. Concurrent first calls may each build an equal array.
   */
  private static Class[] listenerTypes = null;
  private static final long serialVersionUID = 1L;

  private static final Logger logger = NILoggerFactory.getLogger(NIConfigurationEventImpl.class);

  /**
   * Creates an event stamped with the current time, as used to register for this event type.
   */
  public NIConfigurationEventImpl() {}

  public NIConfigurationEventImpl(Date timestamp)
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
   * The NIConfigurationEventListener type is prepended to the parent's list.
   */
  private void buildListenerTypes()
  {
    Class[] parentTypes = super.getListenerTypes();
    Class[] types = new Class[1 + parentTypes.length];
    types[0] = NIConfigurationEventListener.class;
    // A copy keeps the parent's cached array unchanged. The most specific listener type ends up
    // first.
    System.arraycopy(parentTypes, 0, types, 1, parentTypes.length);
    listenerTypes = types;
  }
}
