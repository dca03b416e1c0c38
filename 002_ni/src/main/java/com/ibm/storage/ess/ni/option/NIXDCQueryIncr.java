package com.ibm.storage.ess.ni.option;

/**
 * Options for incremental XDC queries.  Only the combinations listed as
 * optionSet constants are valid.
 *
 */
public abstract class NIXDCQueryIncr extends NIOption
{
	/**
	 * Every valid set includes exactly one of boxWide or lssWide.
	 */
	static final int boxWide          = 0x10000000;	///< The query covers the whole box.
	static final int lssWide          = 0x20000000;	///< The query is limited to an LSS.
	static final int consistencyGroup = 0x40000000;	///< Query the consistency group.
	/**
	 * Sign bit; written in hex, the constant is a negative int.
	 */
	static final int outOfSyncBitmap  = 0x80000000;	///< Query the out of sync bitmaps
	/**
	 * Bit 24, outside the top nibble, still kept by the validate mask.
	 */
	static final int flcBackground	  = 0x01000000;	///< Query the flash state specifically in the background
	
	/**
	 * Hex literals above 0x7FFF_FFFF are negative ints and still match the same bits in switch.
	 */
	static final int optionSet01 = 0x5000_0000;	///< consistencyGroup | boxWide
	static final int optionSet02 = 0xD000_0000;	///< outOfSyncBitmap | consistencyGroup | boxWide
	static final int optionSet03 = 0x5100_0000;	///< consistencyGroup | boxWide | flcBackground
	static final int optionSet04 = 0xD100_0000;	///< outOfSyncBitmap | consistencyGroup | boxWide | flcBackground
	static final int optionSet05 = 0x9000_0000;	///< outOfSyncBitmap | boxWide
	static final int optionSet06 = 0x9100_0000;	///< outOfSyncBitmap | boxWide | flcBackground
	/**
	 * flcBackground never appears without boxWide or lssWide in a valid set.
	 */
	static final int optionSet07 = 0x11000000;	///< boxWide | flcBackground
	/**
	 * No valid set combines lssWide with consistencyGroup.
	 */
	static final int optionSet08 = 0xA0000000;	///< outOfSyncBitmap | lssWide
	static final int optionSet09 = 0xA1000000;	///< outOfSyncBitmap | lssWide | flcBackground
	static final int optionSet10 = 0x21000000;	///< lssWide | flcBackground

	private static final long serialVersionUID = 1L;

	abstract int getValue();

	@SuppressWarnings("nls")
	public static boolean validate(NIXDCQueryIncr incr[])
	{
		// Keeps bits 31 to 28 and bit 24; any other bits set by an option are ignored.
		final int mask = 0xF1000000;
		// An empty array yields 0, which matches no set, so validate returns false.
		int setq = 0;
		// OR merges duplicates, so a repeated option does not change the result.
		for(int i = 0; i < incr.length; i++)
			setq |= incr[i].getValue();
		setq &= mask;
		// Combining boxWide and lssWide produces 0x3000_0000 or more and is rejected.
		switch(setq)
		{
			case optionSet01: case optionSet02:
			case optionSet03: case optionSet04:
			case optionSet05: case optionSet06:
			case optionSet07: case optionSet08:
			case optionSet09: case optionSet10:
				return true;
			default:
				break;
		}
		return false;
	}

}
