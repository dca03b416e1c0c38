/*
 * Defines the twelve single-bit flags for the PPRC establish options and the 74 flag combinations
 * that are accepted. Each concrete subclass is a singleton whose getValue returns one of these
 * flags. validate ORs the flags of the given options into one int and accepts the result only if
 * it equals one optionSet constant exactly. Every accepted set holds exactly one of synchronous or
 * extendedDistance. It also holds exactly one of failback, failover, initialCopyOutOfSync,
 * initialCopyFull or noInitialCopy, plus optional modifier flags.
 */
package com.ibm.storage.ess.ni.option;

/**
 * Abstract class with definition of different options for PPRCEstablishOption 
 * 
 * The accepted combinations of options are the optionSet constants.
 */
public abstract class NIPPRCEstablish extends NIPPRCOption {
	
	/**
	 * Mode flags use bits 29 to 23, one bit each, so no two flags overlap and OR never merges
	 * distinct options.
	 */
	static final int extendedDistance					= 0x20000000;
	static final int synchronous 	        			= 0x10000000;
	static final int noInitialCopy 	               	 	= 0x08000000;
	static final int initialCopyFull       				= 0x04000000;
	static final int initialCopyOutOfSync 		        = 0x02000000;
	/**
	 * Appears only in sets 9 and 10, always with synchronous and with no modifier other than
	 * cascade.
	 */
	static final int failover 	                   	  	= 0x01000000;
	/**
	 * With synchronous it may add cascade, suspendAfterCreate and secondaryReadEnabled; with
	 * extendedDistance, only cascade and secondaryReadEnabled.
	 */
	static final int failback 	                   	    = 0x00800000; 
	/**
	 * Modifier flags use bits 19 to 15, and no flag here uses bits 22 to 20. criticalMode appears
	 * in no set with cascade or secondaryReadEnabled.
	 */
	static final int criticalMode 	                    = 0x00080000;
	static final int secondaryReadEnabled 	            = 0x00040000;
	static final int permitIfTargetOnline 	            = 0x00020000;
	/**
	 * Appears only in synchronous sets; no extendedDistance set includes it.
	 */
	static final int suspendAfterCreate 	            = 0x00010000;
	static final int cascade 	                      	= 0x00008000;
	
		// a combination of the above.
	static final int optionSet1 = synchronous | failback;
	/**
	 * Together with set 1 above, sets 2 to 8 cover all eight mixes of cascade, suspendAfterCreate
	 * and secondaryReadEnabled on synchronous failback. Set 1 is 0x10000000 | 0x00800000 =
	 * 0x10800000.
	 */
	static final int optionSet2 = synchronous | failback | cascade;
	static final int optionSet3 = synchronous | failback | suspendAfterCreate;
	static final int optionSet4 = synchronous | failback | suspendAfterCreate | cascade;
	static final int optionSet5 = synchronous | failback | secondaryReadEnabled;
	static final int optionSet6 = synchronous | failback | secondaryReadEnabled | cascade;
	static final int optionSet7 = synchronous | failback | secondaryReadEnabled | suspendAfterCreate;
	static final int optionSet8 = synchronous | failback | secondaryReadEnabled | suspendAfterCreate | cascade;
	
	/**
	 * Failover accepts only cascade as a modifier.
	 */
	static final int optionSet9 = synchronous | failover;
	static final int optionSet10 = synchronous | failover | cascade;
	
	/**
	 * Sets 11 to 26 are synchronous initialCopyOutOfSync. Set 26 adds cascade to set 21, so the
	 * secondaryReadEnabled group is 19 to 21 plus 26.
	 */
	static final int optionSet11 = synchronous | initialCopyOutOfSync;
	static final int optionSet12 = synchronous | initialCopyOutOfSync | cascade;
	static final int optionSet13 = synchronous | initialCopyOutOfSync | suspendAfterCreate;
	static final int optionSet14 = synchronous | initialCopyOutOfSync | suspendAfterCreate | cascade;
	static final int optionSet15 = synchronous | initialCopyOutOfSync | permitIfTargetOnline;
	static final int optionSet16 = synchronous | initialCopyOutOfSync | permitIfTargetOnline | cascade;
	static final int optionSet17 = synchronous | initialCopyOutOfSync | permitIfTargetOnline | suspendAfterCreate;
	static final int optionSet18 = synchronous | initialCopyOutOfSync | permitIfTargetOnline | suspendAfterCreate | cascade;
	static final int optionSet19 = synchronous | initialCopyOutOfSync | secondaryReadEnabled;
	static final int optionSet20 = synchronous | initialCopyOutOfSync | secondaryReadEnabled | cascade;
	static final int optionSet21 = synchronous | initialCopyOutOfSync | secondaryReadEnabled | suspendAfterCreate;
	/**
	 * criticalMode sets combine only with permitIfTargetOnline and suspendAfterCreate.
	 */
	static final int optionSet22 = synchronous | initialCopyOutOfSync | criticalMode;
	static final int optionSet23 = synchronous | initialCopyOutOfSync | criticalMode | suspendAfterCreate;
	static final int optionSet24 = synchronous | initialCopyOutOfSync | criticalMode | permitIfTargetOnline;
	static final int optionSet25 = synchronous | initialCopyOutOfSync | criticalMode | permitIfTargetOnline | suspendAfterCreate;
	static final int optionSet26 = synchronous | initialCopyOutOfSync | secondaryReadEnabled | suspendAfterCreate | cascade;
	
