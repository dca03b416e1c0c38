/*
 * Checks, over a new client connection, that the domain service reports exactly one storage unit,
 * and that this unit's identifier has the expected text form and the expected WWNN value.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import org.junit.Test;

/**
 * The domain lists the simulated storage unit with its whole identity.
 */
public class NIDomainServiceIT
{
   @Test
   public void getAllESSListsTheUnit() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      NIESSID[] all = services.getDomainService().getAllESS();
      // A second reported unit would fail this check before element zero is inspected.
      assertEquals(1, all.length);
      assertEquals("2105.800.13.12345", all[0].toString());
      assertEquals(0x5005076300C09621L, all[0].getWWNN());
      services.disconnect();
   }
}
