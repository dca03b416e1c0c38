/*
 * Singleton option holding the forceReplace bit; validate accepts it alone, as optionSet1, or ORed
 * with ConsistencyGroup, as optionSet2.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablishPath#doNotCreateIfPathExists
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablishPath#consistencyGroup
 */
public class NIPPRCEstablishPathForceReplace extends NIPPRCEstablishPath {

	/**
	 * Private, so Option is the only instance.
	 */
	private NIPPRCEstablishPathForceReplace(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCEstablishPathForceReplace Option = new NIPPRCEstablishPathForceReplace();
	private static final long serialVersionUID = 1L;
	static final int value = forceReplace;
}
