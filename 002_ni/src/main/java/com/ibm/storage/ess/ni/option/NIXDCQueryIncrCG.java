/*
 * Shared consistency-group flag, which NIXDCQueryIncr.validate accepts only together with boxWide,
 * never with lssWide or on its own.
 */
package com.ibm.storage.ess.ni.option;

public class NIXDCQueryIncrCG extends NIXDCQueryIncr
{
	public static final NIXDCQueryIncrCG Option = new NIXDCQueryIncrCG();
	static final int value = consistencyGroup;
	private static final long serialVersionUID = 1L;

	private NIXDCQueryIncrCG()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
