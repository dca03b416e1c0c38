package com.ibm.storage.ess.ni.option.config;

/**
 * The data type for Block 512.
 */
public class NIDataTypeBlock512 extends NIDataType 
{
	/**
	 * Sole instance; the type carries no value and is told apart by class.
	 */
	public static final NIDataTypeBlock512 Option = new NIDataTypeBlock512();
	private NIDataTypeBlock512() {
	}

}
