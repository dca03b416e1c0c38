package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCSuspend#issueTarget
 * @see com.ibm.storage.ess.ni.option.NIPPRCSuspend#unconditional 
 */
public class NIPPRCSuspendIssueSource extends NIPPRCSuspend {
	/** Issue a Suspend command on the source. **/
	public static final NIPPRCSuspendIssueSource Option = new NIPPRCSuspendIssueSource();
	private static final long serialVersionUID = 1L;	
	/**
	 * The constructor is private, so Option is the only instance.
	 */
	private NIPPRCSuspendIssueSource() {
		
	}
	/**
	 * The bit this singleton adds when validate ORs the options together.
	 */
	int getValue() {
		return value;
	}
	/**
	 * This bit is mutually exclusive with issueTarget in every valid set.
	 */
	static final int value =  issueSource;

}
