package com.ibm.storage.ess.ni.application.event;

/**
    The NIUnknownEventListener provides a default method of addressing 
    events that are received by the client application for which there 
    is no registered callback for that event type.
 */
public interface NIUnknownEventListener extends NIEventListener
{
   /**
    * Fallback callback for events whose type has no registered listener, so callers must not
    * assume a specific subtype.
    */
   public void process (NIEvent event);
}
