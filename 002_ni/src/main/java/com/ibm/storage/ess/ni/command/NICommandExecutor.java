package com.ibm.storage.ess.ni.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.security.NIAuthenticationCommand;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.common.NIServer;

/***************** Program Description and Change Activity *********************
 *                                                                           *
 * PROGRAM DESCRIPTION                                                       *
 * Executes received from connected NIClient command via executeImpl().      *
 *                                                                           *
 *****************************************************************************/

public class NICommandExecutor extends NICommunicationExecutor {

    // Get an instance of the logger for the id supplied
    private static final Logger logger = NILoggerFactory.getLogger (
        NICommandExecutor.class);

    // Reference to object which performs operation on ESS device
    private NIServer server = null;

    // Reference to client having connection to the server
    private NIClientInterface client = null;

    // Store reference to object for authorizing all commands based on defined
    // authentication modes
    private NICommandAuthorizer commandAuthorizer = null;

    // This is maximum allowed time for command execution (in miliseconds)
    private static final int MAX_COMMAND_TIME = 450000 /*miliseconds*/;

    /**
     * Set only by a successful authentication command. Until then, every command except an
     * NIAuthenticationCommand is rejected as unauthorized.
     */
    private NIAuthenticationInfo authenticationInfo = null;

    /**
     * Constructor
     * @param server refrence to NIServer implementor
     * @param client the non local client connected to NIServer
     */

    public NICommandExecutor (NIServer server, NIClientInterface client) {
        // Either reference may be null. A null server leaves the authorizer null, which means only
        // authentication commands can run.
        this.server = server;
        this.client = client;

        if (server != null){
            this.commandAuthorizer = server.getCommandAuthorizer();
        }
    }   // end NICommandExecutor(NIServer server, NIClientInterface client)

    /**
     * This method shall be implemented if the communication class
     * doesn't implement the ability to execute NICommuniocation objects.
     * @param communication NICommunication object to execute
     * @return result of executing the NICommunication object
     * this is just a narrowing cast from NICommunication to
     * NICommand
     */
    public NICommunication executeImpl(NICommunication communication) {
        NICommand c = null;
        if (communication != null) {
            c = (NICommand) communication;
            logger.debug_general(c.toString());

            // Once a session is authenticated, every command, including a repeated authentication
            // command, goes through the authorizer and not the branch below.
            if ((authenticationInfo != null) && (commandAuthorizer != null)){
                if (commandAuthorizer.isAuthorized(c, authenticationInfo)){
                    executeCommand(c);
                }
                else{
                    // The command is still returned to the client, carrying the error, instead of
                    // an exception being thrown from this method.
                    c.setException(
                        new NIUnauthorizedServerException(NIServerException.COMPLETED_NO));
                }
            }
            else if (c instanceof NIAuthenticationCommand){
                // The command runs first and its outcome is read afterwards. A failed attempt
                // clears any earlier authentication instead of keeping it.
                executeCommand(c);

                if (((NIAuthenticationCommand)c).isAuthenticated()){
                    authenticationInfo =
                        ((NIAuthenticationCommand)c).getAuthenticationInfo();
                }
                else{
                    authenticationInfo = null;
                }
            }
            else{
                c.setException(
                    new NIUnauthorizedServerException(NIServerException.COMPLETED_NO));
            }
        }
        // Returns null when given null, otherwise the same object, now holding its results or an
        // exception.
        return c;
    }   // end executeImpl(NICommunication communication)

    /**
     * The command runs on its own thread, and the caller waits at most MAX_COMMAND_TIME, which is
     * 450000 ms or 7.5 minutes.
     */
    private void executeCommand(NICommand c){
        Thread thread = new NIProcessorThread(this, c);
        thread.start();

        try {
            // A worker still running when the wait times out is reported as a timeout, as is an
            // interrupt of the waiting thread; the worker is then interrupted.
            thread.join(MAX_COMMAND_TIME);
            if (thread.isAlive()){
                c.setException(new NITimeoutServerException(NIServerException.COMPLETED_MAYBE));
                thread.interrupt();
            }
        }
        catch (InterruptedException exc){
            c.setException(new NITimeoutServerException(NIServerException.COMPLETED_MAYBE));
            thread.interrupt();
        }
    }

    /**
     * A static nested class, so it reaches the server and client only through the executor
     * reference it is given.
     */
    private static class NIProcessorThread extends Thread {
        private NICommand command;
        private final NICommandExecutor executor;

        public NIProcessorThread(NICommandExecutor executor, NICommand command){
            super ("NIProcessorThread");

            this.executor = executor;
            this.command = command;
        }

        public void run(){
            try{
                command.execute(executor.server, executor.client);
            }
            catch (Exception exc){
                logger.trace("Exception occurred while execute command", new Object[]{exc});
                // Any unchecked failure from execute is logged and replaced by a generic unknown
                // error, so the client never sees the original exception.
                command.setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
            }
        }
    }
}   // end class NICommandExecutor
