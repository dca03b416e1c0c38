/*
 * Box-wide NIXDCQueryOOS option, shared as the Option instance, whose getValue reports flag
 * 0x10000000 to package code.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryOOSBox extends NIXDCQueryOOS
{
	public static final NIXDCQueryOOSBox Option = new NIXDCQueryOOSBox();
	static final int value = 0x10000000;
	private static final long serialVersionUID = 1L;

	private NIXDCQueryOOSBox()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
