package com.ibm.storage.ess.ni.option;

/**
 * Establishes a FlashCopy relationship with a null target. When a FlashCopy pair is established
 * with a null target, the source of the pair can participate in revertible FlashCopy relationships also have null targets, 
 * while being the source of a revertible FlashCopy relationship with targets. No updates to any of the 
 * blocks on the source are allowed until the blocks are copied. A pair which has a null 
 * target and is based on a SCSI volume will not appear to any hosts.
 * This option requires the Record Changes and Persistent options. 
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishSpecifySourceOnly.Option
 */
public class NIFlashCopyEstablishSpecifySourceOnly extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishSpecifySourceOnly Option = new NIFlashCopyEstablishSpecifySourceOnly();
   
   static final int value = 1 << 23;
   /**
    * 0x30000000 = RecordChanges (1<<29) + Persistent (1<<28). Both must be present for validate to
    * accept this option.
    */
   static final int required = 0x30000000;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishSpecifySourceOnly()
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
