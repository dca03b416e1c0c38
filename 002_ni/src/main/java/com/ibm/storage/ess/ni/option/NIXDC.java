package com.ibm.storage.ess.ni.option;

/**
 * An option configuring a cross data center (XDC) request.
 * A valid request has exactly one of the following options: <BR>
 * <UL>
 * <LI> NIXDCCkdLss
 * <LI> NIXDCFbLss
 * </UL>
 */
public abstract class NIXDC extends NIOption {
	/**
	 * Each option sets one of these top bits, and only the top four bits are checked.
	 */
	static final int optionSet1 = 0x10000000;	///< NIXDCCkdLss
	static final int optionSet2 = 0x20000000;	///< NIXDCFbLss

	private static final long serialVersionUID = 1L;

	/**
	 * Package declared for use within this package.
	 * 
	 * @return Returns the value.
	 */
	abstract int getValue();

	/**
	 * @param options the options to check
	 * @return true if exactly one of the two options is given
	 */
	public static boolean validate(NIXDC[] options) {
		if ((options == null) || (options.length == 0)) {
			return false;
		}
		int buffer = 0x00000000;
		for (int i = 0; i < options.length; i++) {
			// Repeating one option still passes. Both options together give 0x30000000 and fail.
			buffer |= options[i].getValue();
		}
		switch (buffer & 0xF0000000) {
			case optionSet1: case optionSet2:
				return true;
			default:
				return false;
		}
	}
}
