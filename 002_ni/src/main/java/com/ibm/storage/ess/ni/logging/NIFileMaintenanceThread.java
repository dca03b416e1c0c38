package com.ibm.storage.ess.ni.logging;

import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls the trim method on all handler objects within com.ibm.storage.ess.ni.logging.NIFileHandler.
 * A handler only trims its file if the file holds more lines than the maxLineNumber
 * of that handler.
 * @see com.ibm.storage.ess.ni.logging.NIFileHandler
 */

public class NIFileMaintenanceThread extends TimerTask
{
  /**
   * Created by initialize(). shutDown() expects initialize() to have run first.
   */
  private static Timer taskTimer = null;
  static final long WAIT_TIME = 3600000L;
  
  public void run()
  {
    // Trims every registered file handler.
    Enumeration fileHandlers = NIFileHandler.getHandlers().elements();
    
    while (fileHandlers.hasMoreElements())
    {
      NIFileHandler fileHandler = (NIFileHandler)(fileHandlers.nextElement());
      // Each handler decides for itself whether its file is over the limit.
      fileHandler.trim();
    }
  }
  
  public static void initialize()
  {
    NIFileMaintenanceThread mainThread = new NIFileMaintenanceThread();
    // A daemon timer, so it does not keep the JVM alive.
    taskTimer = new Timer(true);
    
    // Execute the first time in 10 minutes, then every WAIT_TIME milliseconds (one hour)
    Date firstRunDate = new Date();
    // The first run is 600,000 ms (10 minutes) after startup.
    firstRunDate.setTime(System.currentTimeMillis() + 600000L);
    // Fixed rate: late runs are caught up to keep the one-hour cadence.
    taskTimer.scheduleAtFixedRate(mainThread, firstRunDate, WAIT_TIME);
  }
  
  public static void shutDown()
  {
    taskTimer.cancel();
  }
}
