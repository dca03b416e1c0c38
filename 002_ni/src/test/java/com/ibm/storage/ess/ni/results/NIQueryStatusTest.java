package com.ibm.storage.ess.ni.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Enumeration;

import org.junit.Test;

/**
 * The status results of the asynchronous PPRC and XDC queries, built as the server builds them
 * from a query's raw data, answer their counts, end their enumerations and report validity.
 */
public class NIQueryStatusTest
{
   @Test
   public void countsMatchEnumerationsThatEnd()
   {
      NIAsyncPPRCStatusImpl async = new NIAsyncPPRCStatusImpl(new int[] {0, 1, 20, 1, 1, 5, 50, 30}, 0);
      // Each count must equal the number of elements its enumeration yields before it ends.
      assertEquals(async.getMasterCount(), count(async.getAllMasterInfo()));
      assertEquals(async.getSubordinateCount(), count(async.getAllSubordinateInfo()));
      NIXDCSessionStatusImpl xdc = new NIXDCSessionStatusImpl(new int[] {20, 0, 2, 1, 2}, 0);
      assertEquals(xdc.getSessionCount(), count(xdc.getXDCSessions()));
      assertEquals(xdc.getVolumeCount(), count(xdc.getAllVolumes()));
   }

   @Test
   public void outOfSyncStatusWithoutSessionIsNotValid()
   {
      // Status data that names no session must report itself invalid.
      assertFalse(new NIXDCOutOfSyncStatusImpl(new int[] {20, 2, 0}, 0).isValid());
   }

   /**
    * Walks an enumeration as callers do, giving up after a thousand elements.
    */
   private static int count(Enumeration e)
   {
      int n = 0;
      // The cap of 1000 ends the loop on an enumeration that never ends, so the assertion fails
      // with a count instead of hanging.
      while (e.hasMoreElements() && n < 1000)
      {
         e.nextElement();
         n++;
      }
      return n;
   }
}
