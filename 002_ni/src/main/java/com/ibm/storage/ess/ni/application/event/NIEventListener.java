package com.ibm.storage.ess.ni.application.event;

/**
 * The NIEventListener is the root of the network interface event listeners.
 *
 * @see NIEvent
 */
public interface NIEventListener
{
    /**
     * Receives an event of a type the listener registered for.
     */
    public void process (NIEvent event);
}
