/*
 * Singleton option holding the sourceVolumeAddress bit, which validate never accepts alone: it
 * must be ORed with Commit or Revert.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#commit
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#initiateBackground
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#targetIssue
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#revert 
 */
public class NIFlashCopyWithdrawSpecifySourceOnly extends NIFlashCopyWithdraw {

	private NIFlashCopyWithdrawSpecifySourceOnly(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIFlashCopyWithdrawSpecifySourceOnly Option = new NIFlashCopyWithdrawSpecifySourceOnly();
	private static final long serialVersionUID = 1L;
	/**
	 * For example, this bit plus commit gives 0x08000000 | 0x20000000 = 0x28000000, which equals
	 * optionSet5.
	 */
	static final int value = sourceVolumeAddress;
}
