// Stand-in for the CIMOM host's request thread, which can't be had here; only its shared
// static fields are used.
package com.ibm.http;

import com.ibm.cimom.util.Debugger;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;

/**
 * Holds the settings, the log and the debug trace that the whole agent shares.
 */
public class TransactionThread
{
  /** The settings. */
  public static GlobalParms globalParms = null;
  /** The log; it must be set before anything logs. */
  public static LogHelper log = null;
  /** The debug trace. */
  public static Debugger debugger = null;
}
