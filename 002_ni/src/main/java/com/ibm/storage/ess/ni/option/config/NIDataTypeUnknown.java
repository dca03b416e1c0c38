package com.ibm.storage.ess.ni.option.config;

/**
 * The data type is unknown.
 */
public class NIDataTypeUnknown extends NIDataType 
{
	/**
	 * Sole instance, used when the data type cannot be determined.
	 */
	public static final NIDataTypeUnknown Option = new NIDataTypeUnknown();
	private NIDataTypeUnknown() {
	}

}
