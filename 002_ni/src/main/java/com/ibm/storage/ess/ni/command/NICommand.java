package com.ibm.storage.ess.ni.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/***************** Program Description and Change Activity *********************
 *                                                                           *
 * PROGRAM DESCRIPTION                                                       *
 * The Base NI Command inorder to make easy to process different commands    *
 * Design point : use Serializable so that the commands can                  * 
 * easily be Marshalled between the client and server.                       * 
 * This is the base class for all NI commands.                               * 
 *****************************************************************************/

public abstract class NICommand implements NICommunication {

    // Get an instance of the logger for the id supplied
    private static final Logger logger = NILoggerFactory.getLogger (NICommand.class);

    // Class that keeps information about error that occurred on the server
    // during execution of the command
    private NIServerException serverException = null;

    //Inorder to make command Marshaling
    private static final long serialVersionUID = 1L;

    /**
     * Command execution
     * @param niServer - reference to NIServer object
     * calls the NIServer to perform the requested action.
     */
    public abstract void execute(NIServer niServer, NIClientInterface clientInterface);

    /**
     * Shall be overriden by commands that can contain exception for client side
     * @param exception NIServerException
     */
    public void setException(NIServerException exception) {
        // The exception travels back to the client inside the command object, so it is stored here
        // rather than thrown on the server side.
        serverException = exception;
    }

    /**
     * Check a command to see if there any exceptions
     * @exception NIServerException
     */
    public void checkException() throws NIServerException {
        // The stored exception is cleared before it is thrown, so a second call returns normally
        // and the same error is raised only once.
        NIServerException pException = serverException;
        if (pException != null){
            serverException = null;
            throw pException;
        }
    }
}
