package com.ibm.storage.ess.ni.application;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.util.Iterator;

/**
 * A short example of the NI client library: it connects to an NI server, checks the connection,
 * lists the LSSs of a storage unit and disconnects.
 * <p>
 * Usage: NIServicesExample &lt;server address&gt; &lt;user&gt; &lt;password&gt; &lt;storage unit sequence&gt;
 */
public class NIServicesExample {

	private static final Logger logger = NILoggerFactory.getLogger(NIServicesExample.class);

	/**
	 * Runs the example.
	 *
	 * @param args the server address, the user, the password and the storage unit's sequence
	 * @throws Exception if a call fails
	 */
	public static void main(String[] args) throws Exception {
		NIServices services = new NIServices(new NIServicesInfo(InetAddress.getByName(args[0])),
											 new NIAuthenticationInfo(args[1], args[2]));
		services.connect();
		System.out.println("connected: " + services.checkConnection());
		NIConfigQueryResult lsss = services.getLogicalConfigurationService().getLogicalSubsystems(
			new NIESSID(null, null, null, args[3], 0));
		for (Iterator i = lsss.getResourceList().iterator(); i.hasNext();) {
			System.out.println(i.next());
		}
		services.disconnect();
	}
}
