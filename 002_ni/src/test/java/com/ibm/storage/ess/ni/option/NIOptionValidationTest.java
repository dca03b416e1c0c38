/*
 * Checks the static validate methods of the option interfaces against arrays of their option
 * constants. It covers which combinations are accepted, and how empty and null arrays are treated.
 */
package com.ibm.storage.ess.ni.option;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The option-set rules that the services check before they submit a task.
 */
public class NIOptionValidationTest
{
   @Test
   public void incrementQueryAcceptsOnlyListedSets()
   {
      // The increment query accepts Box with CG and Lss with OOSBitmap. It refuses Lss with CG,
      // three options, and an empty array.
      assertTrue(NIXDCQueryIncr.validate(new NIXDCQueryIncr[] {NIXDCQueryIncrBox.Option, NIXDCQueryIncrCG.Option}));
      assertTrue(NIXDCQueryIncr.validate(new NIXDCQueryIncr[] {NIXDCQueryIncrLss.Option, NIXDCQueryIncrOOSBitmap.Option}));
      assertFalse(NIXDCQueryIncr.validate(new NIXDCQueryIncr[] {NIXDCQueryIncrLss.Option, NIXDCQueryIncrCG.Option}));
      assertFalse(NIXDCQueryIncr.validate(new NIXDCQueryIncr[] {NIXDCQueryIncrBox.Option, NIXDCQueryIncrLss.Option, NIXDCQueryIncrCG.Option}));
      assertFalse(NIXDCQueryIncr.validate(new NIXDCQueryIncr[0]));
   }

   @Test
   public void exactlyOneOptionSetsRejectNoneAndTwo()
   {
      // NIAsyncPPRC, NISession, NIXDC and NIXDCQueryOOS each accept one option and refuse two.
      // Wherever it is tested, an empty or null array is refused as well.
      assertTrue(NIAsyncPPRC.validate(new NIAsyncPPRC[] {NIAsyncPPRCMaster.Option}));
      assertFalse(NIAsyncPPRC.validate(new NIAsyncPPRC[] {NIAsyncPPRCMaster.Option, NIAsyncPPRCSubordinate.Option}));
      assertFalse(NIAsyncPPRC.validate(null));

      assertTrue(NISession.validate(new NISession[] {NISessionMemberRemove.Option}));
      assertFalse(NISession.validate(new NISession[] {NISessionOpen.Option, NISessionClose.Option}));
      assertFalse(NISession.validate(new NISession[0]));

      assertTrue(NIXDC.validate(new NIXDC[] {NIXDCFbLss.Option}));
      assertFalse(NIXDC.validate(new NIXDC[] {NIXDCFbLss.Option, NIXDCCkdLss.Option}));

      assertTrue(NIXDCQueryOOS.validate(new NIXDCQueryOOS[] {NIXDCQueryOOSBox.Option}));
      assertFalse(NIXDCQueryOOS.validate(new NIXDCQueryOOS[] {NIXDCQueryOOSBox.Option, NIXDCQueryOOSLss.Option}));
      assertFalse(NIXDCQueryOOS.validate(null));
   }

   @Test
   public void sessionQueryTakesNoOptions()
   {
      // The session query takes no options, so both an empty array and null pass.
      assertTrue(NIXDCQuerySession.validate(new NIXDCQuerySession[0]));
      assertTrue(NIXDCQuerySession.validate(null));
   }
}
