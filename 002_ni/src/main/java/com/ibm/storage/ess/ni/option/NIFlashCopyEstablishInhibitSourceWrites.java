package com.ibm.storage.ess.ni.option;

/** 
 * Establishes a FlashCopy relationship according to option set. 
 * No updates to the source are allowed until the relationship between 
 * the source and the target are cleared. That is until the data residing 
 * on the source is successfully copied to the target. No CCWs (Channel 
 * Command Words) are allowed to be executed until the copy operation is complete.
 * This option should NOT be selected for IBM eServer zSeries environements
 * because incorrect or invalid results may occur. 
 * <br>
 * Restriction: Some implementations of this option may require 
 * that the Logical Devices are fixed block devices types
 * (NIFixedBlock)
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishInhibitSourceWrites.Option
 */
public class NIFlashCopyEstablishInhibitSourceWrites extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishInhibitSourceWrites Option = new NIFlashCopyEstablishInhibitSourceWrites();
   
   /**
    * This bit is one of the bits that Revertible requires.
    */
   static final int value = 1 << 21;
   /**
    * This option is valid only together with Revertible (1 << 22).
    */
   static final int required = 1 << 22;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;
   
   private NIFlashCopyEstablishInhibitSourceWrites()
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
