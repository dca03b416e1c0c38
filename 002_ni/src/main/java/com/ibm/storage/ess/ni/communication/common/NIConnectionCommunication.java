package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * NIConnectionCommunication allows a client to request a new connection.
 * The connection manager assigns a new token and adds the client under it.
 * Any failure is kept and rethrown by checkException.
 */
public class NIConnectionCommunication implements NICommunication {

	private static final long serialVersionUID = 1L;
	private static final Logger logger =
		NILoggerFactory.getLogger(NIConnectionCommunication.class);
	protected NIUnavailableServerException exception = null;
	
	public NIConnectionCommunication()
	{
		logger.debug_general("creation", "NIConnectionCommunication", "<init>", null);	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.communication.NICommunication#execute(com.ibm.storage.ess.ni.communication.common.NIConnectionManager, 
	 * 	com.ibm.storage.ess.ni.communication.NIHandler)
	 */
	public void execute(NIConnectionManager manager, NIHandler connection) 
	{
		try {
			// The token is taken before the client is added. A failure from either call is
			// recorded rather than thrown, so callers must call checkException afterwards.
			manager.addClient(manager.getNewToken(), connection);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}
	
	protected void handleException(Exception e)
	{
		// A server-unavailable failure is kept as is; anything else is logged and replaced, so
		// callers only ever see NIUnavailableServerException.
		if (e instanceof NIUnavailableServerException) 
		{
			exception = (NIUnavailableServerException) e;
		}
		else
		{
			logger.throwable(e);
			exception = new NIUnavailableServerException();
		}
	}
	
	// javadoc inherited
	public void checkException() throws NIUnavailableServerException
	{
		// Throws the recorded failure on every call; after a successful execute it stays null.
		if (exception != null) {
			throw exception;
		}
			
	}


}
