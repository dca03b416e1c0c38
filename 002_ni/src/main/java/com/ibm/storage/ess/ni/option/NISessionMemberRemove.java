/*
 * Session option for removing a member, shared as the Option instance; getValue reports flag
 * 0x8000_0000, the int sign bit, to package code.
 */
package com.ibm.storage.ess.ni.option;

public class NISessionMemberRemove extends NISession
{
	public static final NISessionMemberRemove Option = new NISessionMemberRemove();
	static final int value = 0x8000_0000;	///< Remove Member
	private static final long serialVersionUID = 1L;

	private NISessionMemberRemove()
	{
	}

	@Override
	int getValue()
	{
		return value;
	}

}
