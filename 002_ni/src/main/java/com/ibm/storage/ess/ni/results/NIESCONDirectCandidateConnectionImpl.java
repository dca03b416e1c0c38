package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONDirectCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** This class implements the ESS CLI NIESCONDirectCandidateConnection interface. **/

public class NIESCONDirectCandidateConnectionImpl extends
		NIESCONCandidateConnectionImpl implements
		NIESCONDirectCandidateConnection, Serializable {
	private static final Logger logger = NILoggerFactory.getLogger(NIESCONDirectCandidateConnectionImpl.class);
	
	private static final long serialVersionUID = 1L;
	
	/* the port at the other end of the direct connection
	 */
    private NIESCONPortID target = null;
    
	/** Constructs a NIESCONDirectCandidateConnectionImpl with the
	 * specified source and target ports and link address.
	 * @param source the source adapter of the data link.
	 * @param target the host whose address will be used as the physical
	 * link destination address.
	 * @param attachedLogicalAddress the logical address of the host adapter.
	 */
	public NIESCONDirectCandidateConnectionImpl(NIESCONPortID source,
			                                    NIESCONPortID target,
			                                    byte          attachedLogicalAddress) {
		// The target may be null; getAttachedESS then returns null instead of throwing.
		super(source, attachedLogicalAddress);
		this.target = target;
	}
	
	/** This will always return 0000 for a direct connection.
	 */
	public String getLinkDestinationAddress() {
		// A direct link has no switch in between, so the destination address is the fixed "0000"
		// whatever the target port is.
		return "0000";
	}
	
	/** Returns the attached port.
	 * @return a NIESCONPortID representing the attached port.
	 */
	public NIESCONPortID getAttachedPort() {
		return target;
	}
	
	/** Returns the attached ESS .
	 * @return an NIESSID representing the attached ESS .
	 */
	public NIESSID getAttachedESS() {
		// Null when no target port was given.
		NIESSID essId = null;
		if (target != null) {
			essId = target.getESS();
		}
		return essId;
	}
}
