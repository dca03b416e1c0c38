package com.ibm.storage.ess.ni.application.event;

/**
    The NIPPRCLogicalPathEventListener provides event handling for
    PPRC logical path events. 

   @see NIPPRCPathEventListener
 */
public interface NIPPRCLogicalPathEventListener extends NIPPRCPathEventListener
{
    /**
     * Receives PPRC logical path events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
