/*
 * Singleton option holding the consistencyGroup bit; NIPPRCEstablishPath.validate accepts it only
 * beside ForceReplace or DoNotCreateIfPathExists, never alone.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablishPath#forceReplace
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablishPath#doNotCreateIfPathExists
 */
public class NIPPRCEstablishPathConsistencyGroup extends NIPPRCEstablishPath {

	private NIPPRCEstablishPathConsistencyGroup(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCEstablishPathConsistencyGroup Option = new NIPPRCEstablishPathConsistencyGroup();
	private static final long serialVersionUID = 1L;
	/**
	 * For example, with forceReplace this gives 0x60000000, which equals optionSet2.
	 */
	static final int value = consistencyGroup;	
}
