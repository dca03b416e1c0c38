/*
 * Result that also exposes its payload as an undecoded int array, on top of NIResult's success
 * flag and code.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIRawQueryResult extends NIResult {
	public int[] getRawData();
}
