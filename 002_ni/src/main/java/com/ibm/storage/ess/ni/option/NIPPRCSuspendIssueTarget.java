package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCSuspend#issueSource
 * @see com.ibm.storage.ess.ni.option.NIPPRCSuspend#unconditional 
 */
public class NIPPRCSuspendIssueTarget extends NIPPRCSuspend {
	/** Issue a Suspend command on the target. **/
	public static final NIPPRCSuspendIssueTarget Option = new NIPPRCSuspendIssueTarget();
	private static final long serialVersionUID = 1L;
	
	/**
	 * The constructor is private, so Option is the only instance.
	 */
	private NIPPRCSuspendIssueTarget(){
		
	}
	
	/**
	 * This bit is mutually exclusive with issueSource in every valid set.
	 */
	static final int value =  issueTarget;

	/**
	 * The bit this singleton adds when validate ORs the options together.
	 */
	int getValue() {
		return value;
	}

}
