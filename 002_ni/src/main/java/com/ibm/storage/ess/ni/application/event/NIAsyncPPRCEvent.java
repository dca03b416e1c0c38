package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * The NIAsyncPPRCEvent provides notification of an asynchronous PPRC event.
 */
public interface NIAsyncPPRCEvent extends NIEvent
{
    /**
     * @return the session the event concerns
     */
    public NISessionID getSession();
}
