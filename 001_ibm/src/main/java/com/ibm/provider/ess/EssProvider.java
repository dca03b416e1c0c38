package com.ibm.provider.ess;

import com.ibm.provider.common.GenericProvider;

import java.util.Hashtable;

/**
 * The device provider. It keeps the objects that serve each device, keyed by the device's API
 * address.
 */
public class EssProvider extends GenericProvider
{
    /** EssNIEventHandler of each device, keyed by apiIpAddress. */
    private Hashtable eventHandlers = new Hashtable();

    /**
     * Returns the event handler of the device at the API address, made the first time it is
     * asked for.
     *
     * @param apiIpAddress the API address of the device
     * @return the device's event handler
     */
    public synchronized EssNIEventHandler getEventHandler(String apiIpAddress)
    {
        EssNIEventHandler handler = (EssNIEventHandler) eventHandlers.get(apiIpAddress);
        if (handler == null)
        {
            handler = new EssNIEventHandler(apiIpAddress);
            eventHandlers.put(apiIpAddress, handler);
        }
        return handler;
    }
}
