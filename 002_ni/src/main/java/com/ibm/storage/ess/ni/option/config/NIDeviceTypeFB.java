package com.ibm.storage.ess.ni.option.config;

/**
 * The device type for FB (Fixed Block) devices.
 */
public class NIDeviceTypeFB extends NIDeviceType
{
		/**
		 * Sole instance; the type carries no value and is told apart by class.
		 */
		public static final NIDeviceTypeFB Option = new NIDeviceTypeFB();
		private NIDeviceTypeFB() {
		}

}
