/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * A client's status object: what the server posts to it goes on the client's queue.
 */
public class rsAppletStatusImpl
{
   private rsAppletStatusQueue queue;

   /**
    * @param queue the queue posts go to
    * @param versionType the client's version
    * @param versionString the client's version as text
    */
   public rsAppletStatusImpl(rsAppletStatusQueue queue, int versionType, String versionString)
   {
      this.queue = queue;
   }

   /**
    * Posts a message to the client.
    * @param messageId 2 for a task status, -1 for a status-change event
    * @param data the message
    */
   void post(int messageId, String[] data)
   {
      queue.enqueue(messageId, data);
   }
}
