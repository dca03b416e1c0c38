/*
 * A stateless data-type marker that is shared as the Option instance.
 */
package com.ibm.storage.ess.ni.option.config;

/**
 * The data type for 3390.
 */
public class NIDataType3390 extends NIDataType
{
	public static final NIDataType3390 Option = new NIDataType3390();

	private NIDataType3390()
	{
	}
}
