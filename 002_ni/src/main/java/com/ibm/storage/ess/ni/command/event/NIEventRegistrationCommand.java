/*
 * Registers a client interface as a subscriber to a set of events on the server's event server,
 * and records whether that worked. A caller sets the events with setEvents before calling execute.
 * execute passes the client and events to setSubscriber, logs the outcome, and keeps the boolean
 * for getExecuteResult.
 */
package com.ibm.storage.ess.ni.command.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * The NIEventRegistrationCommand is class used to register the client
 * interface for publication of events.
 */
public class NIEventRegistrationCommand extends NICommand {
  
	private final static Logger logger = NILoggerFactory.getLogger(NIEventRegistrationCommand.class);
	private final static long serialVersionUID = 1L;
    
    /**
     * Stays null unless setEvents is called, and is then passed to setSubscriber as null.
     */
    private NIEventImpl[] events = null;
    /**
     * Holds false until execute runs, so getExecuteResult cannot tell a failed registration from
     * one that was never attempted.
     */
    private boolean result;

    /**
     * Executes this command on the given server.
     * 
     * @param server
     */
    public void execute(NIServer server, NIClientInterface nici) {
        result = server.getEventServer().setSubscriber(nici, events);
        if (result == true) {
        	logger.debug_general("event registration was successful", "NIEventRegistrationCommand", "execute", null);
        } else {
          	logger.error("event registration failed", "NIEventRegistrationCommand", "execute", null);        	
        }
    }
    
    public void setEvents(NIEventImpl[] events) {
        this.events = events;
    }
      
    public boolean getExecuteResult() {
        return result;
    }
}
