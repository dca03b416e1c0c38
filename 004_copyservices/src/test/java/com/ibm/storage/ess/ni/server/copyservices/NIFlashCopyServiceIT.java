/*
 * Tests the FlashCopy service over one connection that all tests in the class share; it is opened
 * in @BeforeClass and closed in @AfterClass. One test follows a relationship from establish,
 * through every query form, to withdraw. Another checks that a freeze-consistency establish
 * inhibits source writes until the LSS long busy is reset. A third sets up a PPRC path and mirror
 * so it can establish and withdraw over the link. The rest check the answers for empty, invalid
 * and unknown input. Each test withdraws or removes what it creates.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathForceReplace;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathDoNotForceIfPairsExist;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathFCP;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FlashCopy relationships are established and withdrawn, directly and over a PPRC link, and the
 * queries report them while they exist; a freeze inhibits source writes until the long busy ends.
 */
public class NIFlashCopyServiceIT
{
   /**
    * Shared, empty option array, so every withdraw here runs without options.
    */
   private static final NIFlashCopyWithdraw[] WITHDRAW = {};

   private static NIServices services;
   private static NIFlashCopyService flashCopy;

   @BeforeClass
   public static void connect() throws Exception
   {
      services = NIServerTestSupport.connect();
      flashCopy = services.getFlashCopyService();
   }

   @AfterClass
   public static void disconnect()
   {
      services.disconnect();
   }

   @Test
   public void queriesShowARelationshipWhileItExists() throws Exception
   {
      NIVolumeID source = NIServerTestSupport.volume(0, 4);
      NIVolumeID target = NIServerTestSupport.volume(0, 5);
      NIResourceIDPair[] pair = {new NIResourceIDPair(source, target)};
      // Persistent, change recording and no background copy. The attribute checks below expect
      // exactly these flags to come back.
      NIFlashCopyEstablish[] options = {NIFlashCopyEstablishPersistent.Option, NIFlashCopyEstablishRecordChanges.Option,
         NIFlashCopyEstablishNoBackgroundCopy.Option};

      assertTrue(flashCopy.establish(pair, options)[0].isSuccessful());
      // A second establish of the same pair does not throw. It returns the per-pair code
      // FLASHCOPY_TARGET_EXISTING, and the first relationship stays the only one.
      assertEquals(NICopyResult.FLASHCOPY_TARGET_EXISTING, flashCopy.establish(pair, options)[0].getCode());
      // Querying both the source and the target volume yields one relationship, not one per
      // volume.
      NIRelationship[] found = flashCopy.syncQueryRelationship(new NIVolumeID[] {source, target});
      assertEquals(1, found.length);
      assertEquals(target, found[0].getResourcePair().getTarget());
      // The source volume's LSS is expected to report SSID 0x1000.
      assertEquals(0x1000, ((NIVolumeID) found[0].getResourcePair().getSource()).getLSS().getSSID());
      NIFlashCopyAttribute attribute = (NIFlashCopyAttribute) found[0].getAttributes();
      assertTrue(attribute.isPersistent() && attribute.isChangeRecordingEnabled() && attribute.whenSynced() != null);
      assertFalse(attribute.wasEstablishedWithBackGroundCopy() || attribute.isBackGroundCopyActive());
      // Each of the three query forms must find the same single relationship: by pair array, by
      // single volume, and by source and target.
      assertEquals(1, flashCopy.queryRelationship(pair).length);
      assertEquals(1, flashCopy.queryRelationship(source).length);
      assertEquals(1, flashCopy.queryRelationship(source, target).length);
      // One out-of-sync count is returned per pair. For this no-background-copy relationship it is
      // expected to be 32768.
      assertEquals(32768, flashCopy.queryOutOfSync(pair)[0]);
      // Only the target volume carries the target indicator; the source does not.
      assertTrue(flashCopy.isTargetIndicatorSet(target));
      assertFalse(flashCopy.isTargetIndicatorSet(source));

      assertTrue(flashCopy.withdraw(pair, WITHDRAW)[0].isSuccessful());
      assertEquals(0, flashCopy.syncQueryRelationship(new NIVolumeID[] {source, target}).length);
      assertEquals(0, flashCopy.queryRelationship(pair).length);
      assertEquals(0, flashCopy.queryRelationship(source).length);
      assertEquals(0, flashCopy.queryRelationship(source, target).length);
      assertFalse(flashCopy.isTargetIndicatorSet(target));
      // A second withdraw finds no relationship. It reports INVALID_FLASHCOPY_VOLUMES as a result
      // code rather than throwing.
      assertEquals(NICopyResult.INVALID_FLASHCOPY_VOLUMES, flashCopy.withdraw(pair, WITHDRAW)[0].getCode());
   }

   @Test
   public void freezeInhibitsSourceWritesUntilLongBusyEnds() throws Exception
   {
      NIResourceIDPair[] pair = {new NIResourceIDPair(NIServerTestSupport.volume(16, 0), NIServerTestSupport.volume(16, 1))};
      NIFlashCopyEstablish[] options = {NIFlashCopyEstablishNoBackgroundCopy.Option, NIFlashCopyEstablishFreezeConsistency.Option};

      assertTrue(flashCopy.establish(pair, options)[0].isSuccessful());
      // With the freeze-consistency option, the source is write-inhibited right after establish.
      assertTrue(((NIFlashCopyAttribute) flashCopy.queryRelationship(pair)[0].getAttributes()).isSrcWriteInhibited());
      // Resetting the long busy on LSS 16 clears the inhibit while the relationship stays, which
      // is why the withdraw below still succeeds.
      assertTrue(flashCopy.resetConsistencyGroupLongBusy(new NILSSID[] {NIServerTestSupport.lss(16)})[0].isSuccessful());
      assertFalse(((NIFlashCopyAttribute) flashCopy.queryRelationship(pair)[0].getAttributes()).isSrcWriteInhibited());
      assertTrue(flashCopy.withdraw(pair, WITHDRAW)[0].isSuccessful());
   }

