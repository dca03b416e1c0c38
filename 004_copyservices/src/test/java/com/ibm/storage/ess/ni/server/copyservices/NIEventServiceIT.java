/*
 * Tests the event service from start to end. Typed recorder listeners are registered on a
 * connected client, copy-service operations are run, and each recorder's queue is polled with a
 * timeout to see which events arrive and which do not. One test uses NICopyServicesEventQueue
 * directly on reader threads to check how dequeue reacts to a stray notify and to an interrupt.
 * The last test calls stopServer and expects a call to fail, followed by a connection-lost event
 * with reason 6.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusSuccessEvent;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusSuccessEventListener;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEventListener;
import com.ibm.storage.ess.ni.application.event.NISessionEventListener;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyWithdrawEventImpl;
import com.ibm.storage.ess.ni.event.NISessionEventImpl;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Listeners receive the events of the changes they listen for, until they are removed; a client
 * whose server stops gets the connection-lost event.
 */
public class NIEventServiceIT
{
   /**
    * Records the events a listener receives.
    */
   static class Recorder
   {
      /**
       * This unbounded, thread-safe queue is filled by whatever thread calls process and drained
       * by the test thread, so handing events between them needs no other locking.
       */
      LinkedBlockingQueue events = new LinkedBlockingQueue();

      /**
       * Recorder implements no listener interface itself. The empty subclasses below compile only
       * because this public method fulfils the interfaces they add.
       */
      public void process(NIEvent event)
      {
         events.add(event);
      }

      /**
       * Blocks for up to the given number of seconds. On timeout, poll returns null; the tests use
       * 1 second when they expect no event and 10 seconds when they expect one.
       */
      NIEvent next(long seconds) throws InterruptedException
      {
         return (NIEvent) events.poll(seconds, TimeUnit.SECONDS);
      }
   }

   /**
    * Each subclass only adds one listener interface. The tests cast a recorder to that interface
    * to pick the matching addListener or removeListener overload.
    */
   static class SessionRecorder extends Recorder implements NISessionEventListener
   {
   }

   static class AsyncRecorder extends Recorder implements NIAsyncPPRCStatusSuccessEventListener
   {
   }

   static class LostRecorder extends Recorder implements NIEventLostEventListener
   {
   }

   static class FlashCopyRecorder extends Recorder implements NIFlashCopyEventListener
   {
   }

   /**
    * Reads one record from its own event queue, or keeps the exception that dequeue throws.
    */
   static class QueueReader extends Thread
   {
      /**
       * Each reader owns a fresh queue, so the two readers in the queue test never see each
       * other's records.
       */
      final NICopyServicesEventQueue queue = new NICopyServicesEventQueue();
      /**
       * Ends up holding the dequeued record, the RuntimeException that dequeue threw, or null. The
       * test reads it only after join, which makes the reader thread's write visible.
       */
      Object read = null;

      public void run()
      {
         try
         {
            read = queue.dequeue();
         }
         catch (RuntimeException e)
         {
            // The exception is kept instead of letting it end the thread, so the test can tell a
            // throw apart from a null return.
            read = e;
         }
      }

      /**
       * Starts the reader and returns once it waits on the empty queue.
       */
      QueueReader waiting() throws InterruptedException
      {
         start();
         // Polls every 10 ms until the thread has parked. Without this wait, the test's notifyAll
         // or interrupt could land before dequeue starts waiting, and the test would prove
         // nothing.
         while (getState() != State.WAITING)
            sleep(10);
         return this;
      }
   }

   @Test
   public void listenersReceiveTheirEventsUntilRemoved() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      NIEventService events = services.getEventService();
      NILSSID lss = NIServerTestSupport.lss(2);
      NISessionID session = NIServerTestSupport.session(13);
      NIResourceIDPair[] paths = {new NIResourceIDPair(lss, NIServerTestSupport.lss(0))};
      NIAsyncPPRC[] master = {NIAsyncPPRCMaster.Option};
      Recorder sessions = new SessionRecorder();
      Recorder async = new AsyncRecorder();
      // The cast picks the session-listener overload. A successful registration is expected to
      // return true.
      assertTrue(events.addListener((NISessionEventListener) sessions));

      services.getSessionService().manageSession(lss, session, new NISession[] {NISessionOpen.Option});
      // Opening session 13 on LSS 2 must deliver a session event to the session recorder within 10
      // seconds.
      assertTrue(sessions.next(10) instanceof NISessionEventImpl);

