/*
 * Singleton option holding the doNotCreateIfPathExists bit; validate accepts it alone or with
 * ConsistencyGroup, but not with ForceReplace.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablishPath#forceReplace
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablishPath#consistencyGroup
 */
public class NIPPRCEstablishPathDoNotCreateIfPathExists extends NIPPRCEstablishPath {

	private NIPPRCEstablishPathDoNotCreateIfPathExists(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCEstablishPathDoNotCreateIfPathExists Option = new NIPPRCEstablishPathDoNotCreateIfPathExists();
	private static final long serialVersionUID = 1L;
	/**
	 * As an int this is the sign bit; with forceReplace it gives 0xC0000000, which matches no set.
	 */
	static final int value = doNotCreateIfPathExists;	
}
