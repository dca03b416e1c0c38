package com.ibm.storage.ess.ni.option;

/**
 * An option configuring a FlashCopy Establish Request.
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishPersistent.Option
 */
public abstract class NIFlashCopyEstablish extends NIFlashCopy  {

	private static final long serialVersionUID = 1L;

	
	
    /**
     * Package declared for use within this package.
     * @return Returns the value.
     */
    abstract int getValue();

    /**
     * @param options the options to check
     * @return true if all required options are present and no disallowed option is present
     */
    public static boolean validate(NIFlashCopyEstablish[] options)
    {
       // Each option owns one bit. Options can also name bits they need alongside them (required)
       // and bits that must be absent (disallowed).
       int bufferValue = 0x00000000;
       int requiredValue = 0x00000000;
       int disallowedValue = 0x00000000;

       // collect the values, required values and disallowed values of all options
       for (int i = 0; i < options.length; i++)
       {
          // A null array or a null element throws NullPointerException. An empty array is valid.
          bufferValue |= options[i].getValue();
          requiredValue |= options[i].getRequired();
          disallowedValue |= options[i].getDisallowed();
       }

       // These makes sure that required values are all there, and disallowedValues are all not there
       return ( ( (bufferValue & requiredValue) == requiredValue) && ( (bufferValue & disallowedValue) == 0));
    }    


    /**
     * Package declared for use within this package.
     * @return Returns the required value.
     */
    abstract int getRequired();

    /**
     * Package declared for use within this package.
     * @return Returns the disallowed value.
     */
    abstract int getDisallowed();
}
