package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.Handler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * This class extends {@link com.ibm.storage.ess.logging.Handler} to install
 * an output stream directly to disk. This class requires that the setFile method be
 * called before it will do anything.
 * 
 * By default a file holds at most 20,000 lines. Once a file grows beyond the
 * maximum, trim cuts it down to about 90% of the maximum, keeping the newest lines.
 * 
 * Writing and trimming both synchronize on the handler.
 */

public class NIFileHandler extends Handler
{
   private static final int DEFAULT_LINES = 20000;   // default maximum number of lines of log information
   /**
    * This list is shared by all instances. The maintenance thread trims every handler ever
    * constructed, because nothing removes them from it.
    */
   private static Vector handlers = new Vector();
   private PrintStream out = null;
   private boolean configured = false;
   private String fullFileName = null;
   private String fileName = null;
   private File outputFile = null;
   private int maxLineNumber = DEFAULT_LINES;
   
   /**
    * This is the estimated average size in bytes of one log line.
    */
   private static final int BYTES_PER_LINE = 160;
   
   /**
    * This dictates for example if the target file has 25,000 lines when
    * the trim method is called and maxLineNumber is set to 20,000, the 5,000
    * excess lines plus 10% of 20,000, or 7,000 lines in all, will be removed,
    * leaving 18,000 lines in the file.
    */
   private static final double TRIM_FACTOR = .10;
   
   public static Vector getHandlers()
   {
      return handlers;
   }
   
   public NIFileHandler()
   {
      // Each handler registers itself so the hourly trim can reach it.
      handlers.add(this);
   }

   /**
    * This sets the full path and local file name for this handler.
    * @param fileName Full path and local file name to dump the printstream to.
    */
   public void setFile(String fileName)
   {
      fullFileName = fileName;
      // Keeps only the part after the last "/". A path with no "/" is kept whole.
      this.fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
      if (this.fileName == "")
      {
         this.fileName = new String(fullFileName);
      }
   }
   
   /**
    * Cuts the file down once its estimated line count exceeds maxLineNumber, keeping the newest
    * lines. The estimate divides the byte length by BYTES_PER_LINE, so the real line counts may
    * differ.
    */
   public synchronized void trim()
   {
      File tempFile = null;
      String tempFileName = null;
      RandomAccessFile logReader = null;
      BufferedWriter bw = null;
      FileWriter fw = null;
      
      if (!configured)
         configure();   // Lazy configuration
      
      tempFileName = new StringBuffer().append(fullFileName). append(".temp").toString();
      // Example: a 4,000,000-byte file gives 4,000,000 / 160 = 25,000 estimated lines.
      final long lines = outputFile.length() / BYTES_PER_LINE;
      
      if (lines > maxLineNumber)
      {
         // The handler's lock, which trim and output() hold, keeps output() from printing while
         // the stream is closed and the file is replaced.
         synchronized (this)
         {
            //the handler is marked unconfigured while the file is rewritten
            //this synchronization makes it so that no logging happens to the out stream while it's down here
            configured = false;
            
            // With 25,000 lines and a maximum of 20,000, this is (5,000 + 2,000) * 160 = 1,120,000
            // bytes dropped from the start.
            final long lengthToReach = (long)(lines - maxLineNumber + TRIM_FACTOR * maxLineNumber) * BYTES_PER_LINE;
            
            try
            {
               tempFile = new File(tempFileName);
               tempFile.createNewFile();
               
               fw = new FileWriter(tempFileName);
               bw = new BufferedWriter(fw);
               
               logReader = new RandomAccessFile(outputFile, "rw");
               // The seek offset usually lands in the middle of a line.
               logReader.seek(lengthToReach);
               
               // This skips the rump line
               logReader.readLine();
               
               String line;
               while ((line = logReader.readLine()) != null)
               {
                  bw.write(line);
                  bw.newLine();
               }
               
               // The reader, the writer and the stream must be closed before the delete and rename,
               // and the stream then reopened in append mode on the new file.
               bw.close();
               logReader.close();
               out.close();
               outputFile.delete();
               tempFile.renameTo(outputFile);
               out = new PrintStream(new FileOutputStream(fullFileName, true));
            }
            catch (FileNotFoundException fnfe)
            {
               // On failure the temp file is removed and the original log is kept.
               if (tempFile.exists())
                  tempFile.delete();
            }
            catch (IOException ioe)
            {
               if (tempFile.exists())
                  tempFile.delete();
            }
            finally
            {
              try
              {
                 if (logReader != null)
                    logReader.close();
                 if (bw != null)
                    bw.close();
              }
              catch (IOException ioe)
              {
            	  // ignore close failures
              }
            }
            
            // Reconfigures whether or not the copy succeeded, so logging resumes afterwards.
            configure();
         }
      }
   }

   /**
    * Opens the log in append mode, creating missing parent directories, and closes the stream
    * opened before. Without a file name, or if the file cannot be opened, the handler stays
    * unconfigured.
    */
   private void configure()
   {
      //if the full file name hasn't been set, the NIFileHandler can't be configured
      if (fullFileName == null)
         return;
      
      try
      {
         outputFile = new File(fullFileName).getAbsoluteFile();
	 File parentdir = outputFile.getParentFile();
	 if(!parentdir.exists()){
	     parentdir.mkdirs();
	 }
	 if (out != null)
	     out.close();
	 out = new PrintStream(new FileOutputStream(fullFileName, true));
         configured = true;
      }
      catch (IOException iox)
      {
         configured = false;
      }
   }
   
   public void setMaxlines(String lines)
   {
      try
      {
         // Negative or non-numeric input falls back to 20,000. Zero is accepted.
         maxLineNumber = Integer.parseInt(lines);
         
         if (maxLineNumber < 0)
         {
            maxLineNumber = DEFAULT_LINES;
         }
      }
      catch (NumberFormatException nfe)
      {
         maxLineNumber = DEFAULT_LINES;
      }
   }
   

   protected synchronized void output(String msg)
   {
      if (!configured)
         configure();   // Lazy configuration
      
      
      // Writes share the handler's lock with trim, so a line is never printed while the file is
      // being rewritten. A line for a log that cannot be opened is dropped.
      if (configured)
      {
         out.println(msg);
      }
   }
   
   /**
    * Closes the output stream.
    */
   protected void stop()
   {
      if (out != null)
         out.close(); 
   }
}
