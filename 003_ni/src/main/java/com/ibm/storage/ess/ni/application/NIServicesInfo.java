package com.ibm.storage.ess.ni.application;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.InetAddress;

/**
 * The NIServicesInfo class wraps the information required to construct an
 * NIServices object.  Currently this class only consists of the network
 * address of the server to be connected to.
 * 
 */
public class NIServicesInfo {
	
	/**
	 * Caches the Class object used to name this class's logger; it is filled on first use by the
	 * initializer below.
	 */
	static Class servicesInfoClass;

	private static final Logger logger = NILoggerFactory.getLogger(servicesInfoClass == null ? (servicesInfoClass = loadClass("com.ibm.storage.ess.ni.application.NIServicesInfo")) : servicesInfoClass);

	private InetAddress serverAddress;
	/**
	 * Instantiates an NIServicesInfo object. The address parameter is the
	 * network address of the server.
	 */
	
	public NIServicesInfo(InetAddress address){
		// Stored as given with no null check; NIServices.connect reads it back through getAddress.
		serverAddress = address;
	}
	
	/**
	 * Get the address of the server.
	 * 
	 * @return java.net.InetAddress
	 */
	public InetAddress getAddress()
	{
		return serverAddress;
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError so it can be called from a static
	 * initializer.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
