package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * This implementation creates SSL sockets.  Determined by the
 * JSSE security provider
 */
public final class NISSLConnectionFactory extends NIConnectionFactory {

	private static final Logger logger =
		NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NISSLConnectionFactory.class);
	
	/**
	 * File name of certificate file
	 */
	private final static String KEYSTORE_FILE = "essnikeys.jks";
	
	/**
	 * Password used for certificates: the system property
	 * com.ibm.storage.ess.ni.communication.common.KeystorePassword, by default the one of the
	 * shipped keystore
	 */
	private final static char[] KEYSTORE_PASS = System.getProperty(
		"com.ibm.storage.ess.ni.communication.common.KeystorePassword", KEYSTORE_FILE).toCharArray();
	
	/**
	 * Singleton instance
	 */
	private static NISSLConnectionFactory connectionFactory = null;
	
	/**
	 * SSL client socket factory 
	 */
	private SSLSocketFactory socketFactory = null;
	
	/**
	 * SSL server socket factory
	 */
	private SSLServerSocketFactory serverSocketFactory = null;
	
	
	/**
	 * Initializes SSL and loads the keys and trusted certificates from the
	 * bundled keystore
	 */
	
	private NISSLConnectionFactory() {

		logger.enter("NISSLConnectionFactory", "<init>");

		KeyStore keyStore = null;
		InputStream inputStream = null;
		try
		{
			// The same store supplies both the private key and the trusted certificates for the
			// managers below.
			keyStore = KeyStore.getInstance("JKS");
			
			// Null when the resource is absent; KeyStore.load with a null stream creates an empty
			// store instead of failing.
			inputStream = getClass().getResourceAsStream(KEYSTORE_FILE);

			keyStore.load(inputStream, KEYSTORE_PASS);

			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// The key password must match the store password, because the same array is used for
			// both.
			keyManagerFactory.init(keyStore, KEYSTORE_PASS);

			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);

			SSLContext sslContext = SSLContext.getInstance("SSL");
			// A null SecureRandom lets the context use its default source.
			sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);

			socketFactory = sslContext.getSocketFactory();
			serverSocketFactory = sslContext.getServerSocketFactory();
			
		} catch (Exception e) {
			// A failure is logged, not thrown; both socket factories then stay null and the create
			// methods cannot work.
			logger.error("Could not load keystore properly.  Cannot continue.", "NISSLConnectionFactory", "<init>", null);
			logger.throwable(e);
		}
		
		logger.exit("NISSLConnectionFactory", "<init>");
	}

	
	/**
	 * Returns an instance of this class.
	 * 
	 * @return instance of NISSLConnectionFactory
	 */
	static NISSLConnectionFactory getSSLConnectionFactory() {
		// Built on the first call, so the keystore is loaded then rather than when the class
		// loads.
		if (connectionFactory == null) {
			connectionFactory = new NISSLConnectionFactory();
		}
		return connectionFactory;
	}
	
	// javadoc inherited
	public Socket createNewSocket(final InetAddress address, final int port) throws IOException {
		// The TCP connection opens here, while the SSL handshake starts on first read or write.
		return socketFactory.createSocket(address, port);
	}
	

	// javadoc inherited
	public ServerSocket createNewServerSocket(final int port) throws IOException {
		return serverSocketFactory.createServerSocket(port);
	}
	
}
