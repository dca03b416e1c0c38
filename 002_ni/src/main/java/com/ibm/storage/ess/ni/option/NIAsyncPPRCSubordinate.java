package com.ibm.storage.ess.ni.option;

/**
 * Class to specify that the member of the pair that is in the LPAR specified by logicalUnitNumber 
 * is to considered the  secondary or subordinate for Asynchronous PPRC. 
 * <p> Example:
 * <OL>
 * <LI> a pair with the specified logicalUnitNumber as the secondary or subordinate.
 * <BR>
 * NIAsyncPPRCSubordinate.Option
 * </OL>
 */
public class NIAsyncPPRCSubordinate extends NIAsyncPPRC 
{
   public static final NIAsyncPPRCSubordinate Option = new NIAsyncPPRCSubordinate();

   /**
    * The same bit as subordinateESS and optionSet2 in NIAsyncPPRC. Combining it with master is
    * invalid.
    */
   static final int value = subordinateESS;   
   private static final long serialVersionUID = 1L;
   
   /**
    * The class is a singleton. Callers use Option.
    */
   private NIAsyncPPRCSubordinate()
   {
   }

   /**
   * Package declared for use within this package.
   * 
   * @return Returns the value.
   */
   int getValue()
   {
      return value;
   }
}
