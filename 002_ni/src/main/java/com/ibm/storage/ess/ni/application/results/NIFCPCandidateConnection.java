package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;

/**
 * A PPRC candidate connection over fibre channel.
 */
public interface NIFCPCandidateConnection extends NIPPRCCandidateConnection
{
    /**
     * @return the attached port
     */
    public NIFCPPortID getAttachedPort();
}
