package com.ibm.storage.ess.ni.option;

/**
 * Abstract class with definition of different options for PPRCEstablishPathOption
 * 
 * OptionSets:
 * Set1: {@link NIPPRCEstablishPathForceReplace}<br>
 * Set2: {@link NIPPRCEstablishPathForceReplace}|{@link NIPPRCEstablishPathConsistencyGroup}<br>
 * Set3: {@link NIPPRCEstablishPathDoNotCreateIfPathExists}<br>
 * Set4: {@link NIPPRCEstablishPathDoNotCreateIfPathExists}|{@link NIPPRCEstablishPathConsistencyGroup}
 */
public abstract class NIPPRCEstablishPath extends NIPPRCPath {
	/**
	 * Each flag is one distinct high bit. forceReplace and doNotCreateIfPathExists are exclusive,
	 * and exactly one of them is required.
	 */
	static final int doNotCreateIfPathExists  		= 0x80000000;
	static final int forceReplace     				= 0x40000000;
	static final int consistencyGroup   			= 0x20000000;
	
	static final int optionSet1 = forceReplace;
	static final int optionSet2 = forceReplace | consistencyGroup;
	static final int optionSet3 = doNotCreateIfPathExists;
	static final int optionSet4 = doNotCreateIfPathExists | consistencyGroup;
	
	/**
	 * Validates the options
	 * @param opts - {@link NIPPRCEstablishPath} array
	 */
	public static boolean validate(NIPPRCEstablishPath[] opts) {
		int input = 0;
		for (int i=0; i<opts.length;i++) {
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
