/*
 * Shared boxWide flag, which NIXDCQueryIncr.validate never accepts alone; CG, out-of-sync bitmap
 * or background must accompany it.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryIncrBox extends NIXDCQueryIncr
{
	public static final NIXDCQueryIncrBox Option = new NIXDCQueryIncrBox();
	static final int value = boxWide;
	private static final long serialVersionUID = 1L;

	private NIXDCQueryIncrBox()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
