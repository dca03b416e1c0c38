/*
 * Checks the client's connection life cycle against a test server: connect and disconnect, refusal
 * of a wrong password, recovery from a closed command link, and reconnection after a server
 * restart. The last two tests reach into private fields of the client objects through the field
 * helper, so they depend on those field names.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.client.services.NIEventExecutor;
import com.ibm.storage.ess.ni.client.services.NIEventServiceImpl;
import com.ibm.storage.ess.ni.command.security.NIAuthenticationCommand;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;

import org.junit.Test;

/**
 * Clients connect to the NI server, stay connected, and disconnect; a wrong password is refused.
 * A client whose link to the server drops reconnects, and releases what the dropped link held.
 */
public class NIConnectionIT
{
   @Test
   public void connectCheckAndDisconnect() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      // checkConnection reports true while connected and false once disconnect has run.
      assertTrue(services.checkConnection());
      assertTrue(services.getAsyncPPRCService() != null);
      services.disconnect();
      assertFalse(services.checkConnection());
   }

   @Test
   public void wrongPasswordIsRefused() throws Exception
   {
      try
      {
         NIServerTestSupport.connect("admin", "wrong");
         fail("connected with a wrong password");
      }
      catch (NIAuthenticationFailureException expected)
      {
      }
      // The same refusal is checked one level down, on a bare communication client aimed at the
      // loopback address.
      NICommunicationClient client = new NICommunicationClient(InetAddress.getLoopbackAddress(),
         new NIEventExecutor(new NIEventServiceImpl()), new NIAuthenticationInfo("admin", "wrong"));
      try
      {
         client.connect();
         fail("connected with a wrong password");
      }
      catch (NIAuthenticationFailureException expected)
      {
      }
      try
      {
         // After the refused connect the client holds no link, so a send fails with
         // NIUnavailableServerException instead of reaching the server.
         client.send(new NIAuthenticationCommand());
         fail("a refused client sent a command");
      }
      catch (NIUnavailableServerException expected)
      {
      }
   }

   /**
    * @return the value of the named field of the object
    */
   static Object field(Object object, String name) throws Exception
   {
      // getDeclaredField looks only in the object's own class, not its superclasses, and throws
      // NoSuchFieldException when the name is not there.
      Field field = object.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(object);
   }

   @Test
   public void droppedCommandLinkIsReconnected() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      // Closing the command initiator directly drops the link without going through the client.
      Object client = field(services, "commClient");
      ((NIInitiator) field(client, "commandInitiator")).close();
      try
      {
         // The first command after the drop fails with an NIServerException; the next one
         // succeeds, returns one ESS, and the connection then checks as live.
         services.getDomainService().getAllESS();
         fail("a command went out on a closed link");
      }
      catch (NIServerException expected)
      {
      }
      assertEquals(1, services.getDomainService().getAllESS().length);
      assertTrue(services.checkConnection());
      services.disconnect();
   }

   @Test
   public void connectAfterServerRestartReleasesTheBrokenConnection() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      // The heartbeat thread and the event service thread of the first connection are kept so the
      // test can see whether they end after the reconnect.
      Thread heartbeat = (Thread) field(field(services, "commClient"), "heartbeatThread");
      Thread events = (Thread) services.getEventService();
      NIServerTestSupport.stopServer();
      NIServerTestSupport.startServer();
      assertTrue(services.connect());
      // Each join waits at most 10 seconds and returns whether or not the thread ended, so the
      // isAlive checks decide the result.
      heartbeat.join(10000);
      events.join(10000);
      assertFalse(heartbeat.isAlive());
      assertFalse(events.isAlive());
      assertEquals(1, services.getDomainService().getAllESS().length);
      services.disconnect();
   }
}
