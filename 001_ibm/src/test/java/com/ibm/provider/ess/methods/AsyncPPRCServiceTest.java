/*
 * Joins one device at localhost to EssProvider, with the NI copy server started in this JVM, and
 * calls AsyncPPRCService's extrinsic methods through one shared ProviderContext. Each call's
 * uint32 return code is checked. Output parameters collect in pCtx.out, which tests clear before
 * the calls whose outputs they read. Indications are captured by replacing the indication
 * processor with one that queues each message. The server, provider and context are static and
 * shared, so each session test opens its own session number, 21 to 26, to keep the others'
 * sessions out of its results.
 */
package com.ibm.provider.ess.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.ProviderContext;
import com.ibm.provider.ess.EssNIConnectThread;
import com.ibm.provider.ess.EssProvider;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.server.copyservices.NICopyServer;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The provider's extrinsic methods run through EssProvider and the NI client against a started
 * NI server, whose storage unit is the copy-services stand-in's (serial 12345).
 */
public class AsyncPPRCServiceTest
{
   /**
    * All three name LSSs of the server's unit, serial 12345, and differ only in the last field.
    */
   private static final String LSS0 = "2105.12345:00";
   private static final String LSS1 = "2105.12345:01";
   private static final String LSS2 = "2105.12345:02";
   /**
    * The last argument of ManageSession and ManageSessionVolume. 0 opens or adds, and 1 closes or
    * removes.
    */
   private static final UnsignedInt16 OPEN = new UnsignedInt16(0);
   private static final UnsignedInt16 CLOSE = new UnsignedInt16(1);

   /**
    * Filled by the replaced indication processor. Tests poll it with a timeout, since events
    * arrive on other threads.
    */
   private static LinkedBlockingQueue indications = new LinkedBlockingQueue();
   private static NICopyServer server;
   private static ProviderContext pCtx;
   private AsyncPPRCService service = new AsyncPPRCService();

   @BeforeClass
   public static void joinDevice() throws Exception
   {
      TransactionThread.globalParms = new GlobalParms("target", "cimom.properties");
      TransactionThread.log = new LogHelper("test", GlobalParms.logProperties, GlobalParms.logMessages);
      // Set before addDevice, so every indication from the connect thread and the event handler
      // lands in the queue.
      IndicationProcessor.irh = new IndicationProcessor(null, null)
      {
         public void processIndication(String source, String message)
         {
            indications.add(message);
         }
      };
      startServer();
      DeviceConfiguration device = new DeviceConfiguration();
      device.id = "DEV7";
      device.version = "2.4";
      device.apiIpAddress = "localhost";
      device.userName = "admin";
      device.password = "admin";
      EssProvider provider = new EssProvider();
      provider.addDevice(device);
      pCtx = new ProviderContext();
      pCtx.config = device;
      pCtx.source = provider;
      // addDevice connects in a background EssNIConnectThread. This loop waits until no such
      // thread is alive among the live threads, so the first test finds the device connected.
      boolean connecting = true;
      while (connecting)
      {
         Thread.sleep(100);
         connecting = false;
         for (Iterator threads = Thread.getAllStackTraces().keySet().iterator(); threads.hasNext();)
            connecting |= threads.next() instanceof EssNIConnectThread;
      }
   }

   private static void startServer() throws Exception
   {
      // Also called by the stopped-server test to start a fresh server. The new server replaces
      // the old one in the field, so stopServer shuts down the one that is running.
      server = new NICopyServer(NICopyServer.loadSettings(null));
      server.start();
   }

   @AfterClass
   public static void stopServer()
   {
      server.shutdown();
   }

   /**
    * Unwraps the uint32 return code. For example, a reply of 0x8031 gives 32817.
    */
   private static long code(CIMValue value)
   {
      return ((UnsignedInt32) value.getValue()).longValue();
   }

   private static UnsignedInt16 u16(int value)
   {
      return new UnsignedInt16(value);
   }

   /**
    * The methods take volume, path and option lists as Vectors.
    */
   private static Vector list(Object[] items)
   {
      Vector list = new Vector();
      for (int i = 0; i < items.length; i++)
         list.add(items[i]);
      return list;
   }