	/**
	 * Sets 27 to 42 hold the same sixteen modifier mixes as sets 11 to 26, with initialCopyFull in
	 * place of initialCopyOutOfSync, in a different order.
	 */
	static final int optionSet27 = synchronous | initialCopyFull;
	static final int optionSet28 = synchronous | initialCopyFull | cascade;
	static final int optionSet29 = synchronous | initialCopyFull | suspendAfterCreate;
	static final int optionSet30 = synchronous | initialCopyFull | suspendAfterCreate | cascade;
	static final int optionSet31 = synchronous | initialCopyFull | permitIfTargetOnline;
	static final int optionSet32 = synchronous | initialCopyFull | permitIfTargetOnline | cascade;
	static final int optionSet33 = synchronous | initialCopyFull | permitIfTargetOnline | suspendAfterCreate;
	static final int optionSet34 = synchronous | initialCopyFull | permitIfTargetOnline | suspendAfterCreate | cascade;
	static final int optionSet35 = synchronous | initialCopyFull | secondaryReadEnabled;
	static final int optionSet36 = synchronous | initialCopyFull | secondaryReadEnabled | cascade;
	static final int optionSet37 = synchronous | initialCopyFull | secondaryReadEnabled | suspendAfterCreate;
	static final int optionSet38 = synchronous | initialCopyFull | secondaryReadEnabled | suspendAfterCreate | cascade;
	static final int optionSet39 = synchronous | initialCopyFull | criticalMode;
	static final int optionSet40 = synchronous | initialCopyFull | criticalMode | suspendAfterCreate;
	static final int optionSet41 = synchronous | initialCopyFull | criticalMode | permitIfTargetOnline;
	static final int optionSet42 = synchronous | initialCopyFull | criticalMode | permitIfTargetOnline | suspendAfterCreate;
	
	/**
	 * Sets 43 to 50 never include suspendAfterCreate, and they never combine permitIfTargetOnline
	 * with secondaryReadEnabled.
	 */
	static final int optionSet43 = synchronous | noInitialCopy;
	static final int optionSet44 = synchronous | noInitialCopy | cascade;
	static final int optionSet45 = synchronous | noInitialCopy | permitIfTargetOnline;
	static final int optionSet46 = synchronous | noInitialCopy | permitIfTargetOnline | cascade;
	static final int optionSet47 = synchronous | noInitialCopy | secondaryReadEnabled;
	static final int optionSet48 = synchronous | noInitialCopy | secondaryReadEnabled | cascade;
	static final int optionSet49 = synchronous | noInitialCopy | criticalMode;
	static final int optionSet50 = synchronous | noInitialCopy | criticalMode | permitIfTargetOnline;
	
	/**
	 * Sets 51 to 74 all use extendedDistance, and none of them includes suspendAfterCreate or
	 * failover.
	 */
	static final int optionSet51 = extendedDistance | failback;
	static final int optionSet52 = extendedDistance | failback | cascade;
	static final int optionSet53 = extendedDistance | failback | secondaryReadEnabled;
	static final int optionSet54 = extendedDistance | failback | secondaryReadEnabled | cascade;
	
	/**
	 * With extendedDistance, initialCopyOutOfSync and initialCopyFull take only cascade,
	 * permitIfTargetOnline or secondaryReadEnabled, never criticalMode.
	 */
	static final int optionSet55 = extendedDistance | initialCopyOutOfSync;
	static final int optionSet56 = extendedDistance | initialCopyOutOfSync | cascade;
	static final int optionSet57 = extendedDistance | initialCopyOutOfSync | permitIfTargetOnline;
	static final int optionSet58 = extendedDistance | initialCopyOutOfSync | permitIfTargetOnline | cascade;
	static final int optionSet59 = extendedDistance | initialCopyOutOfSync | secondaryReadEnabled;
	static final int optionSet60 = extendedDistance | initialCopyOutOfSync | secondaryReadEnabled | cascade;

