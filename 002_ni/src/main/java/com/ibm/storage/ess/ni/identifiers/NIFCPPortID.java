package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class defines the identifier object for an FCP port.
 * 
 */
public class NIFCPPortID extends NIHostPortID {
    private static final Logger logger = NILoggerFactory.getLogger(NIFCPPortID.class);

    private static final long serialVersionUID = 1L;
    private NIESSID ess;
    private int portID;

    public NIFCPPortID(NIESSID ess, int portID) {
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
     * An FCP port always sorts after any ESCON port, mirroring NIESCONPortID; otherwise ports are
     * ordered by ESS, then by port number.
     */
    public int compareTo(Object o) {
        int result = 0;

        if (o instanceof NIESCONPortID) {
            return 1; // the NIEscon port should have a lower value than a FCP port
        }		

        result = ess.compareTo(((NIFCPPortID)o).getESS());
        if (result != 0) 
            return result;

        return portID - ((NIFCPPortID)o).getPortID();
    }
}
