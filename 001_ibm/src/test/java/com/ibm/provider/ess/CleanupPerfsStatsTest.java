/*
 * Runs CleanupPerfsStats on its own thread against three empty files in ./perfstats named for
 * device DEV1. It then checks which of the files survive.
 */
package com.ibm.provider.ess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Old perf-stats files of a device are deleted from ./perfstats, newer ones kept, also when a
 * name is too short to hold a date.
 */
public class CleanupPerfsStatsTest
{
   @Test
   public void deletesOnlyFilesOlderThanTheRetainInterval() throws Exception
   {
      TransactionThread.globalParms = new GlobalParms("target", "cimom.properties");
      TransactionThread.log = new LogHelper("test", GlobalParms.logProperties, GlobalParms.logMessages);
      File dir = new File("perfstats");
      dir.mkdirs();
      File old = new File(dir, "pStats_DEV1_2020-01-31_23-59.txt");
      // Stamped with the current minute in the same yyyy-MM-dd_HH-mm pattern. That keeps it well
      // inside the one hour, 3600000 ms, passed as both constructor arguments.
      File recent = new File(dir, "pStats_DEV1_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm").format(new Date()) + ".txt");
      // Too short to hold a date after the prefix. The cleanup must keep it rather than delete it
      // or fail on it.
      File undated = new File(dir, "pStats_D1.txt");
      old.createNewFile();
      recent.createNewFile();
      undated.createNewFile();
      DeviceConfiguration device = new DeviceConfiguration();
      device.id = "DEV1";
      CleanupPerfsStats cleanup = new CleanupPerfsStats(device, 3600000, 3600000);
      try
      {
         cleanup.start();
         long end = System.currentTimeMillis() + 10000;
         // Polls for up to 10 seconds for the old file to go. The asserts that follow then see the
         // state after that deletion.
         while (old.exists() && System.currentTimeMillis() < end)
            Thread.sleep(50);
         assertFalse(old.exists());
         assertTrue(recent.exists());
         assertTrue(undated.exists());
      }
      finally
      {
         // Interrupts and joins first, so the cleanup thread has stopped before the files are
         // removed. dir.delete succeeds only once the folder is empty.
         cleanup.interrupt();
         cleanup.join(5000);
         old.delete();
         recent.delete();
         undated.delete();
         dir.delete();
      }
   }
}
