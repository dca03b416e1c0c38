/*
 * Shared Option instance of an NIXDC option, whose getValue reports flag 0x10000000 to code in
 * this package.
 */
package com.ibm.storage.ess.ni.option;

/**
 *	Selects CKD LSSs for the operation.
 */
public class NIXDCCkdLss extends NIXDC
{
	public static final NIXDCCkdLss Option = new NIXDCCkdLss();
	static final int value = 0x10000000;
	private static final long serialVersionUID = 1L;

	private NIXDCCkdLss()
	{	
	}
	
	@Override
	int getValue()
	{
		return value;
	}


}
