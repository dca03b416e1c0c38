package com.ibm.storage.ess.ni.option.config;

/**
 * The data type for Block 520 protected.
 */
public class NIDataTypeBlock520Protected extends NIDataType 
{
	/**
	 * Sole instance; the type carries no value and is told apart by class.
	 */
	public static final NIDataTypeBlock520Protected Option = new NIDataTypeBlock520Protected();
	private NIDataTypeBlock520Protected() {
	}

}
