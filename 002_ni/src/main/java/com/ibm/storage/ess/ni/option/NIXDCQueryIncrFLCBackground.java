package com.ibm.storage.ess.ni.option;

public class NIXDCQueryIncrFLCBackground extends NIXDCQueryIncr
{
	/**
	 * Sole instance, created once at class load.
	 */
	public static final NIXDCQueryIncrFLCBackground Option = new NIXDCQueryIncrFLCBackground();
	/**
	 * Must equal flcBackground to match the option sets in validate.
	 */
	static final int value = 0x01000000;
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
