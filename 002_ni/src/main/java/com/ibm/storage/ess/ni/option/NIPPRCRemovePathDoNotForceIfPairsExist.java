/*
 * Singleton option holding the doNotForceIfPairsExist bit; NIPPRCRemovePath.validate needs it
 * paired with exactly one of FCP or Escon.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCRemovePathDoNotForceIfPairsExist extends NIPPRCRemovePath {

	private NIPPRCRemovePathDoNotForceIfPairsExist(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCRemovePathDoNotForceIfPairsExist Option = new NIPPRCRemovePathDoNotForceIfPairsExist();
	private static final long serialVersionUID = 1L;
	static final int value = doNotForceIfPairsExist;	
}
