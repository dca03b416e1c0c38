package com.ibm.storage.ess.ni.option;

/**
 * Specifies that PPRC source or target devices are allowed to participate in a FlashCopy relationship with this device.
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishAllowPPRCPrimary.Option
 */
public class NIFlashCopyEstablishAllowPPRCPrimary extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishAllowPPRCPrimary Option = new NIFlashCopyEstablishAllowPPRCPrimary();
   
   /**
    * This bit has no required or disallowed companions.
    */
   static final int value = 1 << 16;
   static final int required = 0;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishAllowPPRCPrimary()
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
