/*
 * Shared lssWide flag, which NIXDCQueryIncr.validate accepts only with the out-of-sync bitmap or
 * background flag, never with CG.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryIncrLss extends NIXDCQueryIncr
{
	public static final NIXDCQueryIncrLss Option = new NIXDCQueryIncrLss();
	static final int value = lssWide;
	private static final long serialVersionUID = 1L;

	private NIXDCQueryIncrLss()
	{
	}
	
	@Override
	int getValue()
	{
		return value;
	}
}
