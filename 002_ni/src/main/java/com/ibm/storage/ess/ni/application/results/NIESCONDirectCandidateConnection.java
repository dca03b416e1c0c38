package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;

/**
 * An ESCON candidate connection attached directly to a port of the other storage server.
 */
public interface NIESCONDirectCandidateConnection extends NIESCONCandidateConnection
{
    /**
     * @return the attached port
     */
    public NIESCONPortID getAttachedPort();
}
