package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This implementation creates sockets that do not use SSL
 */
public class NIBasicConnectionFactory extends NIConnectionFactory {

	private static final Logger logger =
		NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NIBasicConnectionFactory.class);

	/**
	 * Singleton instance
	 */
	private static NIBasicConnectionFactory connectionFactory = null;
	
	/*  Singleton protection */
	private NIBasicConnectionFactory() {}
	
	/**
	 * Returns an instance of this class.
	 *
	 * @return instance of NIBasicConnectionFactory
	 */
	static NIBasicConnectionFactory getBasicConnectionFactory() {
		// Created on the first call and reused afterwards, so every caller shares the same
		// instance.
		if (connectionFactory == null) {
			connectionFactory = new NIBasicConnectionFactory();
		}
		return connectionFactory;
	}
	
	/* javadoc inherited */
	public Socket createNewSocket(final InetAddress address, final int port) throws IOException {
		// Connects at once over a plain socket; an unreachable host or refused port surfaces to
		// the caller as IOException.
		return new Socket(address, port);
	}

	/* javadoc inherited */
	public ServerSocket createNewServerSocket(final int port) throws IOException {
		// Binds the port on all local addresses; a port already in use raises IOException.
		return new ServerSocket(port);
	}

}
