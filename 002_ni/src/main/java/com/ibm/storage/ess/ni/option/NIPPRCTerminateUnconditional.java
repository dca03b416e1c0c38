/*
 * Shared Option holding flag 0x2000_0000, which NIPPRCTerminate.validate rejects on its own and
 * accepts only when the source or target flag is also set.
 */
package com.ibm.storage.ess.ni.option;

public class NIPPRCTerminateUnconditional extends NIPPRCTerminate
{
	public static final NIPPRCTerminateUnconditional Option = new NIPPRCTerminateUnconditional();
	static final int value = unconditional;				///< Terminate without regard to other options specified.
	private static final long serialVersionUID = 1L;
	
	private NIPPRCTerminateUnconditional()
	{
	}
	
	int getValue()
	{
		return value;
	}

}
