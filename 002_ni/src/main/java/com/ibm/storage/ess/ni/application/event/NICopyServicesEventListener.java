package com.ibm.storage.ess.ni.application.event;

/**
    The NICopyServicesEventListener interface exposes a common base 
    event listener interface for Copy Services where no specific type
    of Copy Services information is required.
 */
public interface NICopyServicesEventListener extends NIEventListener
{
    /**
     * Common callback shared by all Copy Services listeners that extend this interface.
     */
    public void process (NIEvent event);
}
