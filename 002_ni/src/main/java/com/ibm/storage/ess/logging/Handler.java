package com.ibm.storage.ess.logging;

/**
 * The destination of formatted log lines. The log manager creates each handler
 * named in the logging properties through its public no-argument constructor and
 * hands every formatted line to output.
 */
public abstract class Handler
{
   /**
    * Creates a handler; the properties are applied through its setters afterwards.
    */
   protected Handler()
   {
   }

   /**
    * Writes one formatted log line.
    * @param msg the line
    */
   protected abstract void output(String msg);

   /**
    * Releases the destination. Called when the log manager shuts down.
    */
   protected abstract void stop();
}
