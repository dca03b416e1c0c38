/*
 * Singleton option holding the commit bit; NIFlashCopyWithdraw.validate accepts it alone or ORed
 * with the SpecifySourceOnly bit.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#revert
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#initiateBackground
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#targetIssue
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#sourceVolumeAddress 
 */
public class NIFlashCopyWithdrawCommit extends NIFlashCopyWithdraw {

	/**
	 * Private, so Option is the only instance.
	 */
	private NIFlashCopyWithdrawCommit(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIFlashCopyWithdrawCommit Option = new NIFlashCopyWithdrawCommit();
	private static final long serialVersionUID = 1L;
	/**
	 * A compile-time constant, so its place after Option does not affect getValue.
	 */
	static final int value = commit;
}
