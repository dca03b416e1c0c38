package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Exception to indicate that the communication in question is not supported.
 */
public class NICommunicationNotSupportedException extends Exception
{
    private static final Logger logger = NILoggerFactory.getLogger(NICommunicationNotSupportedException.class);

    /** The communication that causes the exception */
    private NICommunication comm;
    
    /**
     * Constructor used without a descriptive message.
     *  
     * @param comm The NICommunication that was not supported
     */
    public NICommunicationNotSupportedException(NICommunication comm)
    {
        // With no message given, getMessage() returns null.
        this(comm, null);
    }

    /**
     * Constructor used to set the exception with a descriptive message.
     *
     * @param comm the communication
     * @param msg the error message
     */
    public NICommunicationNotSupportedException(NICommunication comm, String msg)
    {
        super(msg);
        // Kept so the caller can see which request was rejected. NIInitiator passes the
        // communication it sent, not the reply it got.
        this.comm = comm;
    }

    /** 
     * Returns the NICommunication that was not supported.
     */
    public NICommunication getCommunication()
    {
        return comm;
    }
}
