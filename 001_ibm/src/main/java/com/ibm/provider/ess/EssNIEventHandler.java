package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;

/**
 * Handles the events that the Internal Server of one device sends.
 */
public class EssNIEventHandler
{
    private String apiIpAddress = null;

    /**
     * Makes the handler for the device at the API address.
     *
     * @param apiIpAddress the API address of the device
     */
    public EssNIEventHandler(String apiIpAddress)
    {
        this.apiIpAddress = apiIpAddress;
    }

    /**
     * Starts or stops handling the device's events.
     *
     * @param start true to start, false to stop
     */
    public void handleEvents(boolean start)
    {
        TransactionThread.log.debugMessage((start ? "Start" : "Stop") + " handling events of Internal Server", apiIpAddress);
    }
}
