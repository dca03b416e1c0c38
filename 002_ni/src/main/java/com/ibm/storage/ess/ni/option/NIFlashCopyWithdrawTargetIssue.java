/*
 * Singleton option holding the targetIssue bit; validate accepts it only alone, so any other
 * withdraw option beside it makes the set invalid.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#revert
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#initiateBackground
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#commit
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#sourceVolumeAddress 
 */
public class NIFlashCopyWithdrawTargetIssue extends NIFlashCopyWithdraw {

	private NIFlashCopyWithdrawTargetIssue(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIFlashCopyWithdrawTargetIssue Option = new NIFlashCopyWithdrawTargetIssue();
	private static final long serialVersionUID = 1L;
	/**
	 * For example, targetIssue plus commit gives 0x60000000, which matches no option set.
	 */
	static final int value = targetIssue;
}
