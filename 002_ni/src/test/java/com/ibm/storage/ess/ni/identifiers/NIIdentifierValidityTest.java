package com.ibm.storage.ess.ni.identifiers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;

import org.junit.Test;

/**
 * The identifier checks that decide whether a request names a real resource.
 */
public class NIIdentifierValidityTest
{
   private static final NIESSID ESS = new NIESSID("2105", "800", "13", "12345", 0L);

   @Test
   public void lssNumberMustBeInRangeOnAKnownESS()
   {
      assertTrue(new NILSSID(ESS, 0, 0).isValid());
      assertTrue(new NILSSID(ESS, NILSSID.MAX_2105_LSS_NUMBER, 0).isValid());
      assertFalse(new NILSSID(ESS, NILSSID.MAX_2105_LSS_NUMBER + 1, 0).isValid());
      assertFalse(new NILSSID(ESS, -1, 0).isValid());
      assertFalse(new NILSSID(new NIESSID("2105", "800", "13", null, 0L), 1, 0).isValid());
   }

   @Test
   public void volumeAndPairInheritTheirParts()
   {
      NIVolumeID good = new NIVolumeID(new NILSSID(ESS, 1, 0), 2);
      NIVolumeID bad = new NIVolumeID(new NILSSID(ESS, 40, 0), 2);
      assertTrue(good.isValid());
      assertFalse(bad.isValid());
      assertTrue(new NIResourceIDPair(good, good).isValid());
      assertFalse(new NIResourceIDPair(good, bad).isValid());
   }

   @Test
   public void onlyXDCSessionsAreAccepted() throws Exception
   {
      new NISessionID(NISessionID.XDC_SESSION, 1);
      try
      {
         new NISessionID(NISessionID.PPRC_SESSION, 1);
         fail("PPRC session type accepted");
      }
      catch (NIParameterInvalidServerException expected)
      {
      }
   }
}
