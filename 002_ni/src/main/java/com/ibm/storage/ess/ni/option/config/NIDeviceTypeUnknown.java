package com.ibm.storage.ess.ni.option.config;

/**
 * The device type is unknown.
 */
public class NIDeviceTypeUnknown extends NIDeviceType 
{
	/**
	 * Sole instance, used when the device type cannot be determined.
	 */
	public static final NIDeviceTypeUnknown Option = new NIDeviceTypeUnknown();
	private NIDeviceTypeUnknown() {
	}

}
