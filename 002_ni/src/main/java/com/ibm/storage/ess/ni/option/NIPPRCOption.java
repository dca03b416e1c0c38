package com.ibm.storage.ess.ni.option;

/**
 * Base of the options configuring a PPRC pair request: the establish, suspend and terminate options.
 */
public abstract class NIPPRCOption extends NIOption {

	/**
	 * Kept fixed so serialized options stay compatible while this class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
