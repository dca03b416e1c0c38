package com.ibm.storage.ess.ni.security.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashSet;

import org.junit.Test;

/**
 * Authentication infos are equal by username and password, and only to authentication infos.
 */
public class NIAuthenticationInfoTest
{
   @Test
   public void equalInfosAreOneSetEntryAndOtherTypesAreUnequal()
   {
      HashSet infos = new HashSet();
      // Two separate but equal infos must make one entry, which needs equal hash codes as well as
      // equals.
      infos.add(new NIAuthenticationInfo("admin", "admin"));
      infos.add(new NIAuthenticationInfo("admin", "admin"));
      assertEquals(1, infos.size());
      // Comparing with another type gives false rather than throwing.
      assertFalse(new NIAuthenticationInfo("admin", "admin").equals("admin"));
   }
}
