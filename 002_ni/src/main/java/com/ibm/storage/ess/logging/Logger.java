package com.ibm.storage.ess.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * A named logger. A message is written when its level is at or below the level
 * that the logging properties give this logger; it then goes, formatted as one
 * line, to every handler of the log manager.
 */
public class Logger implements LoggerInterface
{
   /**
    * Levels are ordered by verbosity. A message is written when its level is at most the logger's
    * level, so OFF (0) suppresses everything.
    */
   static final int OFF = 0;
   static final int ERROR = 1;
   static final int WARNING = 2;
   static final int DEBUG_GENERAL = 3;
   static final int DEBUG_DETAILED = 4;
   static final int TRACE = 5;

   /**
    * Indexed by level value. The order must match the constants, since parseLevel returns the
    * index.
    */
   private static final String[] LEVEL_NAMES = {"off", "error", "warning", "debug_general", "debug_detailed", "trace"};

   private String name;
   private int level;
   /**
    * Shared with the log manager and locked while writing. Never replace it with a copy.
    */
   private Vector handlers;

   /**
    * Creates a logger; only the log manager does this.
    * @param name the logger name, usually a fully qualified class name
    * @param level the highest level that is written
    * @param handlers the handlers shared with the log manager
    */
   Logger(String name, int level, Vector handlers)
   {
      this.name = name;
      this.level = level;
      this.handlers = handlers;
   }

   /**
    * Turns a level name from the logging properties into a level.
    * @param levelName one of off, error, warning, debug_general, debug_detailed or trace
    * @return the level, or -1 if the name is unknown
    */
   static int parseLevel(String levelName)
   {
      for (int i = 0; i < LEVEL_NAMES.length; i++)
      {
         // Case and surrounding spaces are ignored, so " Warning " gives 2.
         if (LEVEL_NAMES[i].equalsIgnoreCase(levelName.trim()))
            return i;
      }
      return -1;
   }

   /**
    * Formats a message and hands it to every handler when its level is enabled.
    */
   private void log(int msgLevel, String msg, String className, String methodName, Object[] params)
   {
      // Checked before any formatting, so a disabled message costs only a comparison.
      if (msgLevel > level || handlers.isEmpty())
         return;
      StringBuffer line = new StringBuffer();
      // A new formatter on every call, because SimpleDateFormat must not be used by several
      // threads without locking.
      line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
      line.append(' ').append(LEVEL_NAMES[msgLevel].toUpperCase());
      line.append(" [").append(Thread.currentThread().getName()).append("] ");
      line.append(name);
      // If only one of the two is given, the other prints as "null", for example "Foo.null".
      if (className != null || methodName != null)
         line.append(' ').append(className).append('.').append(methodName);
      line.append(": ").append(msg);
      // {1, "x"} appends " [1, x]". An empty array appends nothing.
      if (params != null)
      {
         for (int i = 0; i < params.length; i++)
            line.append(i == 0 ? " [" : ", ").append(params[i]);
         line.append(params.length > 0 ? "]" : "");
      }
      // Lines from different threads reach each handler one at a time, and never during shutdown.
      synchronized (handlers)
      {
         for (int i = 0; i < handlers.size(); i++)
            ((Handler) handlers.elementAt(i)).output(line.toString());
      }
   }

   public void debug_detailed(String msg)
   {
      log(DEBUG_DETAILED, msg, null, null, null);
   }

   /**
    * Logs a detailed debug message from a method.
    * @param msg the message
    * @param className the class that logs
    * @param methodName the method that logs
    * @param params values logged after the message, or null
    */
   public void debug_detailed(String msg, String className, String methodName, Object[] params)
   {
      log(DEBUG_DETAILED, msg, className, methodName, params);
   }

   public void debug_general(String msg)
   {
      log(DEBUG_GENERAL, msg, null, null, null);
   }

   /**
    * Logs a general debug message from a method.
    * @param msg the message
    * @param className the class that logs
    * @param methodName the method that logs
    * @param params values logged after the message, or null
    */
   public void debug_general(String msg, String className, String methodName, Object[] params)
   {
      log(DEBUG_GENERAL, msg, className, methodName, params);
   }

   public void enter(String className, String methodName)
   {
      // Entry and exit lines are written only when the logger's level is trace.
      log(TRACE, "enter", className, methodName, null);
   }

   public void enter(String className, String methodName, Object param)
   {
      log(TRACE, "enter", className, methodName, new Object[] {param});
   }

   public void exit(String className, String methodName)
   {
      log(TRACE, "exit", className, methodName, null);
   }

   /**
    * Logs the exit from a method together with its return value.
    * @param className the class that is left
    * @param methodName the method that is left
    * @param result the value returned
    */
   public void exit(String className, String methodName, Object result)
   {
      log(TRACE, "exit", className, methodName, new Object[] {result});
   }

   public void error(String msg)
   {
      log(ERROR, msg, null, null, null);
   }

   /**
    * Logs an error message with parameters.
    * @param msg the message
    * @param params values logged after the message, or null
    */
   public void error(String msg, Object[] params)
   {
      log(ERROR, msg, null, null, params);
   }

   /**
    * Logs an error message from a method.
    * @param msg the message
    * @param className the class that logs
    * @param methodName the method that logs
    * @param params values logged after the message, or null
    */
   public void error(String msg, String className, String methodName, Object[] params)
   {
      log(ERROR, msg, className, methodName, params);
   }

   /**
    * Logs a warning.
    * @param msg the message
    */
   public void warning(String msg)
   {
      log(WARNING, msg, null, null, null);
   }

   /**
    * Logs a warning from a method.
    * @param msg the message
    * @param className the class that logs
    * @param methodName the method that logs
    * @param params values logged after the message, or null
    */
   public void warning(String msg, String className, String methodName, Object[] params)
   {
      log(WARNING, msg, className, methodName, params);
   }

   /**
    * Logs a throwable with its stack trace at the error level.
    * @param t the throwable
    */
   public void throwable(Throwable t)
   {
      // Skips building the stack trace text when errors are not written.
      if (ERROR > level)
         return;
      java.io.StringWriter trace = new java.io.StringWriter();
      t.printStackTrace(new java.io.PrintWriter(trace));
      // trim drops the final line break that printStackTrace leaves. The trace itself stays
      // multi-line.
      log(ERROR, trace.toString().trim(), null, null, null);
   }

   public void trace(String msg)
   {
      log(TRACE, msg, null, null, null);
   }

   public void trace(String msg, Object[] params)
   {
      log(TRACE, msg, null, null, params);
   }
}
