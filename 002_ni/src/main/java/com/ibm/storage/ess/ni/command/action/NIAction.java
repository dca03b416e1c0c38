package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/***************** Program Description and Change Activity *********************
 *                                                                           *
 * PROGRAM DESCRIPTION                                                       *
 * NIAction is a NICommand implementation.                                   * 
 * This class contains common logic code for all provate copy action is      * 
 * called for all FlashCopy, PPRC, Async PPRC, LSS requests                  *
 * Request that ask for an action that must take place on an ESS Device      *
 *****************************************************************************/

public abstract class NIAction extends NICommand {

    // Get an instance of the logger for the id supplied
    private static final Logger logger = NILoggerFactory.getLogger (NIAction.class);

    //Inorder to make action Marshaling
    private static final long serialVersionUID = 1L;

    /**
     * Action execution
     * @param server - reference to NIServer object
     * calls the NIServer to perform the requested action.
     */
    public abstract void execute(NIServer server, NIClientInterface clientInterface);

    /**
     * Returns names of all resources which are used on action
     * If all resources then it retuurn Null
     */
    public abstract NIResourceID[] getResources();

} // End NIAction Class
