/*
 * Shared background flag 0x01000000, which survives the 0xF1000000 mask in NIXDCQueryIncr.validate
 * but is rejected unless boxWide or lssWide is also set.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryIncrFLCBackground extends NIXDCQueryIncr
{
	public static final NIXDCQueryIncrFLCBackground Option = new NIXDCQueryIncrFLCBackground();
	static final int value = flcBackground;
	private static final long serialVersionUID = 1L;

	private NIXDCQueryIncrFLCBackground()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
