/*
 * LSS-wide NIXDCQueryOOS option, shared as the Option instance, whose getValue reports flag
 * 0x20000000 to package code.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryOOSLss extends NIXDCQueryOOS
{
	public static final NIXDCQueryOOSLss Option = new NIXDCQueryOOSLss();
	static final int value = 0x20000000;
	private static final long serialVersionUID = 1L;
	
	private NIXDCQueryOOSLss()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
