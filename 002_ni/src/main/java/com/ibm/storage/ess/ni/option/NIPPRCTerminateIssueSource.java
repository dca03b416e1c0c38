/*
 * Shared Option holding flag 0x8000_0000, which NIPPRCTerminate.validate accepts alone or with the
 * unconditional flag, but never with the target flag.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCTerminateIssueSource extends NIPPRCTerminate
{
	public static final NIPPRCTerminateIssueSource Option = new NIPPRCTerminateIssueSource();
	static final int value = issueSource;					///< Issues a terminate only to the source.
	private static final long serialVersionUID = 1L;
	
	private NIPPRCTerminateIssueSource()
	{
	}
	
	int getValue()
	{
		return value;
	}

}
