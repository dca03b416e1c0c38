package com.ibm.storage.ess.ni.option;

import java.io.Serializable;

/**
 * Abstract class with definition of all options
 */
public abstract class NIOption implements Serializable {
	/**
	 * Kept fixed so that serialized option singletons stay readable across builds.
	 */
	private static final long serialVersionUID = 1L;
}
