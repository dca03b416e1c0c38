/*
 * Tests the PPRC service over one shared connection in three parts: paths, pair lifecycle and
 * freeze. The path test queries FCP and ESCON candidates from LSS 16, builds one path of each
 * kind, reads them back by LSS and by port, and removes each with the matching adapter option. The
 * pair test shows establish failing without a path, full versus no initial copy, suspend and
 * out-of-sync resync, and termination before path removal. The freeze test shows a freeze
 * suspending the pair and dropping its paths, with resync refused until the long busy is reset.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathConsistencyGroup;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathDoNotCreateIfPathExists;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathForceReplace;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathDoNotForceIfPairsExist;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathEscon;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathFCP;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PPRC paths are made over the candidate connections and removed, pairs are established,
 * suspended, resynchronised and terminated over them, and a freeze suspends the pairs and holds
 * the LSS until its long busy ends; the queries report each state.
 */
public class NIPPRCServiceIT
{
   /**
    * Option sets reused across the tests. REMOVE_FCP refuses a path that still has pairs and names
    * FCP as the path type; NO_COPY and RESYNC differ only in their initial-copy choice.
    */
   private static final NIPPRCEstablishPath[] REPLACE = {NIPPRCEstablishPathForceReplace.Option};
   private static final NIPPRCRemovePath[] REMOVE_FCP = {NIPPRCRemovePathDoNotForceIfPairsExist.Option, NIPPRCRemovePathFCP.Option};
   private static final NIPPRCEstablish[] NO_COPY = {NIPPRCEstablishSynchronous.Option, NIPPRCEstablishNoInitialCopy.Option};
   private static final NIPPRCEstablish[] RESYNC = {NIPPRCEstablishSynchronous.Option, NIPPRCEstablishInitialCopyOutOfSync.Option};
   private static final NIPPRCTerminate[] TERMINATE = {NIPPRCTerminateIssueSource.Option};

   private static NIServices services;
   private static NIPPRCService pprc;

   @BeforeClass
   public static void connect() throws Exception
   {
      services = NIServerTestSupport.connect();
      pprc = services.getPPRCService();
   }

   @AfterClass
   public static void disconnect()
   {
      services.disconnect();
   }

   @Test
   public void pathsOverCandidateConnections() throws Exception
   {
      NILSSID source = NIServerTestSupport.lss(16);
      NIFCPCandidateConnection[] fcp = pprc.queryFCPAvailableForPPRC(source, NIServerTestSupport.lss(0));
      NIESCONCandidateConnection[] escon = pprc.queryESCONAvailableForPPRC(source, NIServerTestSupport.lss(1));
      // The simulated unit offers 3 FCP candidates to LSS 0 and 2 ESCON candidates to LSS 1. The
      // third FCP candidate joins source port 0x84 to attached port 0x184, and port 0x84 is used
      // again in the by-port query below.
      assertEquals(3, fcp.length);
      assertEquals(0x84, fcp[2].getSourcePort().getPortID());
      assertEquals(0x184, fcp[2].getAttachedPort().getPortID());
      assertEquals(2, escon.length);
      assertTrue(pprc.refreshESCONConnectivity().isSuccessful());

      // Mixing an FCP and an ESCON candidate in one path is refused with MIXED_ADAPTERS_SPECIFIED,
      // not with an exception.
      assertEquals(NICopyResult.MIXED_ADAPTERS_SPECIFIED, pprc.establishPath(source, NIServerTestSupport.lss(0), REPLACE,
         new NIPPRCCandidateConnection[] {fcp[1], escon[0]}).getCode());
      assertTrue(pprc.establishPath(source, NIServerTestSupport.lss(0), REPLACE, new NIPPRCCandidateConnection[] {fcp[1], fcp[2]}).isSuccessful());
      // DoNotCreateIfPathExists still succeeds here because no path to LSS 1 exists yet.
      assertTrue(pprc.establishPath(source, NIServerTestSupport.lss(1), new NIPPRCEstablishPath[] {NIPPRCEstablishPathDoNotCreateIfPathExists.Option},
         new NIPPRCCandidateConnection[] {escon[0]}).isSuccessful());
      NILogicalPPRCPath[] paths = pprc.queryPPRCPath(new NILSSID[] {source});
      // Three entries come back, one per connection used: two FCP to LSS 0 plus one ESCON to LSS
      // 1.
      assertEquals(3, paths.length);
      assertEquals(0x1000, paths[0].getTargetSSID());
      assertEquals(NILogicalPPRCPath.PATH_STATE_ESTABLSIHED, paths[0].getState());
      // Querying by host port gives one path for FCP port 0x84 and one for ESCON port 0x04,
      // returned in the order the ports were given: LSS 0, then LSS 1.
      paths = pprc.queryPPRCPath(new NIHostPortID[] {new NIFCPPortID(NIServerTestSupport.ESS, 0x84), new NIESCONPortID(NIServerTestSupport.ESS, 0x04)});
      assertEquals(2, paths.length);
      assertEquals(0, paths[0].getTargetLSSNumber());
      assertEquals(1, paths[1].getTargetLSSNumber());

      // The path to LSS 1 is ESCON, so removing it with the FCP option fails with
      // PATH_TYPE_MISMATCH. The removal option must match the path's adapter type.
      assertEquals(NICopyResult.PATH_TYPE_MISMATCH, pprc.removePath(source, NIServerTestSupport.lss(1), REMOVE_FCP).getCode());
      assertTrue(pprc.removePath(source, NIServerTestSupport.lss(1), new NIPPRCRemovePath[] {NIPPRCRemovePathDoNotForceIfPairsExist.Option,
         NIPPRCRemovePathEscon.Option}).isSuccessful());
      assertTrue(pprc.removePath(source, NIServerTestSupport.lss(0), REMOVE_FCP).isSuccessful());
      assertEquals(0, pprc.queryPPRCPath(new NILSSID[] {source}).length);
      // A second removal finds no path and reports NO_PPRC_EXISTS.
      assertEquals(NICopyResult.NO_PPRC_EXISTS, pprc.removePath(source, NIServerTestSupport.lss(0), REMOVE_FCP).getCode());
   }

