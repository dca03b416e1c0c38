/*
 * Singleton option holding the fcp bit; validate rejects it alone and needs exactly one force
 * option beside it.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCRemovePathFCP extends NIPPRCRemovePath {

	private NIPPRCRemovePathFCP(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCRemovePathFCP Option = new NIPPRCRemovePathFCP();
	private static final long serialVersionUID = 1L;
	static final int value = fcp;
}
