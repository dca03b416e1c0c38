package com.ibm.storage.ess.ni.application.results;

/**
 * Result of an asynchronous PPRC start, resume, pause or terminate request.
 */
public interface NIAsyncPPRCResult extends NIResult
{
}
