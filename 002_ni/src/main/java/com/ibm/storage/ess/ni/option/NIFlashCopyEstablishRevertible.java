package com.ibm.storage.ess.ni.option;

/** 
 * Creates a FlashCopy relationship which can later be reverted by a 
 * FlashCopy revertible command. Revertible FlashCopies are the only 
 * relationship to which the Remote Mirror Pair Establish will execute 
 * successfully if the source of the pair is a pending copy target in a 
 * revertible FlashCopy pair and the Remote Mirror Pair Establish is 
 * executed with the resync option specified.
 * This option requires the Record Changes, Persistent, Inhibit Target Writes,
 * No Background Copy and Inhibit Source Writes options. Hardware support for this option is specified 
 * by NIQuerySubsystemFunctions.
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishRevertible.Option
 */
public class NIFlashCopyEstablishRevertible extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishRevertible Option = new NIFlashCopyEstablishRevertible();
   
   static final int value = 1 << 22;
   /**
    * 0x3A200000 = RecordChanges (1<<29) + Persistent (1<<28) + InhibitTargetWrites (1<<27) +
    * NoBackgroundCopy (1<<25) + InhibitSourceWrites (1<<21). All five must be present.
    */
   static final int required = 0x3A200000;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishRevertible()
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
