/*
 * Feeds EssNIConnectThread two NI services on the loopback address. One connects and then reports
 * itself up, and the other's connect always throws and counts its calls. The count shows how often
 * the thread retried within one second.
 */
package com.ibm.provider.ess;

import static org.junit.Assert.assertEquals;

import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;
import com.ibm.http.TransactionThread;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.util.Vector;

import org.junit.Test;

/**
 * The thread that connects a device's NI services waits between tries.
 */
public class EssNIConnectThreadTest
{
   /**
    * Counts the calls to the failing service's connect. It is read only after the thread is
    * joined.
    */
   private int tries = 0;

   @Test
   public void failedTryAfterAConnectedServiceWaits() throws Exception
   {
      TransactionThread.globalParms = new GlobalParms("target", "cimom.properties");
      TransactionThread.log = new LogHelper("test", GlobalParms.logProperties, GlobalParms.logMessages);
      NIServicesInfo info = new NIServicesInfo(InetAddress.getLoopbackAddress());
      NIAuthenticationInfo user = new NIAuthenticationInfo("admin", "admin");
      Vector services = new Vector();
      services.add(new NIServices(info, user)
      {
         private boolean up = false;

         public synchronized boolean connect()
         {
            // Sets and returns true, so checkConnection reports this service up from its first
            // connect onward.
            return up = true;
         }

         public synchronized boolean checkConnection()
         {
            return up;
         }
      });
      services.add(new NIServices(info, user)
      {
         public synchronized boolean connect()
         {
            tries++;
            throw new IllegalStateException("server down");
         }
      });
      EssNIConnectThread thread = new EssNIConnectThread(null, services, null);
      thread.start();
      // One second of running. The assert expects exactly one try, so it passes only if the thread
      // waits longer than this after a failed try.
      Thread.sleep(1000);
      // Stopped and interrupted before the join, so the count is read after the thread has ended
      // or after five seconds.
      thread.stopConnect();
      thread.interrupt();
      thread.join(5000);
      assertEquals(1, tries);
   }
}
