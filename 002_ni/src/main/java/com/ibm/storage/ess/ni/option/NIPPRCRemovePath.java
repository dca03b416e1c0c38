package com.ibm.storage.ess.ni.option;

/**
 * Abstract class with definition of different options for PPRCRemovePathOption
 * 
 * OptionSets:
 * Set1: {@link NIPPRCRemovePathForceIfPairsExist}|{@link NIPPRCRemovePathFCP}<br>
 * Set2: {@link NIPPRCRemovePathForceIfPairsExist}|{@link NIPPRCRemovePathEscon}<br>
 * Set3: {@link NIPPRCRemovePathDoNotForceIfPairsExist}|{@link NIPPRCRemovePathFCP}<br>
 * Set4: {@link NIPPRCRemovePathDoNotForceIfPairsExist}|{@link NIPPRCRemovePathEscon}<br>
 */
public abstract class NIPPRCRemovePath extends NIPPRCPath {
	/**
	 * Each flag is one distinct high bit. Every valid set takes exactly one force choice and
	 * exactly one link type.
	 */
	static final int doNotForceIfPairsExist 		= 0x80000000;
	static final int forceIfPairsExist   			= 0x40000000;
	static final int escon    						= 0x20000000;
	static final int fcp	 						= 0x10000000;
	
	static final int optionSet1 = forceIfPairsExist | fcp;
	static final int optionSet2 = forceIfPairsExist | escon;
	static final int optionSet3 = doNotForceIfPairsExist | fcp;
	static final int optionSet4 = doNotForceIfPairsExist | escon;
	
	/**
	 * Validates the options
	 * @param opts - {@link NIPPRCRemovePath} array
	 */
	public static boolean validate(NIPPRCRemovePath[] opts) {
		int input = 0;
		for (int i=0;i<opts.length;i++) {
			input |= opts[i].getValue();
		}
		boolean result = true;
		switch(input) {
		case optionSet1:
		case optionSet2:
		case optionSet3:
		case optionSet4:
			break;
		default: result = false;
		}
		
		return result;
		
	}
	
	abstract int getValue();

	private static final long serialVersionUID = 1L;

}
