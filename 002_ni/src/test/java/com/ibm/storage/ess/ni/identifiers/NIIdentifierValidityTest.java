/*
 * Checks isValid on LSS, volume and pair identifiers, and that NISessionID accepts only the XDC
 * session type. It also checks that compareTo puts identifiers with null parts before complete
 * ones from either side, and how NILSSID equality and hashing behave.
 */
package com.ibm.storage.ess.ni.identifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;

import org.junit.Test;

/**
 * The identifier checks that decide whether a request names a real resource, and the order and
 * equality of identifiers.
 */
public class NIIdentifierValidityTest
{
   private static final NIESSID ESS = new NIESSID("2105", "800", "13", "12345", 0L);

   @Test
   public void lssNumberMustBeInRangeOnAKnownESS()
   {
      // Valid LSS numbers run from 0 to MAX_2105_LSS_NUMBER inclusive, so max + 1 and -1 fail.
      assertTrue(new NILSSID(ESS, 0, 0).isValid());
      assertTrue(new NILSSID(ESS, NILSSID.MAX_2105_LSS_NUMBER, 0).isValid());
      assertFalse(new NILSSID(ESS, NILSSID.MAX_2105_LSS_NUMBER + 1, 0).isValid());
      assertFalse(new NILSSID(ESS, -1, 0).isValid());
      // A null fourth field on the ESS makes the LSS invalid even though its number 1 is in range.
      assertFalse(new NILSSID(new NIESSID("2105", "800", "13", null, 0L), 1, 0).isValid());
   }

   @Test
   public void volumeAndPairInheritTheirParts()
   {
      NIVolumeID good = new NIVolumeID(new NILSSID(ESS, 1, 0), 2);
      // This volume differs from the good one only in its LSS number, 40, so its invalidity must
      // come from the LSS.
      NIVolumeID bad = new NIVolumeID(new NILSSID(ESS, 40, 0), 2);
      assertTrue(good.isValid());
      assertFalse(bad.isValid());
      assertTrue(new NIResourceIDPair(good, good).isValid());
      // A pair is valid only when both of its members are valid.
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

   @Test
   public void unknownPartsSortFirstInBothDirections()
   {
      NIESSID noSequence = new NIESSID("2105", "800", "13", null, 0L);
      NIESSID noType = new NIESSID(null, "800", "13", "12345", 0L);
      // The assertions require exactly -1 and 1, not just a negative or positive sign.
      assertEquals(-1, noSequence.compareTo(ESS));
      assertEquals(1, ESS.compareTo(noSequence));
      assertEquals(-1, noType.compareTo(ESS));
      assertEquals(1, ESS.compareTo(noType));
      NIVolumeID volume = new NIVolumeID(new NILSSID(ESS, 1, 0), 2);
      NIResourceIDPair noSource = new NIResourceIDPair(null, volume);
      NIResourceIDPair noTarget = new NIResourceIDPair(volume, null);
      assertEquals(-1, noSource.compareTo(noTarget));
      assertEquals(1, noTarget.compareTo(noSource));
   }

   @Test
   public void identifiersEqualOnlyTheirOwnKindAndHashAlike()
   {
      NILSSID lss = new NILSSID(ESS, 1, 0);
      // This ESS id differs from ESS only in its second field, "800" against "F20", yet the LSS
      // ids must be equal with equal hashes. Equality and hashing therefore ignore that field.
      NILSSID sameLss = new NILSSID(new NIESSID("2105", "F20", "13", "12345", 0L), 1, 0);
      assertTrue(lss.equals(sameLss));
      assertEquals(lss.hashCode(), sameLss.hashCode());
      assertFalse(lss.equals(null));
      // A String must not equal an LSS id, whatever its text.
      assertFalse(lss.equals("2105.12345:01"));
      assertFalse(lss.equals(ESS));
   }
}
