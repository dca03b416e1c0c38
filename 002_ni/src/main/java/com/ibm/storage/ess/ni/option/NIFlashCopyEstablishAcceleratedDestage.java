package com.ibm.storage.ess.ni.option;

/**
 * Specifies that a logical device is to be an Accelerated or non-Accelerated Destage.
 * In accelerated destage, updates are written as soon as possible to the target,
 * and optionally an update is resent if target versions are inconsistent
 * with the source copy
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishAcceleratedDestage.Option
 */
public class NIFlashCopyEstablishAcceleratedDestage extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishAcceleratedDestage Option = new NIFlashCopyEstablishAcceleratedDestage();
   
   /**
    * This bit has no requirements and no conflicts, so it combines freely with the other options.
    */
   static final int value = 1 << 24;
   static final int required = 0;
   static final int disallowed = 0;
   
   private static final long serialVersionUID = 1L;

   private NIFlashCopyEstablishAcceleratedDestage()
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
