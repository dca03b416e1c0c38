/*
 * Session option shared as the Option instance, whose getValue reports flag 0x2000_0000 to package
 * code.
 */
package com.ibm.storage.ess.ni.option;

public class NISessionClose extends NISession
{
	public static final NISessionClose Option = new NISessionClose();
	static final int value = 0x2000_0000;
	private static final long serialVersionUID = 1L;

	private NISessionClose()
	{	
	}
	
	@Override
	int getValue()
	{
		return value;
	}

}
