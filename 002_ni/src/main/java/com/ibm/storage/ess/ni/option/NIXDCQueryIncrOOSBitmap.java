/*
 * Shared out-of-sync bitmap flag 0x80000000, the int sign bit, which NIXDCQueryIncr.validate
 * rejects unless boxWide or lssWide is also set.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryIncrOOSBitmap extends NIXDCQueryIncr
{
	public static final NIXDCQueryIncrOOSBitmap Option = new NIXDCQueryIncrOOSBitmap();
	static final int value = outOfSyncBitmap;
	private static final long serialVersionUID = 1L;

	private NIXDCQueryIncrOOSBitmap()
	{
	}
	
	@Override
	int getValue()
	{
		return value;
	}

}
