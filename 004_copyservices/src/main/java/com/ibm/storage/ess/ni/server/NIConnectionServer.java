package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.communication.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.communication.common.NIConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts the connections on one port: on the command port each connection gets a handler
 * that first runs an NIConnectionExecutor; on the event port each connection is bound to its
 * client. Sockets come from NIConnectionFactory, so they are SSL unless NOSSL is set. When the
 * listening socket fails, it is opened again after CONNECTION_SERVER_RESTART_DELAY.
 */
public class NIConnectionServer extends Thread implements NICommunicationConstants {

	private static final Logger logger = NILoggerFactory.getLogger(NIConnectionServer.class);

	private NIServerConnectionManager manager = null;

	private int port;

	private ServerSocket serverSocket = null;

	private boolean running = true;

	/**
	 * Opens the listening socket.
	 *
	 * @param manager the connection manager
	 * @param port SECURE_COMMAND_PORT or SECURE_EVENT_PORT
	 * @throws IOException if the port cannot be opened
	 */
	public NIConnectionServer(NIServerConnectionManager manager, int port) throws IOException {
		super("NIConnectionServer" + port);
		this.manager = manager;
		this.port = port;
		// The socket is opened here, so a port that cannot be opened fails the constructor before
		// the thread starts.
		this.serverSocket = NIConnectionFactory.getConnectionFactory().createNewServerSocket(port);
	}

	public void run() {
		while (running) {
			try {
				// The socket is final so the event thread below can use it.
				final Socket socket = serverSocket.accept();
				if (port == SECURE_COMMAND_PORT) {
					// The executor needs the handler, so the handler is created without one.
					// Executor and monitor are both set before start, so the first communication
					// already sees them.
					NIHandler handler = new NIHandler(socket, null);
					handler.setExecutor(new NIConnectionExecutor(manager, handler));
					handler.setMonitor(manager);
					handler.start();
				} else {
					// Binding sends a request on the event connection and waits for the reply. It
					// therefore runs on its own thread, so a slow client does not hold up accept.
					new Thread("NIEventConnection") {
						public void run() {
							manager.attachEventConnection(socket);
						}
					}.start();
				}
			} catch (IOException e) {
				// After shutdown closes the socket, accept throws. With running false, the loop
				// then ends without a restart.
				if (running) {
					logger.throwable(e);
					restart();
				}
			}
		}
	}

	/**
	 * Opens the listening socket again after a delay.
	 */
	private void restart() {
		try {
			serverSocket.close();
			// If reopening fails, serverSocket stays closed, so the next accept throws and restart
			// runs again: a retry every delay.
			Thread.sleep(CONNECTION_SERVER_RESTART_DELAY);
			serverSocket = NIConnectionFactory.getConnectionFactory().createNewServerSocket(port);
		} catch (Exception e) {
			logger.throwable(e);
		}
	}

	/**
	 * Stops accepting and closes the listening socket.
	 */
	public void shutdown() {
		// This is cleared before the close so that the failing accept ends the loop instead of
		// restarting.
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
			logger.debug_general("port " + port + " already closed");
		}
	}
}