      // The async recorder is registered only after the open, so its queue holds nothing from that
      // step.
      assertTrue(events.addListener((NIAsyncPPRCStatusSuccessEventListener) async));
      // Starts async PPRC for session 13 from LSS 2 over the single path pair to LSS 0, with the
      // master option. The success event must name session 13 and a master unit whose sequence is
      // 12345.
      services.getAsyncPPRCService().startAsyncPPRC(session, 5, 50, 30, lss, paths, master);
      NIEvent started = async.next(10);
      assertTrue(started instanceof NIAsyncPPRCStatusSuccessEvent);
      assertEquals(13, ((NIAsyncPPRCStatusSuccessEvent) started).getSession().getSessionNumber());
      assertEquals("12345", ((NIAsyncPPRCStatusSuccessEvent) started).getMasterESSID().getSequence());
      // The same start also reaches the session recorder as an async status event. The 1-second
      // poll after it confirms that no further event followed.
      assertTrue(sessions.next(10) instanceof NIAsyncPPRCStatusSuccessEvent);
      assertNull(sessions.next(1));

      // Once removed, the session recorder must get nothing from the terminate and the close that
      // follow.
      assertTrue(events.removeListener((NISessionEventListener) sessions));
      services.getAsyncPPRCService().forceTerminateAsyncPPRC(session, lss, paths, master);
      services.getSessionService().manageSession(lss, session, new NISession[] {NISessionClose.Option});
      assertNull(sessions.next(1));
      // removeAllListeners also detaches the async recorder, so the later query must leave its
      // queue empty.
      assertTrue(events.removeAllListeners());
      services.getAsyncPPRCService().queryAsyncPPRC(lss);
      assertNull(async.next(1));
      services.disconnect();
   }

   @Test
   public void copyChangesReachTheirListeners() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      Recorder flashCopies = new FlashCopyRecorder();
      services.getEventService().addListener((NIFlashCopyEventListener) flashCopies);
      NIResourceIDPair[] pair = {new NIResourceIDPair(NIServerTestSupport.volume(0, 14), NIServerTestSupport.volume(0, 15))};
      services.getFlashCopyService().establish(pair, new NIFlashCopyEstablish[] {NIFlashCopyEstablishNoBackgroundCopy.Option});
      assertTrue(flashCopies.next(10) instanceof NIFlashCopyEstablishEventImpl);
      services.getFlashCopyService().withdraw(pair, new NIFlashCopyWithdraw[0]);
      assertTrue(flashCopies.next(10) instanceof NIFlashCopyWithdrawEventImpl);
      services.disconnect();
   }

   @Test
   public void eventQueueReaderWaitsOutWakeupsAndGetsNullWhenInterrupted() throws Exception
   {
      // The first reader is woken by a bare notifyAll with nothing queued. It must go on waiting
      // through the 200 ms pause and return only after the enqueue of 22. It then returns a
      // String[] whose element at index 6 is "22".
      QueueReader woken = new QueueReader().waiting();
      synchronized (woken.queue)
      {
         woken.queue.notifyAll();
      }
      Thread.sleep(200);
      woken.queue.enqueue(22, null);
      woken.join(5000);
      assertTrue(woken.read instanceof String[]);
      assertEquals("22", ((String[]) woken.read)[6]);

      // Interrupting a waiting reader must end the thread with read still null. So dequeue returns
      // null on interrupt; a thrown RuntimeException would have been stored in read instead.
      QueueReader interrupted = new QueueReader().waiting();
      interrupted.interrupt();
      interrupted.join(5000);
      assertFalse(interrupted.isAlive());
      assertNull(interrupted.read);
   }

   @Test
   public void stoppedServerGivesConnectionLost() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      Recorder lost = new LostRecorder();
      services.getEventService().addListener((NIEventLostEventListener) lost);
      // After stopServer, the next service call must fail with NIUnavailableServerException rather
      // than return a result.
      NIServerTestSupport.stopServer();
      try
      {
         services.getAsyncPPRCService().queryAsyncPPRC(NIServerTestSupport.lss(0));
         fail("server still answers");
      }
      catch (NIUnavailableServerException expected)
      {
      }
      // Other events may already be queued, so the loop skips ahead until it finds the lost event.
      // If nothing arrives within 10 seconds, event is null and the reason check fails the test.
      NIEvent event = lost.next(10);
      while (event != null && !(event instanceof NIEventLostEventImpl))
         event = lost.next(10);
      assertEquals(6, ((NIEventLostEventImpl) event).getReason());
   }
}