   @Test
   public void establishAndWithdrawOverPPRCLink() throws Exception
   {
      NIPPRCService pprc = services.getPPRCService();
      NILSSID sending = NIServerTestSupport.lss(0);
      NILSSID remote = NIServerTestSupport.lss(1);
      NIResourceIDPair[] mirror = {new NIResourceIDPair(NIServerTestSupport.volume(0, 8), NIServerTestSupport.volume(1, 12))};
      NIResourceIDPair[] pair = {new NIResourceIDPair(NIServerTestSupport.volume(1, 12), NIServerTestSupport.volume(1, 13))};
      NIResourceIDPair[] notMirrored = {new NIResourceIDPair(NIServerTestSupport.volume(1, 13), NIServerTestSupport.volume(1, 14))};
      NIFlashCopyEstablish[] options = {NIFlashCopyEstablishPersistent.Option};

      // With no path or mirror yet, the in-band establish fails with INBAND_PATH_UNAVAILABLE.
      assertEquals(NICopyResult.INBAND_PATH_UNAVAILABLE, flashCopy.establishOverPPRCLink(sending, pair, options)[0].getCode());
      // A path from LSS 0 to LSS 1 over the first FCP candidate, plus a synchronous
      // no-initial-copy mirror from volume 0/8 to 1/12, makes 1/12 reachable over the link.
      NIFCPCandidateConnection[] links = pprc.queryFCPAvailableForPPRC(sending, remote);
      assertTrue(pprc.establishPath(sending, remote, new NIPPRCEstablishPath[] {NIPPRCEstablishPathForceReplace.Option},
         new NIFCPCandidateConnection[] {links[0]}).isSuccessful());
      assertTrue(pprc.establish(mirror, new NIPPRCEstablish[] {NIPPRCEstablishSynchronous.Option, NIPPRCEstablishNoInitialCopy.Option})[0].isSuccessful());

      // Volume 1/13 is not the secondary of any mirror, so using it as an in-band source is
      // refused with INVALID_INBAND_FLASHCOPY_SOURCE.
      assertEquals(NICopyResult.INVALID_INBAND_FLASHCOPY_SOURCE, flashCopy.establishOverPPRCLink(sending, notMirrored, options)[0].getCode());
      assertTrue(flashCopy.establishOverPPRCLink(sending, pair, options)[0].isSuccessful());
      // The relationship made over the link shows up in the direct query on remote volume 1/12.
      assertEquals(1, flashCopy.queryRelationship(NIServerTestSupport.volume(1, 12)).length);
      assertTrue(flashCopy.withdrawOverPPRCLink(sending, pair, WITHDRAW)[0].isSuccessful());
      assertEquals(0, flashCopy.queryRelationship(NIServerTestSupport.volume(1, 12)).length);

      // The mirror is terminated before the path is removed. With DoNotForceIfPairsExist, removal
      // of a path that still carries pairs is refused with PAIRS_REMAIN, as NIPPRCServiceIT shows.
      assertTrue(pprc.terminate(mirror, new NIPPRCTerminate[] {NIPPRCTerminateIssueSource.Option})[0].isSuccessful());
      assertTrue(pprc.removePath(sending, remote, new NIPPRCRemovePath[] {NIPPRCRemovePathDoNotForceIfPairsExist.Option,
         NIPPRCRemovePathFCP.Option}).isSuccessful());
   }

   @Test
   public void emptyPairArraysAreAnswered() throws Exception
   {
      NIResourceIDPair[] none = {};
      // Empty pair arrays are answered with empty result arrays, both here and for the PPRC
      // terminate, not with an exception.
      assertEquals(0, flashCopy.establish(none, new NIFlashCopyEstablish[0]).length);
      assertEquals(0, services.getPPRCService().terminate(none, new NIPPRCTerminate[] {NIPPRCTerminateIssueSource.Option}).length);
   }

   @Test
   public void invalidPairIsRefusedAndUnknownLSSFails() throws Exception
   {
      try
      {
         // Volume number 300 makes the request throw NIParameterInvalidServerException instead of
         // returning a per-pair code.
         flashCopy.establish(new NIResourceIDPair[] {new NIResourceIDPair(NIServerTestSupport.volume(0, 300), NIServerTestSupport.volume(0, 9))},
            new NIFlashCopyEstablish[0]);
         fail("invalid volume accepted");
      }
      catch (NIParameterInvalidServerException expected)
      {
      }
      // LSS 5 is a well-formed ID but is absent from the unit, so it comes back as the per-pair
      // code LSS_NOT_FOUND. By contrast, LSS 40 in NILogicalConfigurationIT throws a parameter
      // exception.
      NIResourceIDPair[] unknown = {new NIResourceIDPair(NIServerTestSupport.volume(5, 0), NIServerTestSupport.volume(0, 9))};
      assertEquals(NICopyResult.LSS_NOT_FOUND, flashCopy.establish(unknown, new NIFlashCopyEstablish[0])[0].getCode());
   }
}
