package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.communication.common.NICommunicationConstants;
import com.ibm.storage.ess.ni.jar.NIJarVerifier;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.server.NIConnectionServer;
import com.ibm.storage.ess.ni.server.NIServerAuthenticator;
import com.ibm.storage.ess.ni.server.NIServerAuthorizer;
import com.ibm.storage.ess.ni.server.NIServerConnectionManager;
import com.ibm.storage.ess.ni.server.NIServerEventServer;
import com.ibm.storage.ess.ni.server.common.NIEventServer;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Properties;

/**
 * The NI server program. It connects to the storage unit's copy-services server, builds the
 * copy-services services on that connection, passes the copy-services server's status-change
 * events on to the subscribed clients, and serves NI clients on the command port 1718 and the
 * event port 1719.
 * <p>
 * Its settings name the copy-services server (copyservices.address, this machine by default)
 * and the users (user.&lt;name&gt;=&lt;password&gt;).
 */
public class NICopyServer implements NIServer, NICommunicationConstants {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServer.class);

	/**
	 * The settings file read from the working directory when no other is named.
	 */
	private static final String SETTINGS_FILE = "niserver.properties";

	private Properties settings = null;

	private NICopyServicesServerConnection taskConnection = null;

	private NICopyServicesTaskMonitor taskMonitor = null;

	private NICopyServerAsyncPPRCService asyncPPRCService = null;

	private NICopyServerSessionService sessionService = null;

	private NICopyServerLogicalConfigurationService logicalConfigurationService = null;

	private NICopyServerFlashCopyService flashCopyService = null;

	private NICopyServerPPRCService pprcService = null;

	private NICopyServerDomainService domainService = null;

	private NICopyServerCopyCommonService copyCommonService = null;

	/**
	 * It is built here rather than in start(), so getEventServer and unregisterClient work before
	 * start and after a start that failed.
	 */
	private NIServerEventServer eventServer = new NIServerEventServer();

	private NICopyServicesEventPump eventPump = null;

	private NIServerAuthenticator authenticator = null;

	private NIServerAuthorizer authorizer = new NIServerAuthorizer();

	private NIServerConnectionManager connectionManager = null;

	private NIConnectionServer commandConnectionServer = null;

	private NIConnectionServer eventConnectionServer = null;

	/**
	 * @param settings the server settings
	 */
	public NICopyServer(Properties settings) {
		this.settings = settings;
		// The authenticator takes the user.<name> entries from these settings.
		this.authenticator = new NIServerAuthenticator(settings);
	}

	/**
	 * Connects the copy-services backend and starts serving clients.
	 *
	 * @throws IOException if the copy-services server cannot be reached or a port cannot be opened
	 */
	public void start() throws IOException {
		// This check runs before any connection is opened.
		NIJarVerifier.checkCompatibility(NIJarVerifier.ESSNI_SERVER_JAR, NIJarVerifier.ESSNI_COMMON_JAR);

		// The task connection and the event connection both go to this one address.
		InetAddress address = InetAddress.getByName(settings.getProperty("copyservices.address", "localhost"));
		taskConnection = new NICopyServicesServerConnection(address);
		if (!taskConnection.connect()) {
			throw new IOException("copy services server not reachable at " + address);
		}
		taskMonitor = new NICopyServicesTaskMonitor(taskConnection);
		taskMonitor.start();
		// All the services share these utilities, and with them the one task connection and task
		// monitor.
		NICopyServerUtilities utilities = new NICopyServerUtilities(taskConnection, taskMonitor);
		asyncPPRCService = new NICopyServerAsyncPPRCService(utilities);
		sessionService = new NICopyServerSessionService(utilities);
		logicalConfigurationService = new NICopyServerLogicalConfigurationService(utilities);
		flashCopyService = new NICopyServerFlashCopyService(utilities);
		pprcService = new NICopyServerPPRCService(utilities);
		domainService = new NICopyServerDomainService(utilities);
		copyCommonService = new NICopyServerCopyCommonService(utilities);

		// Events come on a connection of their own. The task connection is left to the services.
		NICopyServicesServerConnection eventConnection = new NICopyServicesServerConnection(address, true);
		if (!eventConnection.connect()) {
			throw new IOException("copy services server not reachable at " + address);
		}
		eventPump = new NICopyServicesEventPump(eventConnection, eventServer);
		eventPump.start();

		// The ports open last. Until the services and the event pump exist, their getters return
		// null, and a client must not reach them before then.
		connectionManager = new NIServerConnectionManager(this);
		commandConnectionServer = new NIConnectionServer(connectionManager, SECURE_COMMAND_PORT);
		eventConnectionServer = new NIConnectionServer(connectionManager, SECURE_EVENT_PORT);
		commandConnectionServer.start();
		eventConnectionServer.start();
		logger.debug_general("NI server started");
	}

	public NIEventServer getEventServer() {
		return eventServer;
	}

	public NICommandAuthorizer getCommandAuthorizer() {
		return authorizer;
	}

	public NIClientAuthenticator getClientAuthenticator() {
		return authenticator;
	}

	public NIFlashCopyService getFlashCopyService() {
		return flashCopyService;
	}

	public NIPPRCService getPPRCService() {
		return pprcService;
	}

	public NIDomainService getDomainService() {
		return domainService;
	}

	public NICopyCommonService getCopyCommonService() {
		return copyCommonService;
	}

	public NIAsyncPPRCService getAsyncPPRCService() {
		return asyncPPRCService;
	}

	public NISessionService getSessionService() {
		return sessionService;
	}

	public NILogicalConfigurationService getLogicalConfigurationService() {
		return logicalConfigurationService;
	}

	public void registerClient(NIClientInterface client) {
		logger.debug_general("client registered: " + client);
	}

	/**
	 * Ends the event subscription of a client that is dropped.
	 */
	public void unregisterClient(NIClientInterface client) {
		eventServer.unregisterSubscriber(client);
	}

	/**
	 * Stops serving clients, drops them, and disconnects the copy-services backend.
	 */
	public void shutdown() {
		// Every part is checked for null, so this also runs after a start that failed part way.
		logger.debug_general("NI server shutting down");
		// The listeners close first so no client connects while the rest stops. The task
		// connection closes last because the monitor and the services use it.
		if (commandConnectionServer != null) {
			commandConnectionServer.shutdown();
		}
		if (eventConnectionServer != null) {
			eventConnectionServer.shutdown();
		}
		if (connectionManager != null) {
			connectionManager.shutdown();
		}
		// The pump stops before the event server, so no event is passed on to senders already shut
		// down.
		if (eventPump != null) {
			eventPump.shutdown();
		}
		eventServer.shutdown();
		if (taskMonitor != null) {
			taskMonitor.shutdown();
		}
		if (taskConnection != null) {
			taskConnection.disconnect();
		}
	}

	/**
	 * Reads the settings from the named file, from niserver.properties in the working directory,
	 * or else from the copy shipped with the server.
	 *
	 * @param fileName the settings file, or null
	 * @return the settings
	 * @throws IOException if the settings cannot be read
	 */
	public static Properties loadSettings(String fileName) throws IOException {
		// A relative name is resolved against the working directory. A named file that does not
		// exist throws FileNotFoundException.
		if (fileName == null && new File(SETTINGS_FILE).exists()) {
			fileName = SETTINGS_FILE;
		}
		// The shipped copy is looked up relative to this class's package.
		InputStream in = fileName != null ? new FileInputStream(fileName) : NICopyServer.class.getResourceAsStream(SETTINGS_FILE);
		try {
			Properties settings = new Properties();
			settings.load(in);
			return settings;
		} finally {
			// The stream is closed even when load fails.
			in.close();
		}
	}

	/**
	 * Starts the NI server.
	 *
	 * @param args optionally the settings file
	 */
	public static void main(String[] args) {
		try {
			final NICopyServer server = new NICopyServer(loadSettings(args.length > 0 ? args[0] : null));
			server.start();
			// The hook is added only after start succeeds. A failed start ends in exit status 1
			// instead.
			Runtime.getRuntime().addShutdownHook(new Thread("NIServerShutdown") {
				public void run() {
					server.shutdown();
				}
			});
			System.out.println("NI server listening on ports " + SECURE_COMMAND_PORT + " and " + SECURE_EVENT_PORT);
		} catch (Exception e) {
			logger.throwable(e);
			System.err.println("NI server not started: " + e);
			System.exit(1);
		}
	}
}
