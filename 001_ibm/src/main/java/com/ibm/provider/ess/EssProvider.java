package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The device provider. For each device the host hands it, it keeps the NI client services of the
 * device's API server and their event handler, keyed by the device's API address; it connects
 * the services in the background and starts the cleanup of the device's performance statistics.
 */
public class EssProvider extends GenericProvider
{
    /** NIServices of each device, keyed by apiIpAddress. */
    private Hashtable services = new Hashtable();

    /** EssNIEventHandler of each device, keyed by apiIpAddress. */
    private Hashtable eventHandlers = new Hashtable();

    /**
     * Joins a device: makes its NI client services for the API address, user and password, and
     * their event handler, then starts the thread that connects them and the cleanup of the
     * device's performance statistics.
     *
     * @param device the device
     * @throws Exception when the API address can't be resolved or the NI jars don't match
     */
    public synchronized void addDevice(DeviceConfiguration device) throws Exception
    {
        // If the address can't be resolved, getByName throws before either map is changed, so no
        // half-joined device is left behind.
        NIServices niServices = new NIServices(new NIServicesInfo(InetAddress.getByName(device.apiIpAddress)),
                                               new NIAuthenticationInfo(device.userName, device.password));
        EssNIEventHandler handler = new EssNIEventHandler(this, device.apiIpAddress, niServices);
        // Joining the same address again replaces both entries, and the earlier services and
        // handler can no longer be reached through this provider.
        services.put(device.apiIpAddress, niServices);
        eventHandlers.put(device.apiIpAddress, handler);

        // The connect thread takes a list of services; one device gives a list with one entry.
        Vector connect = new Vector();
        connect.add(niServices);
        EssNIConnectThread connectThread = new EssNIConnectThread(this, connect, handler);
        // Both background threads are daemons, so they never keep the JVM alive on their own.
        connectThread.setDaemon(true);
        connectThread.start();
        CleanupPerfsStats cleanup = new CleanupPerfsStats(device);
        cleanup.setDaemon(true);
        cleanup.start();
        TransactionThread.log.debugMessage("Device joined", device.apiIpAddress);
    }

    /**
     * @param apiIpAddress the API address of a device
     * @return the device's NIServices, or null for a device that was not joined
     */
    public synchronized Object getAPIService(String apiIpAddress)
    {
        // Synchronized like addDevice, so a lookup never sees the services of a device whose
        // handler is not yet stored.
        return services.get(apiIpAddress);
    }

    /**
     * @param apiIpAddress the API address of a device
     * @return the device's event handler, or null for a device that was not joined
     */
    public synchronized EssNIEventHandler getEventHandler(String apiIpAddress)
    {
        return (EssNIEventHandler) eventHandlers.get(apiIpAddress);
    }
}
