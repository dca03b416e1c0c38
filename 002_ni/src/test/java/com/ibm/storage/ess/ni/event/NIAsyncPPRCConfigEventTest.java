/*
 * Builds one event of each asynchronous PPRC configuration kind from the same values and checks
 * that each getter returns them. More events of the plain and master kinds are built afterwards,
 * with other values and with the no-argument constructors. The loop still expects the first
 * values, so building later events must not change ones already built. A second test checks that
 * terminate, modify and pause events are not NIAsyncPPRCConfigCreateEvent.
 */
package com.ibm.storage.ess.ni.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigCreateEvent;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCConfigEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.Date;

import org.junit.Test;

/**
 * Asynchronous PPRC configuration events keep the values they were built with, and each kind
 * of event has its own type.
 */
public class NIAsyncPPRCConfigEventTest
{
   @Test
   public void eachEventReportsItsOwnValues() throws Exception
   {
      Date now = new Date();
      NISessionID session = new NISessionID(0x40, 20);
      NISessionID other = new NISessionID(0x40, 21);
      NIESSID master = new NIESSID("2105", "800", "13", "12345", 0L);
      NIESSID otherMaster = new NIESSID("2105", "800", "13", "12346", 0L);
      NIAsyncPPRCConfigEvent[] events = {
         new NIAsyncPPRCConfigEventImpl(now, session, 5, 50, 30, master, master),
         new NIAsyncPPRCConfigCreateEventImpl(now, session, 5, 50, 30, master, master),
         new NIAsyncPPRCConfigModifyEventImpl(now, session, 5, 50, 30, master, master),
         new NIAsyncPPRCConfigPauseEventImpl(now, session, 5, 50, 30, master, master),
         new NIAsyncPPRCConfigTerminateEventImpl(now, session, 5, 50, 30, master, master),
         new NIAsyncPPRCConfigMasterEventImpl(now, session, 5, 50, 30, master, master)};
      // Later events of the same kinds, with other values and with the defaults.
      new NIAsyncPPRCConfigEventImpl(now, other, 6, 60, 40, otherMaster, otherMaster);
      new NIAsyncPPRCConfigEventImpl();
      new NIAsyncPPRCConfigMasterEventImpl(now, other, 6, 60, 40, otherMaster, otherMaster);
      new NIAsyncPPRCConfigMasterEventImpl();
      for (int i = 0; i < events.length; i++)
      {
         // The class name is the assertion message, so a failure names the kind of event that lost
         // a value.
         String kind = events[i].getClass().getName();
         // assertSame requires the very NISessionID passed in, not an equal one.
         assertSame(kind, session, events[i].getSession());
         assertEquals(kind, 5, events[i].getCGIntervalTime());
         assertEquals(kind, 50, events[i].getExtDistConsisTime());
         assertEquals(kind, 30, events[i].getMaxDrainTime());
         assertSame(kind, master, events[i].getMasterESSID());
         // Both the master ESS id and the master-subordinate association were given the same
         // master object, so both getters must return that instance.
         assertSame(kind, master, events[i].getMasterSubordinateAssoc());
      }
   }

   @Test
   public void onlyACreateEventIsACreateEvent()
   {
      assertFalse(new NIAsyncPPRCConfigTerminateEventImpl() instanceof NIAsyncPPRCConfigCreateEvent);
      assertFalse(new NIAsyncPPRCConfigModifyEventImpl() instanceof NIAsyncPPRCConfigCreateEvent);
      assertFalse(new NIAsyncPPRCConfigPauseEventImpl() instanceof NIAsyncPPRCConfigCreateEvent);
   }
}
