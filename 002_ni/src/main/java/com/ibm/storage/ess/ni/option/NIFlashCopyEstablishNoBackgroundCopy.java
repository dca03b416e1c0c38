package com.ibm.storage.ess.ni.option;

/** 
 * Specifies that the target is to be made available as soon as the relationship 
 * is established. Background copy is not started and only changes made on the
 * source are copied to the target. If another relationship exists or subsequently
 * exists where this target is the source, then this option is mutually exclusive 
 * with options disallowing writes on the target
 * <br>
 * If this option is not specified, copying of the data from the source to the 
 * target or, for FlashCopy relationships created with the 
 * FlashCopyEstablishCommands when the FlashCopyEstablishFlashCopyIncrement 
 * is enabled, copying from the target to the source begins. 
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishNoBackgroundCopy.Option
 */
public class NIFlashCopyEstablishNoBackgroundCopy extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishNoBackgroundCopy Option = new NIFlashCopyEstablishNoBackgroundCopy();
   
   /**
    * This bit (0x02000000) is part of Revertible's required mask. It has no requirements of its
    * own.
    */
   static final int value = 1 << 25;
   static final int required = 0;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishNoBackgroundCopy()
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
