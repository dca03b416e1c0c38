package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class defines the identifier object for an ESCON port.
 * 
 */
public class NIESCONPortID extends NIHostPortID {
    private static final Logger logger = NILoggerFactory.getLogger(NIESCONPortID.class);

    private static final long serialVersionUID = 1L;
    private NIESSID ess;
    private int portID;

    public NIESCONPortID(NIESSID ess, int portID) {
        this.ess  = ess;
        this.portID = portID;
    }

    public NIESSID getESS() {
        return ess;
    }

    public int getPortID() {
        return portID;
    }

    /**
     * An ESCON port always sorts before any FCP port; otherwise ports are ordered by ESS, then by
     * port number. Any other type fails the cast.
     */
    public int compareTo(Object o) {
        int result = 0;

        if (o instanceof NIFCPPortID) {
            return -1; // the NIEscon port should have a lower value than a FCP port
        }		

        result = ess.compareTo(((NIESCONPortID)o).getESS());
        if (result != 0) 
            return result;

        // Subtraction is safe for port numbers of ordinary size, such as UNKNOWN_PORTID (-1)
        // against 255, which gives -256.
        return portID - ((NIESCONPortID)o).getPortID();
    }
}