   @Test
   public void pairsEstablishSuspendAndTerminate() throws Exception
   {
      NILSSID source = NIServerTestSupport.lss(1);
      NILSSID target = NIServerTestSupport.lss(2);
      NIResourceIDPair[] copied = {new NIResourceIDPair(NIServerTestSupport.volume(1, 8), NIServerTestSupport.volume(2, 4))};
      NIResourceIDPair[] both = {copied[0], new NIResourceIDPair(NIServerTestSupport.volume(1, 9), NIServerTestSupport.volume(2, 5))};
      // This test only builds a path from LSS 1 to LSS 2. A pair from LSS 1 to LSS 0 therefore
      // fails with PATH_ESTABLISH_FAILED.
      NIResourceIDPair[] unpathed = {new NIResourceIDPair(NIServerTestSupport.volume(1, 10), NIServerTestSupport.volume(0, 10))};

      assertEquals(NICopyResult.PATH_ESTABLISH_FAILED, pprc.establish(unpathed, NO_COPY)[0].getCode());
      // The path uses every FCP candidate the query returns.
      assertTrue(pprc.establishPath(source, target, REPLACE, pprc.queryFCPAvailableForPPRC(source, target)).isSuccessful());
      // Pair 1/8 to 2/4 uses a full initial copy, while 1/9 to 2/5 uses none. Hence below, the
      // first is copy pending with more than 0 out-of-sync, and the second is full duplex with 0.
      assertTrue(pprc.establish(copied, new NIPPRCEstablish[] {NIPPRCEstablishSynchronous.Option, NIPPRCEstablishInitialCopyFull.Option})[0].isSuccessful());
      assertTrue(pprc.establish(new NIResourceIDPair[] {both[1]}, NO_COPY)[0].isSuccessful());
      // Establishing an existing pair again is answered with the code PREEXISTING_PPRC.
      assertEquals(NICopyResult.PREEXISTING_PPRC, pprc.establish(copied, NO_COPY)[0].getCode());

      NIRelationship[] found = pprc.queryRelationship(both);
      assertEquals(2, found.length);
      assertTrue(((NIPPRCAttribute) found[0].getAttributes()).isCopyPending());
      assertTrue(((NIPPRCAttribute) found[1].getAttributes()).isFullDuplex());
      // One count is returned per pair, in input order.
      long[] tracks = pprc.queryCopyOutOfSync(both);
      assertTrue(tracks[0] > 0);
      assertEquals(0, tracks[1]);
      // Querying by the two source volumes finds both relationships.
      assertEquals(2, pprc.queryRelationship(NIServerTestSupport.volume(1, 8), NIServerTestSupport.volume(1, 9)).length);

      // A suspend issued at the source leaves the pair suspended with reason
      // SUSPEND_REASON_HOST_PRIMARY.
      assertTrue(pprc.suspend(copied, new NIPPRCSuspend[] {NIPPRCSuspendIssueSource.Option})[0].isSuccessful());
      NIPPRCAttribute suspended = (NIPPRCAttribute) pprc.queryRelationship(copied)[0].getAttributes();
      assertTrue(suspended.isSuspended());
      assertEquals(NIPPRCAttribute.SUSPEND_REASON_HOST_PRIMARY, suspended.getSuspendReason());
      // Establishing again with the out-of-sync initial copy resumes the suspended pair, which
      // returns to copy pending.
      assertTrue(pprc.establish(copied, RESYNC)[0].isSuccessful());
      assertTrue(((NIPPRCAttribute) pprc.queryRelationship(copied)[0].getAttributes()).isCopyPending());

      // While pairs remain on the path, removal is refused with PAIRS_REMAIN. It succeeds only
      // after the terminate below.
      assertEquals(NICopyResult.PAIRS_REMAIN, pprc.removePath(source, target, REMOVE_FCP).getCode());
      NICopyResult[] terminated = pprc.terminate(both, TERMINATE);
      assertTrue(terminated[0].isSuccessful() && terminated[1].isSuccessful());
      // Terminating a pair that no longer exists reports NO_PPRC_EXISTS.
      assertEquals(NICopyResult.NO_PPRC_EXISTS, pprc.terminate(copied, TERMINATE)[0].getCode());
      assertEquals(0, pprc.queryRelationship(both).length);
      assertTrue(pprc.removePath(source, target, REMOVE_FCP).isSuccessful());
   }

