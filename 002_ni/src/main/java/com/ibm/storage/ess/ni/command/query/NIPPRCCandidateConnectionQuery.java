/*
 * Abstract base for PPRC candidate connection queries; it adds no state and only requires
 * subclasses to implement execute.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Base class for PPRC candidate connection queries.
 * 
 * 
 */
public abstract class NIPPRCCandidateConnectionQuery extends NIQuery {

    private static final long serialVersionUID = 1L;

    /**
     * Declaring this abstract makes each concrete subclass supply its own execute, even if NIQuery
     * has an implementation.
     */
    public abstract void execute(NIServer server, NIClientInterface client);
}
