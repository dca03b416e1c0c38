package com.ibm.storage.ess.ni.option;

/**
 * Base class for options used to terminate @term{PPRC} relationships.  Only
 * the combinations listed as optionSet constants are valid.
 * 
 */
public abstract class NIPPRCTerminate extends NIPPRCOption
{
	/**
	 * Each flag is one bit in the top nibble so validate can OR them together.
	 */
	static final int issueSource  = 0x8000_0000;		///< Issues a terminate only to the source.
	static final int issueTarget  = 0x4000_0000;		///< Issues a terminate only to the target.
	static final int unconditional= 0x2000_0000;		///< Terminate without regard to other options specified.
	
	static final int optionSet1 = issueTarget;
	static final int optionSet2 = issueTarget | unconditional;
	/**
	 * Negative because issueSource sets the sign bit of the int.
	 */
	static final int optionSet3 = issueSource;
	static final int optionSet4 = issueSource | unconditional;
	
	private static final long serialVersionUID = 1L;

	abstract int getValue();

	@SuppressWarnings("nls")
	public static boolean validate(NIPPRCTerminate terminate[])
	{
		// An empty array leaves setq at 0, which matches no option set, so validate returns false.
		int setq = 0;
		// OR makes duplicates harmless; passing issueSource twice still equals optionSet3.
		for(int i = 0; i < terminate.length; i++)
			setq = setq | terminate[i].getValue();

		switch (setq)
		{
			// Source and target together, or unconditional alone, give no listed set and are
			// rejected.
			case optionSet1: case optionSet2:
			case optionSet3: case optionSet4:
				return true;

			default: break;
		}
		return false;
	}

}