	static final int optionSet61 = extendedDistance | initialCopyFull;
	static final int optionSet62 = extendedDistance | initialCopyFull | cascade;
	static final int optionSet63 = extendedDistance | initialCopyFull | permitIfTargetOnline;
	static final int optionSet64 = extendedDistance | initialCopyFull | permitIfTargetOnline | cascade;
	static final int optionSet65 = extendedDistance | initialCopyFull | secondaryReadEnabled;
	static final int optionSet66 = extendedDistance | initialCopyFull | secondaryReadEnabled | cascade;

	/**
	 * criticalMode appears with extendedDistance only here, beside noInitialCopy in sets 71 and
	 * 72.
	 */
	static final int optionSet67 = extendedDistance | noInitialCopy;
	static final int optionSet68 = extendedDistance | noInitialCopy | cascade;
	static final int optionSet69 = extendedDistance | noInitialCopy | permitIfTargetOnline;
	static final int optionSet70 = extendedDistance | noInitialCopy | permitIfTargetOnline | cascade;
	static final int optionSet71 = extendedDistance | noInitialCopy | criticalMode;
	static final int optionSet72 = extendedDistance | noInitialCopy | criticalMode | permitIfTargetOnline;
	static final int optionSet73 = extendedDistance | noInitialCopy | secondaryReadEnabled;
	static final int optionSet74 = extendedDistance | noInitialCopy | secondaryReadEnabled | cascade;
	
	/**
	 * Validates the options
	 * @param opts {@link NIPPRCEstablish} array
	 */
	public static boolean validate(NIPPRCEstablish[] opts) {
		// Starts at 0, so an empty array yields 0; that matches no set, and validate returns
		// false.
		int input = 0;
		// A null array, or a null element, throws NullPointerException here.
		for (int i=0;i<opts.length;i++) {
			// OR ignores order and merges duplicates, so {Synchronous, Failback, Synchronous}
			// gives 0x10800000, which is set 1, and the result is true.
			input |= opts[i].getValue();
		}
		boolean result = true;
		// Case labels must be distinct constants, so a new set equal to an existing one would stop
		// this class from compiling. A new set must also be added here as a case, or validate will
		// reject it.
		switch(input) {
		case optionSet1:
		case optionSet2:
		case optionSet3:
		case optionSet4:
		case optionSet5:
		case optionSet6:
		case optionSet7:
		case optionSet8:
		case optionSet9:
		case optionSet10:
		case optionSet11:
		case optionSet12:
		case optionSet13:
		case optionSet14:
		case optionSet15:
		case optionSet16:
		case optionSet17:
		case optionSet18:
		case optionSet19:
		case optionSet20:
		case optionSet21:
		case optionSet22:
		case optionSet23:
		case optionSet24:
		case optionSet25:
		case optionSet26:
		case optionSet27:
		case optionSet28:
		case optionSet29:
		case optionSet30:
		case optionSet31:
		case optionSet32:
		case optionSet33:
		case optionSet34:
		case optionSet35:
		case optionSet36:
		case optionSet37:
		case optionSet38:
		case optionSet39:
		case optionSet40:
		case optionSet41:
		case optionSet42:
		case optionSet43:
		case optionSet44:
		case optionSet45:
		case optionSet46:
		case optionSet47:
		case optionSet48:
		case optionSet49:
		case optionSet50:
		case optionSet51:
		case optionSet52:
		case optionSet53:
		case optionSet54:
		case optionSet55:
		case optionSet56:
		case optionSet57:
		case optionSet58:
		case optionSet59:
		case optionSet60:
		case optionSet61:
		case optionSet62:
		case optionSet63:
		case optionSet64:
		case optionSet65:
		case optionSet66:
		case optionSet67:
		case optionSet68:
		case optionSet69:
		case optionSet70:
		case optionSet71:
		case optionSet72:
		case optionSet73:
		case optionSet74:
			// Only an exact match reaches this break. A superset falls to default; for example,
			// synchronous | extendedDistance gives 0x30000000, which returns false.
			break;
		default:
			result = false;

		}
		return result;
	}
	
	//OptionInternal:
	abstract int getValue();
	private static final long serialVersionUID = 1L;
}
