package com.ibm.storage.ess.ni.application.results;

/**
 * Result of a session request.
 */
public interface NISessionResult extends NIResult
{
}
