package com.ibm.storage.ess.ni.option;

/**
 * Base of the options configuring a PPRC path request: the establish path and remove path options.
 */
public abstract class NIPPRCPath extends NIOption {

	/**
	 * Kept fixed so serialized options stay compatible while this class is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
