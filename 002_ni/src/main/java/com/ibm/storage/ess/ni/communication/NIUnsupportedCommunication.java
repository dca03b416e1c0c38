package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Response sent back when a received communication is not supported.
 */
public class NIUnsupportedCommunication implements NICommunication
{
    private static final Logger logger = NILoggerFactory.getLogger(NIUnsupportedCommunication.class);

    /**
     * The identification number for this class when serialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    NIUnsupportedCommunication()
    {
        // The constructor is package-private, so only classes in this package, such as NIHandler,
        // create it. NIInitiator turns its receipt into NICommunicationNotSupportedException.
        logger.enter("NIUnsupportedCommunication", "<init>");
    }
    
}
