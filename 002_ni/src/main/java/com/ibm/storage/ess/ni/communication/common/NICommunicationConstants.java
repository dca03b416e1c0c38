package com.ibm.storage.ess.ni.communication.common;

/**
 * NICommunicationConstants is just a list of constants used by the server and client
 * to facilitate connections and periodically test the validity of the connection
 */
public interface NICommunicationConstants {
	
	/** Port used for the secure command port */
	public static final int SECURE_COMMAND_PORT = 1718;

	/** Port used for the secure event port */
	public static final int SECURE_EVENT_PORT = 1719;
	
	/** Waits 60 seconds for a client to respond */
	public static final int CONNECTION_TIMEOUT_PERIOD = 60000;
	
	/** Maximum number of connections */
	public static final int MAX_CONNECTIONS = 256;
	
	/** Delay in milliseconds before the connection server is restarted */
	public static final int CONNECTION_SERVER_RESTART_DELAY = 10000; 
	
	/** Send a heartbeat every minute, to make sure 
	 * the connection is still alive */
	public static final int HEARTBEAT_TIME = 60000;
	
}