   @Test
   public void freezeSuspendsPairsAndHoldsTheLSS() throws Exception
   {
      NILSSID source = NIServerTestSupport.lss(2);
      NILSSID target = NIServerTestSupport.lss(0);
      NIResourceIDPair[] lssPair = {new NIResourceIDPair(source, target)};
      NIResourceIDPair[] pair = {new NIResourceIDPair(NIServerTestSupport.volume(2, 6), NIServerTestSupport.volume(0, 12))};
      // The path the freeze acts on is made with the consistency-group option.
      NIPPRCEstablishPath[] group = {NIPPRCEstablishPathForceReplace.Option, NIPPRCEstablishPathConsistencyGroup.Option};
      NIFCPCandidateConnection[] links = pprc.queryFCPAvailableForPPRC(source, target);

      assertTrue(pprc.establishPath(source, target, group, links).isSuccessful());
      assertTrue(pprc.establish(pair, NO_COPY)[0].isSuccessful());
      // The freeze takes the LSS pair, not the volume pair. It suspends the volume pair with
      // reason FREEZE and leaves no path from LSS 2.
      assertTrue(pprc.freezeConsistencyGroup(lssPair)[0].isSuccessful());
      NIPPRCAttribute frozen = (NIPPRCAttribute) pprc.queryRelationship(pair)[0].getAttributes();
      assertTrue(frozen.isSuspended());
      assertEquals(NIPPRCAttribute.SUSPEND_REASON_FREEZE, frozen.getSuspendReason());
      assertEquals(0, pprc.queryPPRCPath(new NILSSID[] {source}).length);

      // Even with the path rebuilt, resync returns VOLUME_LONG_BUSY. It succeeds only after
      // resetConsistencyGroupLongBusy on the same LSS pair.
      assertTrue(pprc.establishPath(source, target, group, links).isSuccessful());
      assertEquals(NICopyResult.VOLUME_LONG_BUSY, pprc.establish(pair, RESYNC)[0].getCode());
      assertTrue(pprc.resetConsistencyGroupLongBusy(lssPair)[0].isSuccessful());
      assertTrue(pprc.establish(pair, RESYNC)[0].isSuccessful());

      // Terminating first matters, because REMOVE_FCP refuses a path that still carries pairs.
      assertTrue(pprc.terminate(pair, TERMINATE)[0].isSuccessful());
      assertTrue(pprc.removePath(source, target, REMOVE_FCP).isSuccessful());
   }
}
