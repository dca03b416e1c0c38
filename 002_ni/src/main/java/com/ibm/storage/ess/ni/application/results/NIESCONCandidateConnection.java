package com.ibm.storage.ess.ni.application.results;

/**
 * A PPRC candidate connection over ESCON.
 */
public interface NIESCONCandidateConnection extends NIPPRCCandidateConnection
{
}
