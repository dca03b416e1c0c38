package com.ibm.storage.ess.ni.option.config;

/**
 * The data type for Block 520 unprotected.
 */
public class NIDataTypeBlock520Unprotected extends NIDataType
{
	/**
	 * Sole instance; the type carries no value and is told apart by class.
	 */
	public static final NIDataTypeBlock520Unprotected Option = new NIDataTypeBlock520Unprotected();
	private NIDataTypeBlock520Unprotected() {
	}

}
