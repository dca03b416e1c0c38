package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** This class implements the ESS CLI NIESCONCandidateConnection interface. **/

public abstract class NIESCONCandidateConnectionImpl extends NIPPRCCandidateConnectionImpl 
implements NIESCONCandidateConnection, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIESCONCandidateConnectionImpl.class);
    
    private static final long serialVersionUID = 1L;

    /* The attached host adapter's ESCON logical address. Together with the link destination address
     * it forms the address of the physical link.
     */
    private byte attachedLogicalAddress;
    
	/**
	 * The logical address is stored as given; its meaning as half of the physical link address is
	 * left to subclasses and callers.
	 */
	protected NIESCONCandidateConnectionImpl(NIESCONPortID source, byte aLA) {
		super(source);
		this.attachedLogicalAddress = aLA;
	}
	
	/**
	 * Protected so only subclasses and the package read the raw byte; it is not part of the public
	 * candidate connection interface.
	 */
	protected byte getAttachedLogicalAddress() {
		return attachedLogicalAddress;
	}
}
