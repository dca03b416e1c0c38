/*
 * Shared Option instance of an NIPPRCSuspend option, whose getValue returns the inherited
 * unconditional constant so package code can read it.
 */
package com.ibm.storage.ess.ni.option;

/**
 * This option suspends @term{PPRC} relationships unconditionally.
 */
public class NIPPRCSuspendUnconditional extends NIPPRCSuspend
{
	static final int value = unconditional;
	private static final long serialVersionUID = 1L;
	public static final NIPPRCSuspendUnconditional Option = new NIPPRCSuspendUnconditional();

	private NIPPRCSuspendUnconditional()
	{
	}
	
	@Override
	int getValue()
	{
		return value;
	}
		
}
