package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.GenericProvider;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.services.NIEventService;

/**
 * Handles the events that the Internal Server of one device sends: while it handles them, it
 * listens for every event of the device's NI event service and passes each on as a process
 * indication of the provider.
 */
public class EssNIEventHandler implements NIEventListener
{
    private GenericProvider provider = null;
    private String apiIpAddress = null;
    private NIServices niServices = null;

    /**
     * Makes the handler for the device at the API address.
     *
     * @param provider     the provider the indications are from
     * @param apiIpAddress the API address of the device
     * @param niServices   the device's NI client services
     */
    public EssNIEventHandler(GenericProvider provider, String apiIpAddress, NIServices niServices)
    {
        this.provider = provider;
        this.apiIpAddress = apiIpAddress;
        this.niServices = niServices;
    }

    /**
     * Starts or stops handling the device's events, by adding or removing this listener on the
     * event service of the current connection.
     *
     * @param start true to start, false to stop
     */
    public void handleEvents(boolean start)
    {
        TransactionThread.log.debugMessage((start ? "Start" : "Stop") + " handling events of Internal Server", apiIpAddress);
        // The service is fetched on every call, so start and stop act on the current connection;
        // null means not connected, and then no listener is added or removed.
        NIEventService events = niServices.getEventService();
        if (events == null)
        {
            TransactionThread.log.debugMessage("No connection to Internal Server", apiIpAddress);
            return;
        }
        // A failure to add or remove the listener is logged here and never thrown to the caller.
        try
        {
            if (start)
                events.addListener(this);
            else
                events.removeListener(this);
        }
        catch (Exception e)
        {
            TransactionThread.log.exception(e);
        }
    }

    /**
     * Passes an event on as a process indication.
     *
     * @param event the event
     */
    public void process(NIEvent event)
    {
        // The event's toString becomes the indication text, e.g. "Event from Internal Server at
        // localhost: ...NISessionEventImpl...".
        EssCLICmdHandler.sendProcessIndication(provider, "Event from Internal Server at " + apiIpAddress + ": " + event);
    }
}
