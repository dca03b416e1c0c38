package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class defines the common identifier attributes for all the host ports.
 * 
 */
public abstract class NIHostPortID extends NIResourceID {

    private static final Logger logger = NILoggerFactory.getLogger(NIHostPortID.class);

    /**
     * Both port kinds expose the owning ESS and a port number, so callers can handle them without
     * knowing which kind they have.
     */
    public abstract NIESSID getESS();
    public abstract int getPortID();
    /**
     * A sentinel value for a port number that is not known; subclasses take it as an ordinary int.
     */
    public final static int UNKNOWN_PORTID = -1;
    private static final long serialVersionUID = 1L;
}
