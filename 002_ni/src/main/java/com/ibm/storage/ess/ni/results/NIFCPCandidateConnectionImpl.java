package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** This class implements the ESS CLI NIFCPCandidateConnection interface. **/

public class NIFCPCandidateConnectionImpl 
	extends NIPPRCCandidateConnectionImpl implements NIFCPCandidateConnection,Serializable {
	private static final Logger logger = NILoggerFactory.getLogger(NIFCPCandidateConnectionImpl.class);
	
	private static final long serialVersionUID = 1L;
    
    private NIFCPPortID attachedPort = null;
   
	/**
	 * Either port may be null; the attached port being null makes both the destination address and
	 * the attached ESS null.
	 */
	public NIFCPCandidateConnectionImpl( NIFCPPortID sourcePort, NIFCPPortID aPort) {
		super(sourcePort);
		attachedPort = aPort;
	}
	
	/** Returns the attached port.
	 * @return a NIFCPPortID representing the attached port.
	 */
	public NIFCPPortID getAttachedPort() {
		return attachedPort;
	}
	
	/** Returns the link destination address, or null if there is no attached port.
	 */
	public String getLinkDestinationAddress() {
		String retVal = null;
		if (attachedPort != null) {
			// zero-pad the hex port id to form the destination address
			String portId = Integer.toHexString(attachedPort.getPortID());
			// Pads to four characters for one or two hex digits: 0x5A gives "005a" and 0x5 gives
			// "0005". Three or more digits also take "000", so 0x1A3 gives "0001a3", which is
			// longer than four.
			if (portId.length() == 2) {
				retVal = "00" + portId;
			}
			else {
				retVal = "000" + portId;
			}	
		}
		return retVal;
	}
	
	/** Returns the attached ESS .
	 * @return an NIESSID representing the attached ESS .
	 */
	public NIESSID getAttachedESS() {
		NIESSID essId = null;
		if (attachedPort != null) {
			essId = attachedPort.getESS();
		}
		return essId;
	}
}
