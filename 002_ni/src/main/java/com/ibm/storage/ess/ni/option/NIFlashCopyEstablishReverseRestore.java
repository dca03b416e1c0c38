package com.ibm.storage.ess.ni.option;

/**
 * Reverses the FlashCopy relationship for ESS8861 emulated device types
 * in order to restore the original source data. This function is valid 
 * only for RAID 5 or RAID 10 Logical Devices. 
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishReverseRestore.Option
 */
public class NIFlashCopyEstablishReverseRestore extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishReverseRestore Option = new NIFlashCopyEstablishReverseRestore();
   
   /**
    * The sign bit, so the value is negative. It is mutually exclusive with Increment (1 << 30).
    */
   static final int value = 1 << 31;
   static final int required = 0;
   static final int disallowed = 1 << 30;
      
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishReverseRestore()
   {
   }

   /**
    * Package declared for use within this package.
    * @return Returns the value.
    */
   int getValue()
   {
      return value;
   }

   /**
    * Package declared for use within this package.
    * @return Returns the required value.
    */
   int getRequired()
   {
      return required;
   }

   /**
    * Package declared for use within this package.
    * @return Returns the disallowed value.
    */
   int getDisallowed()
   {
      return disallowed;
   }
}
