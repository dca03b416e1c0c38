/*
 * Singleton option holding the revert bit; NIFlashCopyWithdraw.validate accepts it alone or
 * together with SpecifySourceOnly.
 */
package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#commit
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#initiateBackground
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#targetIssue
 * @see com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw#sourceVolumeAddress 
 */
public class NIFlashCopyWithdrawRevert extends NIFlashCopyWithdraw {

	/**
	 * Private, so Option stays the only instance.
	 */
	private NIFlashCopyWithdrawRevert(){
		
	}
	int getValue() {
		return value;
	}
	
	public static final NIFlashCopyWithdrawRevert Option = new NIFlashCopyWithdrawRevert();
	private static final long serialVersionUID = 1L;
	/**
	 * A compile-time constant, so declaring it after Option does no harm.
	 */
	static final int value = revert;
}
