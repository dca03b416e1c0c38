/*
 * Singleton option holding the forceIfPairsExist bit; with fcp it gives 0x50000000, which is
 * optionSet1, and with escon 0x60000000, which is optionSet2.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCRemovePathForceIfPairsExist extends NIPPRCRemovePath {

	private NIPPRCRemovePathForceIfPairsExist(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCRemovePathForceIfPairsExist Option = new NIPPRCRemovePathForceIfPairsExist();
	private static final long serialVersionUID = 1L;
	static final int value = forceIfPairsExist;
}
