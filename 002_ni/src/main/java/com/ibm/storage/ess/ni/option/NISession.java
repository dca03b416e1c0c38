package com.ibm.storage.ess.ni.option;

/**
 * An option configuring a session request.
 * A valid session request has exactly one of the following options: <BR>
 * <UL>
 * <LI> NISessionOpen, NISessionClose (manage the session)
 * <LI> NISessionMemberAdd, NISessionMemberRemove (manage the session's volumes)
 * </UL>
 * <p> Example:
 * <BR>
 * NISession.validate(new NISession[] {NISessionOpen.Option})
 */
public abstract class NISession extends NIOption {
	/**
	 * Each option sets one of these top bits. The validate method reads only the top four bits.
	 */
	static final int optionSet1 = 0x10000000;	///< open
	static final int optionSet2 = 0x20000000;	///< close
	static final int optionSet3 = 0x40000000;	///< add member
	static final int optionSet4 = 0x80000000;	///< remove member

	private static final long serialVersionUID = 1L;

	/**
	 * Package declared for use within this package.
	 * 
	 * @return Returns the value.
	 */
	abstract int getValue();

	/**
	 * @param options the options to check
	 * @return true if exactly one session option is given
	 */
	public static boolean validate(NISession[] options) {
		if ((options == null) || (options.length == 0)) {
			return false;
		}
		int buffer = 0x00000000;
		for (int i = 0; i < options.length; i++) {
			// Duplicates merge, so two Open options still pass. Open with Close gives 0x30000000
			// and fails. A null element throws NullPointerException here.
			buffer |= options[i].getValue();
		}
		// Lower bits are ignored. The value 0x80000000 is a negative int but still matches its
		// case.
		switch (buffer & 0xF0000000) {
			case optionSet1: case optionSet2:
			case optionSet3: case optionSet4:
				return true;
			default:
				return false;
		}
	}
}
