/*
 * Singleton option holding the escon bit; validate needs it with exactly one force option, and
 * never with FCP.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCRemovePathEscon extends NIPPRCRemovePath {

	private NIPPRCRemovePathEscon(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIPPRCRemovePathEscon Option = new NIPPRCRemovePathEscon();
	private static final long serialVersionUID = 1L;
	static final int value = escon;
}
