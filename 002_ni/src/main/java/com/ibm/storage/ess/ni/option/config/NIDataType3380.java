/*
 * A stateless data-type marker that is shared as the Option instance.
 */
package com.ibm.storage.ess.ni.option.config;

/**
 * The data type for 3380.
 */
public class NIDataType3380 extends NIDataType
{
	public static final NIDataType3380 Option = new NIDataType3380();

	private NIDataType3380()
	{
	}
}
