/*
 * Drives the asynchronous PPRC service of a live test server through two scenarios, each on its
 * own LSS and session number. One test walks an asynchronous PPRC configuration from a refused
 * start through start, pause, resume, terminate and forced terminate. The other runs one XDC
 * increment on a session and then checks the increment, out-of-sync and session queries. A single
 * connection is opened once before the tests, shared by both, and closed after them.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.option.NIXDC;
import com.ibm.storage.ess.ni.option.NIXDCFbLss;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrLss;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrOOSBitmap;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSLss;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Asynchronous PPRC starts, pauses, resumes and terminates on a master LSS, and XDC increments
 * run on a session; the queries report each state.
 */
public class NIAsyncPPRCServiceIT
{
   /**
    * These option lists are passed with every call: the master option with asynchronous PPRC calls
    * and the NIXDCFbLss option with XDC calls.
    */
   private static final NIAsyncPPRC[] MASTER = {NIAsyncPPRCMaster.Option};
   private static final NIXDC[] FB = {NIXDCFbLss.Option};

   /**
    * Set in connect before any test runs; async is taken from the same services object, so both
    * share one connection.
    */
   private static NIServices services;
   private static NIAsyncPPRCService async;

   @BeforeClass
   public static void connect() throws Exception
   {
      services = NIServerTestSupport.connect();
      async = services.getAsyncPPRCService();
   }

   @AfterClass
   public static void disconnect()
   {
      services.disconnect();
   }

   @Test
   public void asyncPPRCLifecycle() throws Exception
   {
      NILSSID master = NIServerTestSupport.lss(0);
      NISessionID session = NIServerTestSupport.session(10);
      NIResourceIDPair[] paths = {new NIResourceIDPair(master, NIServerTestSupport.lss(1))};

      // Start is refused with SESSION_NOT_OPEN until the session is opened, so the open on the
      // next line has to come before the real start.
      assertEquals(NICopyResult.SESSION_NOT_OPEN, async.startAsyncPPRC(session, 5, 50, 30, master, paths, MASTER).getCode());
      services.getSessionService().manageSession(master, session, new NISession[] {NISessionOpen.Option});

      assertTrue(async.startAsyncPPRC(session, 5, 50, 30, master, paths, MASTER).isSuccessful());
      // After a start with 5, 50 and 30, the query returns those three values in its last three
      // slots and the session number 10 in slot 2.
      assertArrayEquals(new int[] {0, 1, 10, 1, 1, 5, 50, 30}, async.queryAsyncPPRC(master).getRawData());
      assertTrue(async.pauseAsyncPPRC(session, master, paths, MASTER).isSuccessful());
      // Pausing changes only slot 3, from 1 to 2, and resuming sets it back to 1 with every other
      // slot as before.
      assertEquals(2, async.queryAsyncPPRC(master).getRawData()[3]);
      assertTrue(async.resumeAsyncPPRC(session, master, paths, MASTER).isSuccessful());
      assertArrayEquals(new int[] {0, 1, 10, 1, 1, 5, 50, 30}, async.queryAsyncPPRC(master).getRawData());
      // Resuming with new values 6, 60 and 40 replaces the three values given at start.
      assertTrue(async.resumeAsyncPPRC(session, 6, 60, 40, master, paths, MASTER).isSuccessful());
      assertArrayEquals(new int[] {0, 1, 10, 1, 1, 6, 60, 40}, async.queryAsyncPPRC(master).getRawData());

      assertTrue(async.terminateAsyncPPRC(session, master, paths, MASTER).isSuccessful());
      // Once terminated, the configuration no longer exists, so a pause is refused with
      // NON_EXISTENT_ASYNC_CONFIGURATION.
      assertEquals(NICopyResult.NON_EXISTENT_ASYNC_CONFIGURATION, async.pauseAsyncPPRC(session, master, paths, MASTER).getCode());
      // A fresh start works after the terminate, and a forced terminate then leaves the query with
      // only {0, 0}.
      assertTrue(async.startAsyncPPRC(session, 5, 50, 30, master, paths, MASTER).isSuccessful());
      assertTrue(async.forceTerminateAsyncPPRC(session, master, paths, MASTER).isSuccessful());
      assertArrayEquals(new int[] {0, 0}, async.queryAsyncPPRC(master).getRawData());
      // Closing the session at the end leaves session 10 closed on the shared server.
      services.getSessionService().manageSession(master, session, new NISession[] {NISessionClose.Option});
   }

   @Test
   public void xdcIncrementsAndQueries() throws Exception
   {
      NILSSID lss = NIServerTestSupport.lss(1);
      NISessionID session = NIServerTestSupport.session(11);
      NIXDCQueryIncr[] incr = {NIXDCQueryIncrLss.Option, NIXDCQueryIncrOOSBitmap.Option};

      // As with asynchronous PPRC, an XDC increment cannot start until the session is open;
      // members 0 to 3 are then added to it.
      assertEquals(NICopyResult.SESSION_NOT_OPEN, async.startXDCIncrement(session, lss, 3, 4, FB).getCode());
      services.getSessionService().manageSession(lss, session, new NISession[] {NISessionOpen.Option});
      services.getSessionService().manageMemberSession(lss, session, 0, 3, new NISession[] {NISessionMemberAdd.Option});

      assertTrue(async.startXDCIncrement(session, lss, 3, 4, FB).isSuccessful());
      // Slot 0 holds the session number 11, and slot 1 goes from 1 after start to 2 after runXDC
      // to 0 after incrementXDCComplete, while slot 2 stays 1.
      assertArrayEquals(new int[] {11, 1, 1}, async.queryXDCIncrementStatus(session, lss, incr).getRawData());
      assertTrue(async.runXDC(session, lss, FB).isSuccessful());
      assertArrayEquals(new int[] {11, 2, 1}, async.queryXDCIncrementStatus(session, lss, incr).getRawData());
      assertTrue(async.incrementXDCComplete(session, lss, FB).isSuccessful());
      assertArrayEquals(new int[] {11, 0, 1}, async.queryXDCIncrementStatus(session, lss, incr).getRawData());

      // The LSS and box forms of the out-of-sync query return the same values here.
      assertArrayEquals(new int[] {11, 4, 0}, async.queryXDCOutOfSync(session, lss, new NIXDCQueryOOS[] {NIXDCQueryOOSLss.Option}).getRawData());
      assertArrayEquals(new int[] {11, 4, 0}, async.queryXDCOutOfSync(session, lss, new NIXDCQueryOOS[] {NIXDCQueryOOSBox.Option}).getRawData());
      // With no options, the session query ends with 0, 1, 2, 3, the same numbers as the member
      // range added above.
      assertArrayEquals(new int[] {11, 0, 4, 0, 1, 2, 3}, async.queryXDCSession(session, lss, new NIXDCQuerySession[0]).getRawData());
   }
}
