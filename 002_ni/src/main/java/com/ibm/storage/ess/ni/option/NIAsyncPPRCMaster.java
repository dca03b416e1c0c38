package com.ibm.storage.ess.ni.option;

/**
 * Class to specify that the member of the pair that is in the LPAR specified by logicalUnitNumber 
 * is to considered the primary or master for Asynchronous PPRC.
 * <p> Example:
 * <OL>
 * <LI> a pair with the specified logicalUnitNumber as the master or primary.
 * <BR>
 * NIAsyncPPRCMaster.Option
 * </OL>
 */
public class NIAsyncPPRCMaster extends NIAsyncPPRC 
{
   public static final NIAsyncPPRCMaster Option = new NIAsyncPPRCMaster();
   
   /**
    * The same bit as masterESS and optionSet1 in NIAsyncPPRC, which the validator looks for.
    */
   static final int value = masterESS;   
   private static final long serialVersionUID = 1L;
   
   /**
    * The class is a singleton. Callers use Option.
    */
   private NIAsyncPPRCMaster()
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
