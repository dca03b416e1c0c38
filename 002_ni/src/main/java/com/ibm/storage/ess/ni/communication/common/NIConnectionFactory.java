package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * NIConnectionFactory defines an abstract factory class used by
 * the connection server and client to create connections based on
 * a specified connection type
 */
public abstract class NIConnectionFactory {

	private static final Logger logger =
		NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NIBasicConnectionFactory.class);
	
	/**
	 * Key value for environment property
	 */
	private static final String PROPERTY_KEY = "com.ibm.storage.ess.ni.communication.common.ConnectionType";
	
	/**
	 * Key value returned in environment property 
	 */
	private static final String NOSSL = "NOSSL";
	
	/**
	 * Type for SSL connections
	 */
	public static final int SSL = 0;
	
	/**
	 * Type for basic socket connections
	 */
	public static final int BASIC = 1;
	
	/**
	 * Returns a factory class that will instantiate the appropriate 
	 * socket type.  To use basic sockets, set the 
	 * PROPERTY_KEY system property to NOSSL; the default
	 * is SSL and requires no setting
	 * 
	 * @return the default factory class
	 */
	public static NIConnectionFactory getConnectionFactory() 
	{
		// The property is read on every call, so changing it at runtime switches the type for
		// later calls.
		NIConnectionFactory connectionFactory = null;
		String socketType = System.getProperty(PROPERTY_KEY);
		// Only the exact value NOSSL selects plain sockets; an unset property or any other value,
		// lowercase included, falls back to SSL.
		if (NOSSL.equals(socketType)) {
			// Both branches return the shared instance of their type, so repeated calls reuse one
			// factory per type.
			connectionFactory = NIBasicConnectionFactory.getBasicConnectionFactory();
			logger.debug_detailed("Using NIBasicConnectionFactory", "NIConnectionFactory", "getConnectionFactory", null);  	
		}
		else 
		{
			connectionFactory = NISSLConnectionFactory.getSSLConnectionFactory();
			logger.debug_detailed("Using NISSLConnectionFactory", "NIConnectionFactory", "getConnectionFactory", null);  	
		}
		
		return connectionFactory;
	}
	
	/**
	 * Creates a new client-side socket, which establishes a connection to the
	 * given address and port number on the server
	 * 
	 * @param address the address of the server to connect to
	 * @param port the port the server is listening on for connections
	 * @return a Socket object used communicate with the server
	 * @throws IOException if socket creation fails
	 */
	public abstract Socket createNewSocket(final InetAddress address, final int port) throws IOException;

	/**
	 * Creates a new server socket, which will listen on the given port
	 * argument for new client connections
	 * 
	 * @param port port number for the server to wait for connections
	 * @return a new server socket
	 * @throws IOException if server creation fails
	 */
	public abstract ServerSocket createNewServerSocket(final int port) throws IOException;	
}
