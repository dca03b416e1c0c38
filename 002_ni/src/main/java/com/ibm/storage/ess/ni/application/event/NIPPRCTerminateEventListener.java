package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCTerminateEventListener provides event handling for
    PPRC terminate events. 

   @see NIPPRCEventListener
 */
public interface NIPPRCTerminateEventListener extends NIPPRCEventListener
{
    /**
     * Receives PPRC terminate events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
