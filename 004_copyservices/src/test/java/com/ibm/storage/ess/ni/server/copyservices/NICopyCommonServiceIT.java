/*
 * Sets and reads back the consistency-group setting of one LSS, and checks the two ways a bad LSS
 * is refused.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

import org.junit.Test;

/**
 * An LSS keeps the consistency-group setting last set; an invalid or unknown LSS is refused.
 */
public class NICopyCommonServiceIT
{
   @Test
   public void settingIsKeptPerLSS() throws Exception
   {
      NIServices services = NIServerTestSupport.connect();
      NICopyCommonService common = services.getCopyCommonService();
      NILSSID lss = NIServerTestSupport.lss(16);

      // Before any set, LSS 16 reports a timeout of 120; after setting critical heavy mode with
      // 90, the query shows 90 and both flags true.
      assertEquals(120, common.queryConsistencyGroupSetting(lss).getTimeOut());
      assertTrue(common.setConsistencyGroupAttribute(lss, true, 90).isSuccessful());
      // The query result has to be cast to NIPPRCConsistencyGroupAttribute to read the mode and
      // validity flags.
      NIPPRCConsistencyGroupAttribute setting = (NIPPRCConsistencyGroupAttribute) common.queryConsistencyGroupSetting(lss);
      assertEquals(90, setting.getTimeOut());
      assertTrue(setting.isCriticalHeavyMode() && setting.isValid());

      // An unknown LSS comes back as an LSS_NOT_FOUND result code, whereas LSS 40 is rejected by
      // the query throwing NIParameterInvalidServerException.
      assertEquals(NICopyResult.LSS_NOT_FOUND, common.setConsistencyGroupAttribute(NIServerTestSupport.lss(5), false, 60).getCode());
      try
      {
         common.queryConsistencyGroupSetting(NIServerTestSupport.lss(40));
         fail("invalid LSS accepted");
      }
      catch (NIParameterInvalidServerException expected)
      {
      }
      services.disconnect();
   }
}
