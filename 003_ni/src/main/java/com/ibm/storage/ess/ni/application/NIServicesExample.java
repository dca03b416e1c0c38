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
 * lists the storage units the server manages with their LSSs, and disconnects.
 * <p>
 * Usage: NIServicesExample &lt;server address&gt; &lt;user&gt; &lt;password&gt;
 */
public class NIServicesExample {

	private static final Logger logger = NILoggerFactory.getLogger(NIServicesExample.class);

	/**
	 * Runs the example.
	 *
	 * @param args the server address, the user and the password
	 * @throws Exception if a call fails
	 */
	public static void main(String[] args) throws Exception {
		// The server info is built from the address alone. The arguments are read in order:
		// address, user, password.
		NIServices services = new NIServices(new NIServicesInfo(InetAddress.getByName(args[0])),
											 new NIAuthenticationInfo(args[1], args[2]));
		// connect must come before any service is used.
		services.connect();
		System.out.println("connected: " + services.checkConnection());
		NIESSID[] units = services.getDomainService().getAllESS();
		for (int u = 0; u < units.length; u++) {
			System.out.println("storage unit " + units[u]);
			// One query is made per storage unit. Each printed line is one LSS of that unit.
			NIConfigQueryResult lsss = services.getLogicalConfigurationService().getLogicalSubsystems(units[u]);
			for (Iterator i = lsss.getResourceList().iterator(); i.hasNext();) {
				System.out.println("  " + i.next());
			}
		}
		services.disconnect();
	}
}
