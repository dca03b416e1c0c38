/*
 * Checks ArrayRankID's lookup of rank keys, with settings loaded from target/cimom.properties. The
 * lookup is tried once through the device's main address and once through its second-cluster
 * settings.
 */
package com.ibm.provider.ess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rank keys mapped to the array names that the configuration-server stand-in reports from its
 * shipped settings.
 */
public class ArrayRankIDTest
{
   @BeforeClass
   public static void settings()
   {
      TransactionThread.globalParms = new GlobalParms("target", "cimom.properties");
      TransactionThread.log = new LogHelper("test", GlobalParms.logProperties, GlobalParms.logMessages);
   }

   @Test
   public void mapsRankKeysToArrayNames()
   {
      DeviceConfiguration device = new DeviceConfiguration();
      device.id = "DEV1";
      device.ipAddress = "127.0.0.1";
      device.userName = "admin";
      device.password = "passw0rd";
      ArrayRankID ranks = new ArrayRankID(device);
      assertEquals("Array4", ranks.getRankID("A3PAG2"));
      assertEquals("Array2", ranks.getRankID("A1PBG1"));
      // The message marks this key as a disk group that is no array. Both it and a wholly unknown
      // key must give null rather than a name.
      assertNull("a disk group that is no array", ranks.getRankID("A1PBG2"));
      assertNull(ranks.getRankID("A9PZG9"));

      // The working address and credentials are copied into the A fields and the main address is
      // changed. The same array name is then expected to come back through the second cluster's
      // settings.
      device.ipAddressA = device.ipAddress;
      device.userNameA = device.userName;
      device.passwordA = device.password;
      device.ipAddress = "127.0.0.2";
      assertEquals("the second cluster answers", "Array4", new ArrayRankID(device).getRankID("A3PAG2"));
   }
}
