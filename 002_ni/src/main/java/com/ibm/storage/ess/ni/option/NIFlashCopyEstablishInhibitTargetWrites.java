package com.ibm.storage.ess.ni.option;

/** 
 * Establishes FlashCopy relationship according to an option set.  No writes to 
 * the target are allowed until the relationship between the source and the 
 * target are cleared.
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishInhibitTargetWrites.Option
 */
public class NIFlashCopyEstablishInhibitTargetWrites extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishInhibitTargetWrites Option = new NIFlashCopyEstablishInhibitTargetWrites();
   
   /**
    * This bit (0x08000000) is part of Revertible's required mask.
    */
   static final int value = 1 << 27;
   static final int required = 0;
   static final int disallowed = 0;
      
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishInhibitTargetWrites()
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
