/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.util.LinkedList;

/**
 * The queue of messages that the server posted to a client.
 */
public class rsAppletStatusQueue
{
   private LinkedList messages = new LinkedList();

   /**
    * Creates a queue.
    */
   public rsAppletStatusQueue()
   {
   }

   /**
    * Creates a queue.
    * @param pollAdapter true for a queue read through dequeue(); either way every message is kept
    */
   public rsAppletStatusQueue(boolean pollAdapter)
   {
   }

   /**
    * Adds a message and wakes a waiting reader.
    * @param messageId the message id
    * @param data the message
    */
   public synchronized void enqueue(int messageId, String[] data)
   {
      messages.addLast(new Object[] {new Integer(messageId), data});
      notifyAll();
   }

   /**
    * Waits for a message and copies it into data.
    * @param data receives as much of the message as it can hold
    * @return the message id, or -1 if the wait was interrupted
    */
   public synchronized int dequeue(String[] data)
   {
      while (messages.isEmpty())
      {
         try
         {
            wait();
         }
         catch (InterruptedException e)
         {
            return -1;
         }
      }
      Object[] message = (Object[]) messages.removeFirst();
      String[] text = (String[]) message[1];
      if (text != null)
         System.arraycopy(text, 0, data, 0, Math.min(text.length, data.length));
      return ((Integer) message[0]).intValue();
   }

   /**
    * Waits for a message.
    * @return the message, or null if the wait was interrupted
    */
   public synchronized String[] dequeue()
   {
      while (messages.isEmpty())
      {
         try
         {
            wait();
         }
         catch (InterruptedException e)
         {
            return null;
         }
      }
      return (String[]) ((Object[]) messages.removeFirst())[1];
   }

   /**
    * Drops every message.
    */
   public synchronized void clear()
   {
      messages.clear();
   }
}
