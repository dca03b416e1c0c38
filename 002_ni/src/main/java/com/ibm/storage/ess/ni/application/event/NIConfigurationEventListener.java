package com.ibm.storage.ess.ni.application.event;

/**
    The NIConfigurationEventListener provides event handling for
    configuration events. 
 */
public interface NIConfigurationEventListener extends NIEventListener
{
    /**
     * Receives configuration events, passed in as the base NIEvent type.
     */
    public void process (NIEvent event);
}
