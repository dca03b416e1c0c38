package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class is just a test object for the client-server connection
 */
public final class NITestCommunication implements NICommunication
{
    /**
     * Carries no data. NIHandler echoes it back unchanged, so isConnectionAlive tests only the
     * round trip.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NITestCommunication.class);

    /**
     * The identification number for this class when serialized.
     */
    private final static long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public NITestCommunication()
    {
        logger.enter("NITestCommunication", "<init>");
    }
    
}
