package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.Socket;

/**
 * Thread to handle data exchange w/ port and server.
 */
public class NIHandler extends Thread
{
    private static final Logger logger = NILoggerFactory.getLogger(NIHandler.class);

    /**
     * Admits only the classes that NI communications carry: the NI classes, the parts of the
     * server exceptions they hold (stack trace, Integer or Long parameter), the dates of events
     * and the vectors of query results. Reading any other class fails with InvalidClassException.
     */
    static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
        "com.ibm.storage.ess.ni.**;java.lang.Throwable;java.lang.Exception;java.lang.StackTraceElement;"
        + "java.util.Collections$EmptyList;java.lang.Number;java.lang.Integer;java.lang.Long;"
        + "java.util.Date;java.util.Vector;java.lang.Object;!*");

    /**
     * Establishes the physical connection between client and server.
     */
    private Socket initiatorConnection = null;

    /**
     * The ObjectInputStream wraps the physical object which is used to receive
     * data from the client.
     */
    private ObjectInputStream in = null;
    /**
     * The ObjectOutputStream wraps the physical object which is used to send
     * data to the client.
     */
    private ObjectOutputStream out = null;
    /**
     * Maintain a reference to the executor for the execute call.
     */
    private NICommunicationExecutor executor;

    /**
     * this member holds the monitor class reference
     * which gets notified about connection problems and
     * unsupported communications.
     */
    private NIHandlerMonitor monitor;

    /**
     * Tells the NIHandler to terminate
     */
    private volatile boolean running = false;

    /**
     * Constructs the NIHandler class for a given socket.
     * 
     * @param connection the given Socket
     * @param executor Class which implements a executeCommand Method
     */
    public NIHandler(Socket connection, NICommunicationExecutor executor)
    {
        // The thread is started separately. setMonitor has to happen before start() for setup
        // failures to reach the monitor.
        super("NIHandlerThread");
        this.initiatorConnection = connection;
        this.executor = executor;
        monitor = null;
        in = null;
        out = null;
    }
    
    /**
     * This method handles the connection between Client and
     * Port using the in and out references.
     * The received NICommunicaitions are passed to the executor for
     * further processing. The answer from the executor etc.. is
     * then send back to the port. This allows to queue multiple 
     * request in the in/out streams wich can be handled by the 
     * spawning thread for every client.
     */
    public void run()
    {
        // without a connection, quit this handler
        try
        {
            // The thread ends before running is set, so close() is not needed in this case.
            if (initiatorConnection == null)
            {
                if (monitor != null)
                    monitor.handleConnectionProblem(this);

                return;
            }

            // The output stream is created first because the ObjectInputStream constructor blocks
            // until the peer's stream header arrives. NIInitiator creates its input first, which
            // pairs with this order; if both sides opened input first, both would wait forever.
            out = new ObjectOutputStream(initiatorConnection.getOutputStream());
            in = new ObjectInputStream(initiatorConnection.getInputStream());
            // The filter must be in place before the first readObject. The constructor above reads
            // only the stream header.
            in.setObjectInputFilter(FILTER);
        }
        catch (IOException e0)
        {
            if (monitor != null)
                monitor.handleConnectionProblem(this);

            return;
        }

        // read a command from the client          
        NICommunication recCommunication = null;
        
        // the NIHandler thread has started running
        running = true;

        // loop to permit multiple client requests for full session.
        while(running)
        {
            try
            {
                // A filtered class fails with InvalidClassException. Any other object type causes
                // a ClassCastException, which is only logged: nothing is written back, and the
                // loop reads on.
                recCommunication = (NICommunication)in.readObject();
                logger.debug_detailed("received NICommunication");
                
                // Check if it is a test communication
                if( recCommunication instanceof NITestCommunication )
                    sendResponse(recCommunication);
                else
                    sendResponse(executor.execute(recCommunication));
            }
            catch (ClassNotFoundException cnf)
            {
                logger.throwable(cnf);
                // The client gets an NIUnsupportedCommunication, and the session continues with
                // the next object.
                handleUnsupportedCommunication();
            }
            catch (InvalidClassException ice)
            {
                logger.throwable(ice);
                handleUnsupportedCommunication();
            }
            catch (OptionalDataException ode)
            {
                logger.throwable(ode);
                handleUnsupportedCommunication();
            }
            catch (IOException ioe)
            {
                logger.debug_general("Connection problem detected, most likely"
                        + " disconnecting client", "NIHandler", "run", null);
                
                // If the variable monitor has a reference to a calling class
                // the connectionProblem method is called. If not the NIHandler
                // assumes a client stop and sets the while condition to false.
                if (monitor != null)
                {
                    logger.debug_detailed("calling handleConnectionProblem");
                    // With a monitor set, running stays true here. The loop ends only once close()
                    // clears it, and until then the next read on the same stream is tried again.
                    monitor.handleConnectionProblem(this);
                }
                else
                {
                    running = false;
                }
            }
            catch (ClassCastException cce)
            {
                logger.throwable(cce);
            }
        }
    }

    /**
     * Send a response back to the client.
     * 
     * @param response the communication to be sent back
     */
    private void sendResponse(NICommunication response)
    {
        try
        {
            // This stream is never reset, so an object written a second time goes out as a
            // back-reference to its first copy.
            out.writeObject(response);
            out.flush();
        }
        catch (IOException ioe)
        {
            // This might hit the catch block of for example when
            //     there is a serialization problem as well.
            if (monitor != null)
                monitor.handleConnectionProblem(this);
        }
    }

    /**
     * Handle unsupported communication.
     */
    private void handleUnsupportedCommunication()
    {
        // tell the client we don't support this
        sendResponse(new NIUnsupportedCommunication());
        
        // notify what ever needs to be notified
        if (monitor != null)
            monitor.handleUnsupportedCommunication(this);
    }
    
    /**
     * close()  - gracefully terminates the connection to the 
     *            initiator by closing the socket.
     * @throws IOException If something goes wrong
     */
    public void close() throws IOException
    {
        // running is volatile, so the handler thread sees this. Closing the socket makes a blocked
        // readObject throw, which lets the loop reach the check.
        running = false;
        
        if(initiatorConnection != null)
        {
            initiatorConnection.close();
        }
    }

    /** 
     * Must be called from the NIServer to let this communication
     * hendler know where to reflect to in an connection error 
     * case.
     * 
     * @param monitor A class wich executes the NIHandlerMonitor interface.
     */
    public void setMonitor(NIHandlerMonitor monitor)
    {
        this.monitor = monitor;
    }

    /**
     * Retrieves the NICommunicationExecutor used by the NIHandler.
     *
     * @see #setExecutor
     * @return The executor
     */
    public NICommunicationExecutor getExecutor()
    {
        return executor;
    }

    /**
     * Sets the NICommunicationExecutor used by the NIHandler.
     *
     * @see #getExecutor
     * @param executor The executor
     */
    public synchronized void setExecutor(NICommunicationExecutor executor)
    {
        this.executor = executor;
    }
    
}
