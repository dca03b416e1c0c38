package com.ibm.storage.ess.ni.application.event;

/**
 * The NIAsyncPPRCEventListener provides event handling for asynchronous PPRC events.
 *
 * @see NIEventListener
 */
public interface NIAsyncPPRCEventListener extends NIEventListener
{
    /**
     * Receives asynchronous PPRC events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
