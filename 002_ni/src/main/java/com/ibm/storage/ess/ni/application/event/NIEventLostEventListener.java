package com.ibm.storage.ess.ni.application.event;

/**
 NI_Event_Lost is an event sent when the event queue for the API 
 becomes full and an event cannot be added to the queue. 
  
  Errors that can occur on this scenario are any of the following
  NI_RC_EVENT_ERROR, NI_RC_EVENT_QUEUE_FULL, NI_RC_EVENT_BAD


   @see  NICopyServicesEventListener 
 */
public interface NIEventLostEventListener extends NIEventListener
{
    /**
     * Called when an event could not be added to the full API event queue.
     */
    public void process (NIEvent event);
}
