package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONSwitchCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** This class implements the ESS CLI NIESCONSwitchCandidateConnection interface. **/

public class NIESCONSwitchCandidateConnectionImpl extends NIESCONCandidateConnectionImpl 
	implements NIESCONSwitchCandidateConnection, Serializable {
	private static final Logger logger = NILoggerFactory.getLogger(NIESCONSwitchCandidateConnectionImpl.class);
	
	private static final long serialVersionUID = 1L;
	
	/** The switch port used to construct the physical address of the link.
	 */
    private NISwitchPortID switchPort;
    
    /** The NIESSID representing the ESS which is attached to the ESCON Switch.
     */
    private NIESSID attachedESS;
    
	/** Constructs a NIESCONSwitchCandidateConnectionImpl with the specified
	 * ports.
	 * @param source the source adapter for the data link.
	 * @param switchPort the switch out port associated with the link. The last
	 * two hex digits of its port number form the physical address.
	 * @param attachedLogicalAddress the logical address of the attached host adapter.
	 * @param attachedESS the NIESSID representing the ESS that is attached to the switch.
	 * This is the ESS that the host adapter belongs to.
	 */
	public NIESCONSwitchCandidateConnectionImpl(NIESCONPortID source, NISwitchPortID switchPort,
	                                            byte attachedLogicalAddress, NIESSID attachedESS) {
		super(source,attachedLogicalAddress);
		this.switchPort = switchPort;
		this.attachedESS = attachedESS;
	}
	
	/** Returns the switch port associated with this connection.
	 * @return a NISwitchPortID representing the switch port.
	 */
	public NISwitchPortID getSwitchPort() {
		return switchPort;
	}
	
	/**
	 * Taken from the constructor rather than derived from the switch port, since the switch port
	 * alone does not name the ESS.
	 */
	public NIESSID getAttachedESS() {
		return attachedESS;
	}
	
	public String getLinkDestinationAddress() {
		
		// Throws NullPointerException if the connection was built with a null switch port.
		String strSwitchPort = Integer.toHexString(switchPort.getPort());
		// Pads a single digit so the substring below always has two characters, e.g. port 5 gives
		// "5" then "05".
		if (strSwitchPort.length() < 2) {
			strSwitchPort = "0" + strSwitchPort;
		}
		int length = strSwitchPort.length();
		
		// Keeps only the low byte in hex, e.g. port 0x1A3 gives "1a3" and returns "a3". Digits
		// come out lower case from Integer.toHexString.
		return strSwitchPort.substring(length-2,length); // last two hex digits of the port number
		
	}
}
