/*
 * Session option shared as the Option instance, whose getValue reports flag 0x1000_0000 to package
 * code.
 */
package com.ibm.storage.ess.ni.option;

public class NISessionOpen extends NISession
{
	public static final NISessionOpen Option = new NISessionOpen();
	static final int value	= 0x1000_0000;
	private static final long serialVersionUID = 1L;

	private NISessionOpen()
	{		
	}

	@Override
	int getValue()
	{
		return value;
	}

}
