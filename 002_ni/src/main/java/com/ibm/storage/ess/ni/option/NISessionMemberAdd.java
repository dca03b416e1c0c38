/*
 * Session option for adding a member, shared as the Option instance; getValue reports flag
 * 0x4000_0000 to package code.
 */
package com.ibm.storage.ess.ni.option;

public class NISessionMemberAdd extends NISession
{
	public static final NISessionMemberAdd Option = new NISessionMemberAdd();
	static final int value = 0x4000_0000;	///< Add Member
	private static final long serialVersionUID = 1L;

	private NISessionMemberAdd()
	{
	}
	
	@Override
	int getValue()
	{
		return value;
	}

}
