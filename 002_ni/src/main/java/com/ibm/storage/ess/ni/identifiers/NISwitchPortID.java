/*
 * Identifies a port on a switch by the switch identifier and a port byte, ordering first by switch
 * and then by port.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class is the identifier object for a switch port.
 * 
 */
public class NISwitchPortID extends NIResourceID  {
    private static final Logger logger = NILoggerFactory.getLogger(NISwitchPortID.class);

    private static final long serialVersionUID = 1L;
    private NISwitchID switchID;
    private byte port;

    public NISwitchPortID(NISwitchID switchID, byte port) {
        this.switchID = switchID;
        this.port = port;
    }

    public NISwitchID getSwitch() {
        return switchID;
    }

    public byte getPort() {
        return port;
    }

    public int compareTo(Object o) {
        NISwitchPortID switchPort = (NISwitchPortID) o;
        int result = switchID.compareTo(switchPort.switchID);

        // Ports are compared as signed bytes, so a port of 0x80 holds -128 and sorts before port
        // 0; the result is -1 or 1 rather than a difference.
        if ((result == 0) && (port != switchPort.port))
            result = (port < switchPort.port)?-1:1;

        return result;
    }
}
