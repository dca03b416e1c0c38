package com.ibm.storage.ess.ni.option;

/**
 * An option configuring an Asynchronous PPRC Request.
 * A valid asynchronous PPRC request has exactly one of the following options: <BR>
 * <UL>
 * <LI> a Asynchronous Master option
 * <LI> a Asynchronous Subordinate option
 * </UL>
 * <p> Example:
 * <BR>
 * NIAsyncPPRCMaster.Option
 * <BR>
 * NIAsyncPPRC.validate(new NIAsyncPPRC[] {NIAsyncPPRCMaster.Option})
 */
public abstract class NIAsyncPPRC extends NIOption {
	static final int masterESS = 0x10000000;
	static final int subordinateESS = 0x20000000;
	static final int optionSet1 = 0x10000000;
	static final int optionSet2 = 0x20000000;

	private static final long serialVersionUID = 1L;

	/**
	 * Package declared for use within this package.
	 * 
	 * @return Returns the value.
	 */
	abstract int getValue();

	/**
	 * @param options the options to check
	 * @return true if exactly one of the master or subordinate options is given
	 */
	public static boolean validate(NIAsyncPPRC[] options) {
			
		// The values of all options are ORed together, and only the top four bits are then
		// examined.
		int buffer = 0x00000000;
		int optionMask = 0xF0000000;
		boolean valid = true;
				
		if((options == null) || (options.length == 0)){
			valid = false;
		}
		else{
			for(int i=0;i<options.length;i++) {
					buffer |= options[i].getValue();
			}		
			
			// Exactly one of master (0x10000000) or subordinate (0x20000000) must be present. Both
			// together give 0x30000000 and are rejected, as is none.
			switch(buffer & optionMask){
				case optionSet1 : break;
				case optionSet2 : break;
				default : valid = false; break;
			}	
		}
	return valid;		
	}	

}
