package com.ibm.storage.ess.ni.option;

/**
 * Base of the options configuring a FlashCopy request: the establish and withdraw options.
 */
public abstract class NIFlashCopy extends NIOption {

	/**
	 * Kept fixed so serialized options stay compatible while this class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
