/*
 * The FB counterpart of NIXDCCkdLss, shared as the Option instance, whose getValue reports flag
 * 0x20000000.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCFbLss extends NIXDC
{
	public static final NIXDCFbLss Option = new NIXDCFbLss();
	static final int value = 0x20000000;
	private static final long serialVersionUID = 1L;

	private NIXDCFbLss()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
