/*
 * Starts the CIM object manager through CIMOM.main in this JVM, with the same arguments as its
 * command line, and checks it from outside by connecting to its port and reading the files it
 * writes into the root folder. Each test first empties its own folder under target, so files left
 * from an earlier run can't satisfy the checks.
 */
package com.ibm.cimom;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * CIMOM.main as the README starts it, on a thread, since it keeps running in its listener.
 * The folders are relative, and the first has a "-" in its name.
 */
public class CIMOMTest
{
   @Test
   public void startsAndListens() throws Exception
   {
      File dir = folder("target/cimom-start");
      // Port 0 lets the system pick a free port. It is closed at once so that CIMOM can bind the
      // same number, which it reads from the parms file.
      ServerSocket free = new ServerSocket(0);
      int port = free.getLocalPort();
      free.close();
      write(new File(dir, "cimom.properties"), "port=" + port + "\ndebug=true\nlogOnly=true\n");
      // Two subscriptions are separated by a blank line. The log check below expects 2 restored,
      // so the blank line must not be counted.
      write(new File(dir, "subscriptions.txt"), "http://127.0.0.1:6001/a\n\nhttp://127.0.0.1:6001/b\n");
      start(new String[] {"Parms=target/cimom-start/cimom.properties", "RootDir=target/cimom-start", "Prime"});

      // Polls every 100 ms for up to 20 seconds, because main runs on its own thread. A refused
      // connection only means the listener is not up yet.
      long end = System.currentTimeMillis() + 20000;
      boolean listens = false;
      while (!listens && System.currentTimeMillis() < end)
      {
         try
         {
            new Socket("127.0.0.1", port).close();
            listens = true;
         }
         catch (Exception e)
         {
            Thread.sleep(100);
         }
      }
      assertTrue("listens on the configured port", listens);
      Properties version = new Properties();
      // The expected version is read from the same classpath resource, so the check follows
      // whatever version is shipped.
      InputStream in = CIMOM.class.getResourceAsStream("/com/ibm/cim/version.txt");
      version.load(in);
      in.close();
      String log = read(new File(dir, "cimom.log"));
      assertTrue(log, log.contains("Version " + version.getProperty("VERSION")));
      assertTrue(log, log.contains("2 subscriptions restored"));
      assertTrue(new File(dir, "cimom.sync").exists());
      assertTrue(read(new File(dir, "debug.log")).contains("CIM_ComputerSystem"));
   }

   @Test
   public void unreadableParmsFileKeepsTheDefaults() throws Exception
   {
      File dir = folder("target/cimomdefaults");
      start(new String[] {"Parms=target/cimomdefaults/absent.properties", "RootDir=target/cimomdefaults"});

      File log = new File(dir, "cimom.log");
      long end = System.currentTimeMillis() + 20000;
      // Waits until the log mentions the port at all. It then expects the default 5988, because
      // the named parms file does not exist.
      while (!read(log).contains("port") && System.currentTimeMillis() < end)
         Thread.sleep(100);
      assertTrue(read(log), read(log).contains("port 5988"));
      assertTrue(new File(dir, "cimom.sync").exists());
   }

   private File folder(String name) throws Exception
   {
      File dir = new File(name);
      dir.mkdirs();
      File[] old = dir.listFiles();
      // Clears only the entries one level down. File.delete leaves any non-empty subfolder in
      // place.
      for (int i = 0; i < old.length; i++)
         old[i].delete();
      return dir;
   }

   private void start(final String[] args)
   {
      Thread agent = new Thread()
      {
         public void run()
         {
            CIMOM.main(args);
         }
      };
      // A daemon thread, so the main that never returns does not keep the test JVM alive.
      agent.setDaemon(true);
      agent.start();
   }

   private void write(File file, String text) throws Exception
   {
      FileWriter out = new FileWriter(file);
      out.write(text);
      out.close();
   }

   private String read(File file) throws Exception
   {
      // A missing file reads as empty, so the polling loops can call this before CIMOM has created
      // the log.
      return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
   }
}
