package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;

import org.junit.Test;

/**
 * Clients connect to the NI server, stay connected, and disconnect; a wrong password is refused.
 */
public class NIConnectionIT
{
   @Test
   public void connectCheckAndDisconnect() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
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
   }
}
