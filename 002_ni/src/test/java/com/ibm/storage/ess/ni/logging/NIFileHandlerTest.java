/*
 * Drives NIFileHandler in two ways: through a LogManager configured from properties text that
 * names it as the file handler, and directly through its setters. One test checks that the level
 * set for a logger prefix decides which lines reach the file. Another writes forty long lines with
 * a limit of ten, and checks that trim keeps the newest and that output continues afterwards. The
 * last gives a path that cannot be opened and expects output and stop to complete.
 */
package com.ibm.storage.ess.ni.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Log lines reach the file through NIFileHandler at the configured level, and a file past its
 * limit is trimmed to its newest lines.
 */
public class NIFileHandlerTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void configuredLevelDecidesWhatReachesTheFile() throws Exception
   {
      // The sub directory does not exist beforehand, and the file is read afterwards, so the
      // handler must create the missing directory.
      File log = new File(folder.getRoot(), "sub/ni.log");
      String properties = "level=error\ncom.example.chatty.level=trace\nhandlers=file\n"
         + "file.class=com.ibm.storage.ess.ni.logging.NIFileHandler\nfile.file=" + log.getPath() + "\nfile.maxlines=100\n";
      LogManager manager = LogManager.getLogManager(new ByteArrayInputStream(properties.getBytes("UTF-8")));
      Logger quiet = manager.getLogger("com.example.Quiet");
      quiet.error("first error", "Quiet", "run", null);
      // The root level is error, so this trace must not be written.
      quiet.trace("hidden trace");
      // The level set for com.example.chatty overrides the root level for loggers under that
      // prefix, so this trace is written.
      manager.getLogger("com.example.chatty.Loud").trace("shown trace");
      String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
      assertTrue(text.contains("first error"));
      assertFalse(text.contains("hidden trace"));
      assertTrue(text.contains("shown trace"));
   }

   @Test
   public void trimKeepsTheNewestLines() throws Exception
   {
      File log = new File(folder.getRoot(), "trim.log");
      NIFileHandler handler = new NIFileHandler();
      handler.setFile(log.getPath());
      // The limit is passed as text, in the same form as file.maxlines in the properties.
      handler.setMaxlines("10");
      StringBuffer filler = new StringBuffer();
      while (filler.length() < 150)
         filler.append('x');
      for (int i = 0; i < 40; i++)
         handler.output("line " + i + " " + filler);
      handler.trim();
      List lines = Files.readAllLines(log.toPath());
      // Fewer than 12 lines, rather than exactly 10, lets the handler keep a little more than the
      // limit.
      assertTrue(lines.size() < 12);
      assertEquals("line 39 " + filler, lines.get(lines.size() - 1));
      handler.output("after trim");
      lines = Files.readAllLines(log.toPath());
      assertEquals("after trim", lines.get(lines.size() - 1));
      handler.stop();
   }

   @Test
   public void aLogThatCannotBeOpenedDropsItsLines() throws Exception
   {
      NIFileHandler handler = new NIFileHandler();
      // The parent of this path is a regular file, so the log cannot be opened. The test passes if
      // output and stop throw nothing.
      handler.setFile(folder.newFile("plain").getPath() + "/ni.log");
      handler.output("dropped");
      handler.stop();
   }
}
