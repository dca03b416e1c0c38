package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCEstablishEventListener provides event handling for
    PPRC establish events. 

   @see NIPPRCEventListener 
 */
public interface NIPPRCEstablishEventListener extends NIPPRCEventListener
{
    /**
     * Receives PPRC establish events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
