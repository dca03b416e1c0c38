package com.ibm.storage.ess.ni.option;

/**
 * Establishes a FlashCopy relationship according to option set. 
 * This establishment is prevented if any target is online to any host or is in a relation
 * with a source other than any of the sources specified in the FlashCopyEstablish command.  
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option
 */
public class NIFlashCopyEstablishDoNotPermitIfTargetOnline extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishDoNotPermitIfTargetOnline Option = new NIFlashCopyEstablishDoNotPermitIfTargetOnline();
   
   /**
    * This bit has no dependencies. It is unrelated to the bits that Revertible requires.
    */
   static final int value = 1 << 20;
   static final int required = 0;
   static final int disallowed = 0;
      
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishDoNotPermitIfTargetOnline()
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
