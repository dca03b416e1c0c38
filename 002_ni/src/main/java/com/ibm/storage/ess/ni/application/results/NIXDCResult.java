package com.ibm.storage.ess.ni.application.results;

/**
 * Result of a cross data center (XDC) request.
 */
public interface NIXDCResult extends NIResult
{
}
