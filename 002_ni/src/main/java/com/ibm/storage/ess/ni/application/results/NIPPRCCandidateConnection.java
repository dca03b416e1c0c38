package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;

/**
 * A connection that a PPRC path can use, from a local host port to another storage server.
 */
public interface NIPPRCCandidateConnection
{
    /**
     * @return the local port
     */
    public NIHostPortID getSourcePort();

    /**
     * @return the address of the link destination
     */
    public String getLinkDestinationAddress();

    /**
     * @return the storage server at the other end
     */
    public NIESSID getAttachedESS();
}
