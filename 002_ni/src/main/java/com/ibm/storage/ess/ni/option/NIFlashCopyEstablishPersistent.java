package com.ibm.storage.ess.ni.option;

/** 
 * Specifies that the FlashCopy relationship survives power on resets and LIC
 * activations (This does not protect against failures of host adapters). 
 * <br>
 * After issuing the FlashCopy establish command, an SNMP trap 
 * (NIGenericAlertMessageFlashCopyEstablishPersistentPairEstablished) should be 
 * sent to all authorized SNMP managers of the subsystem, including the
 * authenticated host that sent this request, if the establish request is successful.
 * <p>Example:
 * <BR>
 * NIFlashCopyEstablishPersistent.Option
 */
public class NIFlashCopyEstablishPersistent extends NIFlashCopyEstablish 
{
   /**
    * This bit (0x10000000) is required by both Revertible and SpecifySourceOnly.
    */
   static final int value = 1 << 28;
   static final int required = 0;
   static final int disallowed = 0;
   private static final long serialVersionUID = 1L;
   
   /**
    * Declared after the constants. They are compile-time constants, so the order does not matter.
    */
   public static final NIFlashCopyEstablishPersistent Option = new NIFlashCopyEstablishPersistent();
   
   /**
    * An instance accessor that returns the shared singleton.
    */
   public NIFlashCopyEstablishPersistent get()
   {
      return Option;
   }
   
   private NIFlashCopyEstablishPersistent()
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
