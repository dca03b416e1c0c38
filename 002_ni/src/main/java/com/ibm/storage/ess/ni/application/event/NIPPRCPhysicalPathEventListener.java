package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCPhysicalPathEventListener provides event handling for
    PPRC path events. 

   @see NIPPRCPathEventListener
 */
public interface NIPPRCPhysicalPathEventListener extends NIPPRCPathEventListener
{
    /**
     * Receives PPRC physical path events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
