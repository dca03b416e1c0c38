package com.ibm.storage.ess.ni.option.config;

/**
 * The device type for CKD devices.
 */
public class NIDeviceTypeCKD extends NIDeviceType
{
	/**
	 * Sole instance; the type carries no value and is told apart by class.
	 */
	public static final NIDeviceTypeCKD Option = new NIDeviceTypeCKD();
	private NIDeviceTypeCKD() {
	}

}
