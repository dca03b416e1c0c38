package com.ibm.storage.ess.ni.option;

/** 
 * Establishes a FlashCopy relationship according to option set. 
 * If any pair ion this FlashCopy is in an Enhanced FlashCopy Relationship, a 
 * holding severity zero consistency group is created for the sources.
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * NIFlashCopyEstablishFreezeConsistency.Option
 */
public class NIFlashCopyEstablishFreezeConsistency extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishFreezeConsistency Option = new NIFlashCopyEstablishFreezeConsistency();
   
   /**
    * This bit has no required or disallowed options, so it is always accepted by validate.
    */
   static final int value = 1 << 26;
   static final int required = 0;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishFreezeConsistency()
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
