package com.ibm.storage.ess.ni.option;

/** 
 * Records whether or not a track of a FlashCopy relationship has changed.
 * This option may not be valid on 3990-6 emulated devices. 
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishRecordChanges.Option
 */
public class NIFlashCopyEstablishRecordChanges extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishRecordChanges Option = new NIFlashCopyEstablishRecordChanges();
   
   /**
    * This bit (0x20000000) is required by both Revertible and SpecifySourceOnly.
    */
   static final int value = 1 << 29;
   static final int required = 0;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishRecordChanges()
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
