// Stand-in for the CIMOM host's log helper, which can't be had here.
package com.ibm.cimom.util;

import com.ibm.http.TransactionThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Writes the log. A message is named by a key: its text is looked up in the message texts and
 * filled in with the arguments, then written with the time, the component and the level to
 * standard output and to the log file. A key with no text is written with its arguments. The
 * debug methods write to the debug trace (TransactionThread.debugger).
 */
public class LogHelper
{
  private String component;
  private File logFile;
  private Properties texts = new Properties();

  /**
   * Makes the log helper.
   *
   * @param component   name written on each line
   * @param logFile     the log file, in GlobalParms.rootDir
   * @param logMessages class-path resource holding the message texts by key
   */
  public LogHelper(String component, String logFile, String logMessages)
  {
    this.component = component;
    this.logFile = new File(GlobalParms.rootDir, logFile);
    try
    {
      InputStream in = LogHelper.class.getClassLoader().getResourceAsStream(logMessages);
      texts.load(in);
      in.close();
    }
    catch (Exception e)
    {
      System.err.println("Message texts " + logMessages + " can't be read; messages are logged by key");
    }
  }

  /**
   * Logs an information message.
   */
  public void message(String key, Object... args)
  {
    write("INFO", text(key, args));
  }

  /**
   * Logs an error message.
   */
  public void error(String key, Object... args)
  {
    write("ERROR", text(key, args));
  }

  /**
   * Logs a message after which the agent stops.
   */
  public void fatal(String key)
  {
    write("FATAL", text(key, new Object[0]));
  }

  /**
   * Logs an exception.
   */
  public void exception(Throwable t)
  {
    write("ERROR", t.toString());
  }

  /**
   * Traces a text.
   */
  public void debug(String text)
  {
    trace(text);
  }

  /**
   * Traces a text and an exception.
   */
  public void debug(String text, Throwable t)
  {
    trace(text + ": " + t);
  }

  /**
   * Traces a text and a value, if any.
   */
  public void debugMessage(String text, Object value)
  {
    trace(text + (value == null ? "" : " " + value));
  }

  /**
   * Traces the entry to a method with its input values.
   */
  public void debugEntry(String text, Object... values)
  {
    StringBuffer line = new StringBuffer("Entry: " + text);
    for (int i = 0; i < values.length; i++)
      line.append(" ").append(values[i]);
    trace(line.toString());
  }

  /**
   * Traces an error with its code, if any.
   */
  public void debugError(String text, Object code)
  {
    debugMessage("Error: " + text, code);
  }

  /**
   * Traces the exit from a method with its result, if any.
   */
  public void debugExit(String text, Object result)
  {
    debugMessage("Exit: " + text, result);
  }

  /**
   * Traces a minor text and a value, if any.
   */
  public void debugMin(String text, Object value)
  {
    debugMessage(text, value);
  }

  /**
   * Traces the time between two System.currentTimeMillis values.
   */
  public void getTime(String text, long start, long end)
  {
    trace(text + " " + (end - start) + " ms");
  }

  /**
   * Returns the text of the key filled in with the arguments.
   */
  private String text(String key, Object[] args)
  {
    String text = texts.getProperty(key);
    if (text != null)
      return MessageFormat.format(text, args);
    StringBuffer line = new StringBuffer(key);
    for (int i = 0; i < args.length; i++)
      line.append(" ").append(args[i]);
    return line.toString();
  }

  /**
   * Writes one log line to standard output and to the log file.
   */
  private synchronized void write(String level, String text)
  {
    String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + component + " " + level + " " + text;
    System.out.println(line);
    try
    {
      FileWriter out = new FileWriter(logFile, true);
      out.write(line + System.lineSeparator());
      out.close();
    }
    catch (IOException e)
    {
      System.err.println("Log file " + logFile + " can't be written: " + e.getMessage());
    }
  }

  /**
   * Writes one line to the debug trace, if there is one.
   */
  private void trace(String text)
  {
    if (TransactionThread.debugger != null)
      TransactionThread.debugger.trace(component + " " + text);
  }
}
