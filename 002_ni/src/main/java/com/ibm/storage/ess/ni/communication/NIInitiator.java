package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Client implementation of the client-server interface.
 */
public class NIInitiator
{
    private static final Logger logger = NILoggerFactory.getLogger(NIInitiator.class);

    /**
     * Establishes the physical connection between client and server.
     */
    private Socket serverConnection;

    /**
     * The ObjectInputStream wraps the physical object which is used to receive
     * data from the server.
     */
    private ObjectInputStream in;

    /**
     * The ObjectOutputStream wraps the physical object which is used to send
     * data to the server.
     */
    private ObjectOutputStream out;
        
    /**
     * Constructs the NIClass with a already opened Socket to the
     * server.
     *
     * @param connection the given Socket
     */
    public NIInitiator(Socket connection) throws IOException
    {
        serverConnection = connection;
        in = new ObjectInputStream(serverConnection.getInputStream());
        // This is the same whitelist the server uses, so replies are limited to the same classes.
        // A rejected reply surfaces as an IOException, not as
        // NICommunicationNotSupportedException.
        in.setObjectInputFilter(NIHandler.FILTER);
        // The input stream is opened before this because it waits for the server's header, which
        // NIHandler writes first.
        out =  new ObjectOutputStream(serverConnection.getOutputStream());
    }

    /**
     * Send a NICommunication via socket connection.
     *
     * @param sendComm the NICommunication to be sent.
     * @return response      a remote return object.
     * @throws NICommunicationNotSupportedException Thrown when the communication is
     *                                      not known, or the reply is no known communication.
     * @throws IOException if the socket connection goes away.
     */
    public synchronized NICommunication send(NICommunication sendComm) throws NICommunicationNotSupportedException, IOException
    {
        NICommunication response = null;
    
        try
        {
            logger.debug_detailed("Sending a communication: " + sendComm);

            // write the command to the socket
            out.writeObject(sendComm);
            out.flush();
            // The reset makes the next send serialize objects afresh instead of as
            // back-references. It also drops the references the stream holds to already written
            // objects.
            out.reset();

            logger.debug_detailed("Reading the response");

            // read the response
            response = (NICommunication)in.readObject();
            
            logger.debug_detailed("got the response: " + response);

        }
        catch (ClassNotFoundException cnf)
        {
            logger.error("ClassNotFoundException caught", "NIInitiator", "send", null);
            logger.throwable(cnf);
            throw new NICommunicationNotSupportedException(sendComm, cnf.getMessage());
        }
        catch (ClassCastException cce)
        {
            logger.error("ClassCastException caught", "NIInitiator", "send", null);
            logger.throwable(cce);
            throw new NICommunicationNotSupportedException(sendComm, cce.getMessage());
        }
        catch (NotSerializableException nse)
        {
            // Only this write failure maps to not-supported. Other IOExceptions, including
            // InvalidClassException from the filter, propagate.
            throw new NICommunicationNotSupportedException(sendComm, nse.getMessage());
        }
        
        // This is the server's answer to a class it could not read.
        if (response instanceof NIUnsupportedCommunication)
            throw new NICommunicationNotSupportedException(sendComm);
         
        return response;
    }

    /**
     * This method is used to test if the server connection is alive
     */
    public boolean isConnectionAlive()
    {
        boolean result = true;
        NITestCommunication test = null;
        
        try
        {
            // Any failure counts as a dead connection, including an unexpected reply type. This
            // goes through send, so it waits behind any request in progress.
            test = (NITestCommunication)send(new NITestCommunication());
        }
        catch (Exception e0)
        {
            result = false;
        }
        
        return result;
    }

    /**
     * close()  - gracefully terminates the connection to the server
     * by closing both streams and the socket.
     *
     * @exception IOException - something went wrong closing the streams or the socket. 
     */
    public void close() throws IOException
    {
        // An exception from an earlier close skips the later ones.
        logger.debug_detailed("Closing inputStream");
        in.close();

        logger.debug_detailed("Closing outputStream");
        out.close();

        logger.debug_detailed("closing socket");
        serverConnection.close();

        logger.exit("NIInitiator", "close");

        return;
    }
}