   @Test
   public void manageSessionOpensAndClosesAndEventsBecomeIndications() throws Exception
   {
      indications.clear();
      assertEquals(0, code(service.ManageSession(pCtx, u16(21), "0x40", LSS2, OPEN)));
      // The open raises a session event on the server, and the event handler passes it on as an
      // indication that names the event class.
      String indication = (String) indications.poll(10, TimeUnit.SECONDS);
      assertTrue(indication, indication.contains("NISessionEventImpl"));
      // Opening the same session a second time is refused with this code.
      assertEquals(0x8031, code(service.ManageSession(pCtx, u16(21), "0x40", LSS2, OPEN)));
      assertEquals(0, code(service.ManageSession(pCtx, u16(21), "0x40", LSS2, CLOSE)));
   }

   @Test
   public void exampleSetsUpTheIndicationProcessor() throws Exception
   {
      // Runs the example in a child JVM with this classpath, against the server in this JVM,
      // opening session 26 with 0.
      Process example = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
         "com.ibm.provider.ess.EssProviderExample", "localhost", "admin", "admin", "ManageSession", "26", "0x40", LSS2, "0")
         .redirectErrorStream(true).start();
      // readAllBytes returns only when the child closes its output, which happens after its event
      // wait and exit.
      String output = new String(example.getInputStream().readAllBytes());
      // Expects both the printed return code and the indication line for the session event, which
      // show that the child's own processor received the event.
      assertTrue(output, output.contains("return code 0x0") && output.contains("sent to 0 subscriptions: Event from Internal Server at localhost: "
         + "com.ibm.storage.ess.ni.event.NISessionEventImpl"));
   }

   @Test
   public void manageSessionVolumeAddsAndRemoves() throws Exception
   {
      service.ManageSession(pCtx, u16(22), "0x40", LSS2, OPEN);
      Vector volumes = list(new Object[] {"04", "05"});
      assertEquals(0, code(service.ManageSessionVolume(pCtx, u16(22), "0x40", LSS2, volumes, OPEN)));
      // Closing a session that still holds volumes gives 0x9000 + 197, that is 0x90C5. The session
      // closes once both volumes are removed.
      assertEquals(0x9000 + 197, code(service.ManageSession(pCtx, u16(22), "0x40", LSS2, CLOSE)));
      assertEquals(0, code(service.ManageSessionVolume(pCtx, u16(22), "0x40", LSS2, volumes, CLOSE)));
      assertEquals(0, code(service.ManageSession(pCtx, u16(22), "0x40", LSS2, CLOSE)));
   }

   @Test
   public void manageAsyncPPRCRunsOverControlPaths() throws Exception
   {
      service.ManageSession(pCtx, u16(23), "0x40", LSS0, OPEN);
      Vector paths = list(new Object[] {LSS0 + "-" + LSS1});
      // Runs operations 0 to 3 in turn on the same path. status[1] must stay 1 after the first
      // three and drop to 0 after the fourth.
      for (int op = 0; op < 4; op++)
      {
         assertEquals("operation " + op, 0, code(service.ManageAsyncPPRC(pCtx, u16(23), "0x40", LSS0, paths, u16(op), u16(5), u16(50), u16(30))));
         // Cleared each round, so element 0 holds this round's status.
         pCtx.out.clear();
         service.QueryAsyncPPRCStatus(pCtx, u16(23), "0x40", LSS0);
         int[] status = (int[]) ((CIMProperty) pCtx.out.elementAt(0)).getValue().getValue();
         assertEquals("configurations after operation " + op, op == 3 ? 0 : 1, status[1]);
      }
      service.ManageSession(pCtx, u16(23), "0x40", LSS0, CLOSE);
   }

   @Test
   public void queriesReturnResultArrays() throws Exception
   {
      service.ManageSession(pCtx, u16(24), "0x40", LSS1, OPEN);
      service.ManageSessionVolume(pCtx, u16(24), "0x40", LSS1, list(new Object[] {"01", "02"}), OPEN);
      pCtx.out.clear();
      // The options of the Query methods are lists of uint16 values.
      assertEquals(0, code(service.QueryXDCIncrementStatus(pCtx, u16(24), "0x40", LSS1, list(new Object[] {u16(2), u16(3)}))));
      assertEquals(0, code(service.QueryXDCOutOfSyncStatus(pCtx, u16(24), "0x40", LSS1, list(new Object[] {u16(0)}))));
      assertEquals(0, code(service.QueryXDCSessionsAndDevices(pCtx, u16(24), "0x40", LSS1)));
      assertEquals(0, code(service.QueryAsyncPPRCStatus(pCtx, u16(24), "0x40", LSS1)));
      // Each of the four queries adds one output, in call order.
      assertEquals(4, pCtx.out.size());
      // Element 2 comes from QueryXDCSessionsAndDevices. Its first entry is session 24, and its
      // third is 2, matching the two volumes added above.
      int[] members = (int[]) ((CIMProperty) pCtx.out.elementAt(2)).getValue().getValue();
      assertEquals(24, members[0]);
      assertEquals(2, members[2]);
   }

   @Test
   public void syncQueryRelationshipListsFlashCopies() throws Exception
   {
      // The LSS has id 0x1001, which is 4097, the form it takes in the row below.
      NILSSID lss = new NILSSID(new NIESSID("2105", "800", "13", "12345", 0L), 1, 0x1001);
      // The pair is established directly on the provider's NI FlashCopy service, persistent and
      // without background copy, so the query has a relationship to find.
      NIResourceIDPair[] pair = {new NIResourceIDPair(new NIVolumeID(lss, 10), new NIVolumeID(lss, 11))};
      ((NIServices) pCtx.source.getAPIService("localhost")).getFlashCopyService().establish(pair,
         new NIFlashCopyEstablish[] {NIFlashCopyEstablishPersistent.Option, NIFlashCopyEstablishNoBackgroundCopy.Option});
      pCtx.out.clear();
      // The one row holds the source and then the target, volumes 10 and 11, and 18
      // colon-separated fields in all.
      assertEquals(0, code(service.syncQueryRelationship(pCtx, "2105.12345", list(new Object[] {"0110:1001"}))));
      String[] rows = (String[]) ((CIMProperty) pCtx.out.elementAt(0)).getValue().getValue();
      assertEquals(1, rows.length);
      assertTrue(rows[0], rows[0].startsWith("2105.12345:1:4097:10:2105.12345:1:4097:11:"));
      assertEquals(18, rows[0].split(":").length);
   }

   @Test
   public void checkedMistakesGiveTheirCodes() throws Exception
   {
      // Session 0 is refused with code 5.
      assertEquals(5, code(service.ManageSession(pCtx, u16(0), "0x40", LSS2, OPEN)));
      // For each query, the address without a dot alone decides the code 0x8016. Where a query
      // takes an option list, it is null.
      assertEquals(0x8016, code(service.QueryAsyncPPRCStatus(pCtx, u16(1), "0x40", "nodot")));
      assertEquals(0x8016, code(service.QueryXDCSessionsAndDevices(pCtx, u16(1), "0x40", "nodot")));
      assertEquals(0x8016, code(service.QueryXDCIncrementStatus(pCtx, u16(1), "0x40", "nodot", null)));
      assertEquals(0x8016, code(service.QueryXDCOutOfSyncStatus(pCtx, u16(1), "0x40", "nodot", null)));
   }

   @Test
   public void stoppedServerGivesConnectionErrorAndIndication() throws Exception
   {
      // Stops the shared server, so the next call cannot connect.
      server.shutdown();
      try
      {
         indications.clear();
         assertEquals(0x8012, code(service.ManageSession(pCtx, u16(25), "0x40", LSS2, OPEN)));
         String indication = (String) indications.poll(10, TimeUnit.SECONDS);
         // Other indications may be queued ahead of it, so this drains the queue until the
         // connection error arrives or 10 seconds pass with nothing.
         while (indication != null && !indication.startsWith("Error connecting"))
            indication = (String) indications.poll(10, TimeUnit.SECONDS);
         assertEquals("Error connecting to Internal Services at localhost", indication);
      }
      finally
      {
         // Restarted in finally, and a query on session 1 must then succeed, so tests that run
         // after this one find the device reconnected. JUnit 4 does not promise to run tests in
         // source order.
         startServer();
         assertEquals(0, code(service.QueryAsyncPPRCStatus(pCtx, u16(1), "0x40", LSS0)));
      }
   }
}
