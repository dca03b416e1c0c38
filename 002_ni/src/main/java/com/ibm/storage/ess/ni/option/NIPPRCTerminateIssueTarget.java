/*
 * Shared Option holding flag 0x4000_0000, which NIPPRCTerminate.validate accepts alone or with the
 * unconditional flag, but never with the source flag.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCTerminateIssueTarget extends NIPPRCTerminate
{
	public static final NIPPRCTerminateIssueTarget Option = new NIPPRCTerminateIssueTarget();
	static final int value = issueTarget;					///< Issues a terminate only to the target.	
	private static final long serialVersionUID = 1L;
	
	private NIPPRCTerminateIssueTarget()
	{
	}
	
	int getValue()
	{
		return value;
	}

}
