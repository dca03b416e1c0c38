package com.ibm.storage.ess.ni.option;

/**
 * Specifies that a logical device is to be an Incremental or non-Incremental Device.
 * In incremental copy only incremental first establishment will copy 
 * all of the source to the target. Subsequent establishments will only 
 * copy the portion of the source device that have changed.
 * <p> Example:
 * <BR>
 * NIFlashCopyEstablishIncrement.Option
 */
public class NIFlashCopyEstablishIncrement extends NIFlashCopyEstablish 
{
   public static final NIFlashCopyEstablishIncrement Option = new NIFlashCopyEstablishIncrement();
   
   /**
    * This bit conflicts with ReverseRestore (1 << 31), and ReverseRestore disallows this bit in
    * turn.
    */
   static final int value = 1 << 30;
   static final int required = 0;
   /**
    * 1 << 31 is the sign bit, so this value is negative. The mask tests still work bitwise.
    */
   static final int disallowed = 1 << 31;
   
   private static final long serialVersionUID = 1L;

   private NIFlashCopyEstablishIncrement()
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
