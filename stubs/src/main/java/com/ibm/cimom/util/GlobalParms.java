// Stand-in for the CIMOM host's global parameters, which can't be had here.
package com.ibm.cimom.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The agent's settings, read from the parms file (a properties file whose keys are the names of
 * the fields below) into static fields. Each read sets every field: a key that the file does not
 * hold gets its default. A parms file that can't be read is reported on standard error, and all
 * fields keep their defaults.
 */
public class GlobalParms
{
  /** Parms file read when none is named: cimom.properties in rootDir. */
  public static final String PARMS = "cimom.properties";

  /** Folder of the agent's files (log, debug, sync and subscription files); default ".". */
  public static String rootDir = ".";
  /** Port the agent listens on; default 5988. */
  public static int port;
  /** Listen with SSL; default false. */
  public static boolean communicationSSL;
  /** Address advertised for discovery, or "Off" (the default) for the local host address. */
  public static String iPToRegisterWithSLP;
  /** Activate the debug trace; default false. */
  public static boolean debug;
  /** Debug file, in rootDir; default debug.log. */
  public static String debugFile;
  /** Write the debug trace to the debug file only; default false. */
  public static boolean logOnly;
  /** Log file, in rootDir; default cimom.log. */
  public static String logProperties;
  /** Class-path resource holding the log message texts; default the stand-in's own. */
  public static String logMessages;
  /** Also prime the cluster class at start; default false. */
  public static boolean initializeSVC;
  /** Tries made by the providers; default 3. */
  public static int maxRetry;
  /** Wait between the providers' tries; default 5. */
  public static int retryInterval;

  /**
   * Sets rootDir and reads the parms file.
   *
   * @param rootDir  the folder of the agent's files; null means "."
   * @param parmFile the parms file; null means cimom.properties in rootDir
   */
  public GlobalParms(String rootDir, String parmFile)
  {
    GlobalParms.rootDir = rootDir == null ? "." : rootDir;
    read(parmFile == null ? new File(GlobalParms.rootDir, PARMS).getPath() : parmFile);
  }

  /**
   * Reads the parms file; rootDir is left as it is.
   */
  public GlobalParms(String parmFile)
  {
    read(parmFile);
  }

  /**
   * Sets every field from the file, or to its default.
   */
  private static synchronized void read(String parmFile)
  {
    Properties p = new Properties();
    try
    {
      FileInputStream in = new FileInputStream(parmFile);
      try
      {
        p.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      System.err.println("Parms file " + parmFile + " can't be read (" + e + "); the defaults are used");
    }
    port = Integer.parseInt(p.getProperty("port", "5988").trim());
    communicationSSL = Boolean.valueOf(p.getProperty("communicationSSL", "false").trim()).booleanValue();
    iPToRegisterWithSLP = p.getProperty("iPToRegisterWithSLP", "Off").trim();
    debug = Boolean.valueOf(p.getProperty("debug", "false").trim()).booleanValue();
    debugFile = p.getProperty("debugFile", "debug.log").trim();
    logOnly = Boolean.valueOf(p.getProperty("logOnly", "false").trim()).booleanValue();
    logProperties = p.getProperty("logProperties", "cimom.log").trim();
    logMessages = p.getProperty("logMessages", "com/ibm/cimom/util/messages.properties").trim();
    initializeSVC = Boolean.valueOf(p.getProperty("initializeSVC", "false").trim()).booleanValue();
    maxRetry = Integer.parseInt(p.getProperty("maxRetry", "3").trim());
    retryInterval = Integer.parseInt(p.getProperty("retryInterval", "5").trim());
  }
}
