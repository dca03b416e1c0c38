/*
 * Singleton option holding the initiateBackground bit; NIFlashCopyWithdraw.validate accepts this
 * bit only on its own, with no other withdraw option beside it.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#revert
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#commit
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#targetIssue
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#sourceVolumeAddress 
 */
public class NIFlashCopyWithdrawInitiateBackground extends NIFlashCopyWithdraw {

	private NIFlashCopyWithdrawInitiateBackground(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIFlashCopyWithdrawInitiateBackground Option = new NIFlashCopyWithdrawInitiateBackground();
	private static final long serialVersionUID = 1L;
	/**
	 * As an int this is the sign bit, so value is negative; the OR and the switch in validate
	 * treat it like any other bit.
	 */
	static final int value = initiateBackground;
}
