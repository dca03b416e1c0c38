package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCStatusEventListener provides event handling for
    PPRC status events. 

   @see NIPPRCEventListener
 */
public interface NIPPRCStatusEventListener extends NIPPRCEventListener
{
    /**
     * Receives PPRC status events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
