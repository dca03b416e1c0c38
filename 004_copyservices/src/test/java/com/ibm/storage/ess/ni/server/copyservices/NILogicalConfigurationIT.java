/*
 * Queries LSSs and volumes through the logical configuration service of one shared connection. It
 * looks them up by storage unit, by storage unit plus device type, and by explicit ID lists, and
 * checks the exceptions for unknown and out-of-range identifiers. The expected counts fix the
 * unit's layout: four LSSs, of which only LSS 16 is CKD, and 44 volumes, of which 40 are FB.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The logical configuration queries return the LSSs and volumes of the simulated storage unit.
 */
public class NILogicalConfigurationIT
{
   private static NIServices services;
   private static NILogicalConfigurationService config;

   @BeforeClass
   public static void connect() throws Exception
   {
      services = NIServerTestSupport.connect();
      config = services.getLogicalConfigurationService();
   }

   @AfterClass
   public static void disconnect()
   {
      services.disconnect();
   }

   @Test
   public void logicalSubsystemsInAllThreeForms() throws Exception
   {
      // getResourceList returns a raw List whose elements are cast to NILSS. The SSID check relies
      // on list order: index 2 is expected to be 0x1002.
      List all = config.getLogicalSubsystems(NIServerTestSupport.ESS).getResourceList();
      assertEquals(4, all.size());
      assertEquals(0x1002, ((NILSS) all.get(2)).getSSID());

      List ckd = config.getLogicalSubsystems(NIServerTestSupport.ESS, NIDeviceTypeCKD.Option).getResourceList();
      assertEquals(1, ckd.size());
      assertEquals(16, ((NILSS) ckd.get(0)).getLSSNumber());

      // An unknown LSS in an ID list is dropped silently. Asking for LSS 1 and LSS 5 yields only
      // LSS 1, whereas an unknown volume in getVolumes throws.
      List chosen = config.getLogicalSubsystems(new NILSSID[] {NIServerTestSupport.lss(1), NIServerTestSupport.lss(5)}).getResourceList();
      assertEquals(1, chosen.size());
      assertTrue(((NILSS) chosen.get(0)).getDeviceType() instanceof NIDeviceTypeFB);
   }

   @Test
   public void volumesInAllFourForms() throws Exception
   {
      assertEquals(44, config.getVolumes(NIServerTestSupport.ESS).getResourceList().size());
      // 44 volumes in total minus 40 FB leaves 4, matching the four volumes of LSS 16 read next.
      assertEquals(40, config.getVolumes(NIServerTestSupport.ESS, NIDeviceTypeFB.Option).getResourceList().size());

      List ckd = config.getVolumes(NIServerTestSupport.lss(16)).getResourceList();
      assertEquals(4, ckd.size());
      // The fourth CKD volume (index 3) is expected to be 3390 data with capacity 3339 and
      // MTM_3390_003.
      NIVolume volume = (NIVolume) ckd.get(3);
      assertTrue(volume.getDataType() instanceof NIDataType3390);
      assertEquals(3339L, volume.getCapacity());
      assertEquals(NIVolume.MTM_3390_003, volume.getMTM());

      // Volume 7 of LSS 2 exists. The same form with volume number 9 is refused below.
      List one = config.getVolumes(new NIVolumeID[] {new NIVolumeID(NIServerTestSupport.lss(2), 7),
         NIServerTestSupport.volume(16, 3)}).getResourceList();
      assertEquals(2, one.size());
      assertTrue(((NIVolume) one.get(1)).getDataType() instanceof NIDataType3390);
      assertEquals(NIVolume.MTM_3390_003, ((NIVolume) one.get(1)).getMTM());
   }

   @Test
   public void unknownResourcesAreRefused() throws Exception
   {
      try
      {
         // For volumes, one unknown ID makes the whole query throw
         // NIResourceNotFoundServerException, unlike the LSS list above.
         config.getVolumes(new NIVolumeID[] {new NIVolumeID(NIServerTestSupport.lss(2), 9)});
         fail("unknown volume found");
      }
      catch (NIResourceNotFoundServerException expected)
      {
      }
      try
      {
         // An identifier that differs from the unit's only in its sequence part counts as an
         // unknown storage unit.
         config.getLogicalSubsystems(new NIESSID("2105", "800", "13", "99999", 0L));
         fail("unknown storage unit found");
      }
      catch (NIResourceNotFoundServerException expected)
      {
      }
      try
      {
         // LSS 40 is treated as an invalid parameter, not as a missing resource, so a different
         // exception type is expected than for LSS 5.
         services.getAsyncPPRCService().queryAsyncPPRC(NIServerTestSupport.lss(40));
         fail("invalid LSS accepted");
      }
      catch (NIParameterInvalidServerException expected)
      {
      }
   }
}
