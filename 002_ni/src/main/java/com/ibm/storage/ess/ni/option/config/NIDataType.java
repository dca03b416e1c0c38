package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * The Data Type describes fundamental characteristics of the data space
 * 
 */
public abstract class NIDataType extends NIOption
{
}
