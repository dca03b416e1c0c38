package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** This class implements the ESS CLI NIPPRCCandidateConnection interface. **/

public abstract class NIPPRCCandidateConnectionImpl implements
		NIPPRCCandidateConnection, Serializable {
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCCandidateConnectionImpl.class);
	
    private NIHostPortID source = null;
    
    private static final long serialVersionUID = 1L;
   
	/**
	 * Subclasses narrow the source to ESCON or FCP port types through their own constructors; this
	 * class accepts any NIHostPortID, including null.
	 */
	protected NIPPRCCandidateConnectionImpl( NIHostPortID sourcePort) {
		this.source = sourcePort;
	}
	
	/** Returns the source port.
	 * @return a NIHostPortID representing the source port.
	 */
	public NIHostPortID getSourcePort() {
		return this.source;
	}
	
	
	/** Returns the link destination address.
	 */
	public abstract  String getLinkDestinationAddress();
	
	/** Returns the attached ESS .
	 * @return an NIESSID representing the attached ESS .
	 */
	public abstract NIESSID getAttachedESS();
	
}
