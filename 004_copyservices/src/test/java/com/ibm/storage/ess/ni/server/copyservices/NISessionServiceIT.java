/*
 * Drives one session through its whole life on the in-process server that NIServerTestSupport
 * starts, checking the result code of each step. Order matters: adding before opening fails, a
 * second open fails, and closing with members fails. Close succeeds only once every member is
 * removed again.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.services.NISessionService;

import org.junit.Test;

/**
 * Sessions open and close, and take and release member volumes by list and by range.
 */
public class NISessionServiceIT
{
   /**
    * Each array holds one option, which selects the action manageSession or manageMemberSession
    * takes.
    */
   private static final NISession[] OPEN = {NISessionOpen.Option};
   private static final NISession[] CLOSE = {NISessionClose.Option};
   private static final NISession[] ADD = {NISessionMemberAdd.Option};
   private static final NISession[] REMOVE = {NISessionMemberRemove.Option};

   @Test
   public void sessionLifecycleWithMembers() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      NISessionService sessions = services.getSessionService();
      NILSSID lss = NIServerTestSupport.lss(2);
      NISessionID session = NIServerTestSupport.session(12);

      // The session must start closed; if session 12 on LSS 2 is already open on the shared
      // server, this check fails.
      assertEquals(NICopyResult.SESSION_NOT_OPEN, sessions.manageMemberSession(lss, session, new int[] {0}, ADD).getCode());
      assertTrue(sessions.manageSession(lss, session, OPEN).isSuccessful());
      NISessionResult again = sessions.manageSession(lss, session, OPEN);
      assertFalse(again.isSuccessful());
      assertEquals(NICopyResult.SESSION_ALREADY_OPEN, again.getCode());

      assertTrue(sessions.manageMemberSession(lss, session, new int[] {0, 1}, ADD).isSuccessful());
      // The range is inclusive, so after it the session holds volumes 0 through 3.
      assertTrue(sessions.manageMemberSession(lss, session, 2, 3, ADD).isSuccessful());
      // Volume 3 joined through the range above, so the one-volume range 3 to 3 is refused.
      assertEquals(NICopyResult.VOLUME_IN_SESSION, sessions.manageMemberSession(lss, session, 3, 3, ADD).getCode());
      assertEquals(NICopyResult.VOLUMES_IN_SESSION, sessions.manageSession(lss, session, CLOSE).getCode());

      // Removing by list and by range mirrors the adds and leaves the session empty.
      assertTrue(sessions.manageMemberSession(lss, session, new int[] {0, 1}, REMOVE).isSuccessful());
      assertTrue(sessions.manageMemberSession(lss, session, 2, 3, REMOVE).isSuccessful());
      assertTrue(sessions.manageSession(lss, session, CLOSE).isSuccessful());
      try
      {
         // Volume numbers in an LSS end at 0xFF, so a range ending at 0x100 must throw rather than
         // return a result code.
         sessions.manageMemberSession(lss, session, 0, 0x100, ADD);
         fail("volume range past 0xFF accepted");
      }
      catch (NICopyServicesServerException expected)
      {
      }
      services.disconnect();
   }
}
