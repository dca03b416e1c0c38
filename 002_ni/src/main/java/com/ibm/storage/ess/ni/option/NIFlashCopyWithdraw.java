package com.ibm.storage.ess.ni.option;

/**
 * Abstract class with definition of different options for FlashCopyWithdrawOption
 * 
 * OptionSets:
 * Set1: none
 * Set2: {@link NIFlashCopyWithdrawTargetIssue} 
 * Set3: {@link NIFlashCopyWithdrawInitiateBackground} 
 * Set4: {@link NIFlashCopyWithdrawCommit} 
 * Set5: {@link NIFlashCopyWithdrawSpecifySourceOnly} 
 * 	|{@link NIFlashCopyWithdrawCommit} 
 * Set6: {@link NIFlashCopyWithdrawRevert} 
 * Set7: {@link NIFlashCopyWithdrawSpecifySourceOnly} 
 * 	|{@link NIFlashCopyWithdrawRevert} 
 */
public abstract class NIFlashCopyWithdraw extends NIFlashCopy {
	/**
	 * Each option is one distinct high bit, so OR-ing the options of one call packs them into a
	 * single int without collisions.
	 */
	static final int initiateBackground 		= 0x80000000;
	static final int targetIssue    			= 0x40000000;
	static final int commit 					= 0x20000000;
	static final int revert 					= 0x10000000; 
	static final int sourceVolumeAddress 		= 0x08000000;
	
	/**
	 * With no options given, the OR is 0 and matches this set, so an empty array is valid.
	 */
	static final int optionSet1 = 0x0;  // none
	static final int optionSet2 = targetIssue;
	static final int optionSet3 = initiateBackground;
	static final int optionSet4 = commit;
	static final int optionSet5 = sourceVolumeAddress| commit;
	static final int optionSet6 = revert;
	static final int optionSet7 = sourceVolumeAddress| revert;

	/**
	 * Validates the options
	 * @param opts - {@link NIFlashCopyWithdraw} array
	 */
	public static boolean validate(NIFlashCopyWithdraw[] opts) {
		int input = 0;
		for (int i=0;i<opts.length;i++) {
			// OR folds duplicates, so passing Commit twice still gives commit alone.
			input |= opts[i].getValue();
		}
		boolean result = true;
		switch(input) {
		case optionSet1: /* none */
		case optionSet2: /* targetIssue */
		case optionSet3: /* initiateBackground*/
		case optionSet4: /* commit */
		case optionSet5: /* sourceVolumeAddress | commit */
		case optionSet6: /* revert */
		case optionSet7: /* sourceVolumeAddress | revert */
			break;
		default:
			result = false;
		}
		return result;
	}
	
	abstract int getValue();

	private static final long serialVersionUID = 1L;

}
