package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;

/**
 * An ESCON candidate connection through a switch.
 */
public interface NIESCONSwitchCandidateConnection extends NIESCONCandidateConnection
{
    /**
     * @return the switch port
     */
    public NISwitchPortID getSwitchPort();
}
