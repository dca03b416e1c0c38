package com.ibm.storage.ess.logging;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Creates the loggers and handlers from the logging properties. The properties read are:
 * <UL>
 * <LI> level: the level of every logger, one of off, error, warning, debug_general,
 *      debug_detailed or trace (default error);
 * <LI> &lt;name&gt;.level: the level of the loggers whose name is &lt;name&gt; or starts
 *      with &lt;name&gt;. (the longest match wins);
 * <LI> handlers: a comma separated list of handler names;
 * <LI> &lt;handler&gt;.class: the handler class, created through its no-argument constructor;
 * <LI> &lt;handler&gt;.&lt;property&gt;: a value given to the handler's String setter
 *      set&lt;Property&gt;, for example file and maxlines.
 * </UL>
 * Without properties every logger logs errors and no handler is installed, so nothing is written.
 */
public class LogManager
{
   /**
    * The one manager handed out by both getters. getLogManager(InputStream) replaces it, and
    * loggers taken earlier keep the old manager's handlers and levels.
    */
   private static LogManager logManager = null;

   private Properties properties;
   /**
    * One logger per name for the life of this manager. Repeated requests return the same object.
    */
   private Hashtable loggers = new Hashtable();
   /**
    * Every logger gets this same Vector, not a copy. It is also the lock that serialises output
    * and shutdown.
    */
   private Vector handlers = new Vector();

   /**
    * Reads the properties and creates the handlers they name.
    */
   private LogManager(Properties properties)
   {
      this.properties = properties;
      // Names are split on commas and spaces, so "a, b" yields a and b. A missing or empty value
      // creates no handler.
      StringTokenizer names = new StringTokenizer(properties.getProperty("handlers", ""), ", ");
      while (names.hasMoreTokens())
      {
         Handler handler = createHandler(names.nextToken());
         // A handler that fails to build is left out, and the remaining handlers still receive
         // every line.
         if (handler != null)
            handlers.add(handler);
      }
      // Each manager registers its own hook, so a replaced manager's handlers are still stopped
      // when the JVM exits.
      Runtime.getRuntime().addShutdownHook(new Thread("LogManagerShutdown")
      {
         public void run()
         {
            shutdown();
         }
      });
   }

   /**
    * Returns the log manager, creating an unconfigured one if none exists yet.
    * @return the log manager
    */
   public static synchronized LogManager getLogManager()
   {
      if (logManager == null)
         logManager = new LogManager(new Properties());
      return logManager;
   }

   /**
    * Creates the log manager from logging properties and closes the stream.
    * @param propertiesStream the logging properties
    * @return the log manager
    */
   public static synchronized LogManager getLogManager(InputStream propertiesStream)
   {
      Properties properties = new Properties();
      try
      {
         properties.load(propertiesStream);
         propertiesStream.close();
      }
      catch (IOException e)
      {
         // On a read failure the stream stays open. The manager is built from whatever keys were
         // loaded before the error.
         System.err.println("LogManager: logging properties unreadable: " + e);
      }
      logManager = new LogManager(properties);
      return logManager;
   }

   /**
    * Returns the logger of that name, created once with the level the properties give it.
    * @param name the logger name, usually a fully qualified class name
    * @return the logger
    */
   public synchronized Logger getLogger(String name)
   {
      Logger logger = (Logger) loggers.get(name);
      if (logger == null)
      {
         // The level is decided once, here. The logger keeps it even if a later manager reads
         // other properties.
         logger = new Logger(name, levelOf(name), handlers);
         loggers.put(name, logger);
      }
      return logger;
   }

   /**
    * Finds the level of the longest name prefix that the properties configure.
    */
   private int levelOf(String name)
   {
      String value = properties.getProperty("level", "error");
      // Holds the length of the best prefix so far. -1 lets even a zero-length prefix win over the
      // default.
      int matched = -1;
      Enumeration keys = properties.propertyNames();
      while (keys.hasMoreElements())
      {
         String key = (String) keys.nextElement();
         if (!key.endsWith(".level"))
            continue;
         String prefix = key.substring(0, key.length() - ".level".length());
         // The prefix must be followed by a dot. For a.b.C, "a.level" and "a.b.level" both match
         // and a.b wins (3 > 1), while "a.bc.level" does not match.
         if ((name.equals(prefix) || name.startsWith(prefix + ".")) && prefix.length() > matched)
         {
            matched = prefix.length();
            value = properties.getProperty(key);
         }
      }
      int level = Logger.parseLevel(value);
      // An unrecognised level name falls back to error rather than failing.
      return level < 0 ? Logger.ERROR : level;
   }

   /**
    * Creates one handler and applies its properties through its String setters.
    */
   private Handler createHandler(String handlerName)
   {
      try
      {
         // A missing .class key passes null to Class.forName, which throws. The handler is then
         // skipped below.
         Handler handler = (Handler) Class.forName(properties.getProperty(handlerName + ".class")).getDeclaredConstructor().newInstance();
         Enumeration keys = properties.propertyNames();
         while (keys.hasMoreElements())
         {
            String key = (String) keys.nextElement();
            // Any other key under the handler becomes a setter call, so "file" calls
            // setFile(String). A key without such a public setter makes the whole handler fail.
            if (!key.startsWith(handlerName + ".") || key.equals(handlerName + ".class"))
               continue;
            String property = key.substring(handlerName.length() + 1);
            Method setter = handler.getClass().getMethod("set" + Character.toUpperCase(property.charAt(0)) + property.substring(1), new Class[] {String.class});
            setter.invoke(handler, new Object[] {properties.getProperty(key)});
         }
         return handler;
      }
      catch (Exception e)
      {
         System.err.println("LogManager: handler " + handlerName + " not created: " + e);
         return null;
      }
   }

   /**
    * Stops every handler.
    */
   private void shutdown()
   {
      // Same lock as Logger.log, so no line is being written while handlers are stopped.
      synchronized (handlers)
      {
         for (int i = 0; i < handlers.size(); i++)
            ((Handler) handlers.elementAt(i)).stop();
      }
   }
}
