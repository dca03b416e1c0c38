package com.ibm.storage.ess.ni.option;

/**
 * An option configuring an XDC session query. No such option is defined, so a valid
 * request carries none.
 * <p> Example:
 * <BR>
 * NIXDCQuerySession.validate(new NIXDCQuerySession[0])
 */
public abstract class NIXDCQuerySession extends NIOption {

	private static final long serialVersionUID = 1L;

	/**
	 * Package declared for use within this package.
	 * 
	 * @return Returns the value.
	 */
	abstract int getValue();

	/**
	 * @param options the options to check
	 * @return true if no option is given
	 */
	public static boolean validate(NIXDCQuerySession[] options) {
		// Null counts as empty. Any element fails whatever its value, and getValue is never
		// called.
		return (options == null) || (options.length == 0);
	}
}
