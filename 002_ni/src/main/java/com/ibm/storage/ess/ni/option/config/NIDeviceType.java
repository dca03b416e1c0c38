package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Base class for device type options.
 */
public abstract class NIDeviceType extends NIOption
{
}
