package com.ibm.storage.ess.ni.option;

/**
 * Abstract class with definition of different options for PPRCSuspendOption
 * 
 * OptionSets:
 * Set1: {@link NIPPRCSuspendIssueTarget}<br>
 * Set2: {@link NIPPRCSuspendIssueTarget}|unconditional<br> 
 * Set3: {@link NIPPRCSuspendIssueSource}<br>
 * Set4: {@link NIPPRCSuspendIssueSource}|unconditional<br>
 *
 */
public abstract class NIPPRCSuspend extends NIPPRCOption {
	/**
	 * Each flag is one distinct high bit. Exactly one of issueSource or issueTarget is required,
	 * and unconditional is optional.
	 */
	static final int issueSource							= 0x80000000;
	static final int issueTarget                 			= 0x40000000;
	static final int unconditional           				= 0x20000000;
	
	static final int optionSet1 = issueTarget;
	static final int optionSet2 = issueTarget|unconditional;
	static final int optionSet3 = issueSource;
	static final int optionSet4 = issueSource|unconditional;
	
	/**
	 * Validate the options
	 * 
	 * @param opts - {@link NIPPRCSuspend} array
	 */
	public static boolean validate(NIPPRCSuspend[] opts) {
		int input = 0;
		for (int i=0;i<opts.length;i++) {
			input |= opts[i].getValue();
		}
		
		boolean result = true;
		switch (input) {
		case optionSet1:
		case optionSet2:
		case optionSet3:
		case optionSet4:
			break;
		default : result = false;
		}
		
		return result;
	}
	
	//OptionInternal:
	abstract int getValue();
	private static final long serialVersionUID = 1L;
}
