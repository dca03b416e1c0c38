package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * An NICommunicationExecutor is responsible for executing a particular
 * type of NICommunication.
 */
public abstract class NICommunicationExecutor
{
    private static final Logger logger = NILoggerFactory.getLogger(NICommunicationExecutor.class);

    /**
     * Execute events for particular communications
     *
     * @param comm A Communication object
     * @return The result of the communication
     */
    protected abstract NICommunication executeImpl(NICommunication comm);
    
    /**
     * This method is called from the NIHandler when recieving
     * a NICommunication message from a client. It will pass the 
     * comm object to the methods wich should execute it.
     * 
     * @param comm A Communication object
     * @return The result of the communication
     */
    final NICommunication execute(NICommunication comm)
    {
        logger.debug_detailed("NICommunicationExecutor: calling executeImpl");
     
        // execute is final and package-private, so NIHandler's call always logs and then
        // delegates. Subclasses supply only executeImpl, and its return value is written back to
        // the client as is.
        return executeImpl(comm);
    }
}
