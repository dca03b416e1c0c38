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
	
	private static final Logger logger = NILoggerFactory.getLogger(NIServicesInfo.class);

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

}
