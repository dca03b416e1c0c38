package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Date;

/**
 * Base of every network interface event. An event travels from the server to the client
 * on the event connection, and an instance of each event type a client listens for travels
 * the other way to register the client for that type.
 */
public class NIEventImpl
  implements NIEvent, NICommunication
{
  private Date timestamp = null;
  /**
   * Every subclass declares its own field of this name, so this list always holds only
   * NIEventListener.
   */
  private static Class[] listenerTypes = {NIEventListener.class};
  private static final long serialVersionUID = 1L;

  private static final Logger logger = NILoggerFactory.getLogger(NIEventImpl.class);

  /**
   * Creates an event stamped with the current time.
   */
  public NIEventImpl()
  {
    timestamp = new Date();
  }

  public NIEventImpl(Date timestamp)
  {
    // The Date is stored as given, not copied, and null is accepted.
    this.timestamp = timestamp;
  }

  public Date getDate()
  {
    return timestamp;
  }

  /**
   * The listener types that receive this event, the most specific first. Each subclass
   * prepends its own listener type to its parent's list.
   * @return the listener types; the base list holds only NIEventListener
   */
  public Class[] getListenerTypes()
  {
    // Every caller gets the same array, so changing it changes the list for all events.
    return listenerTypes;
  }

  public String toString()
  {
    return getClass().getName() + "[" + timestamp + "]";
  }
}
