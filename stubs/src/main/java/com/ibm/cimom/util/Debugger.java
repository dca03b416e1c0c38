// Stand-in for the CIMOM host's debug tracer, which can't be had here.
package com.ibm.cimom.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the debug trace, once activated, to the debug file; unless logOnly is set, also to
 * standard output.
 */
public class Debugger
{
  private File file;
  private boolean logOnly;
  private boolean active = false;

  /**
   * Makes the debugger, not yet active.
   *
   * @param rootDir   the folder of the debug file
   * @param debugFile the debug file
   * @param logOnly   write the trace to the debug file only
   */
  public Debugger(String rootDir, String debugFile, boolean logOnly)
  {
    file = new File(rootDir, debugFile);
    this.logOnly = logOnly;
  }

  /**
   * Starts the trace.
   */
  public void activate()
  {
    active = true;
  }

  /**
   * Writes one trace line, if the debugger is active.
   */
  public synchronized void trace(String line)
  {
    if (!active)
      return;
    if (!logOnly)
      System.out.println(line);
    try
    {
      FileWriter out = new FileWriter(file, true);
      out.write(line + System.lineSeparator());
      out.close();
    }
    catch (IOException e)
    {
      System.err.println("Debug file " + file + " can't be written: " + e.getMessage());
    }
  }
}
