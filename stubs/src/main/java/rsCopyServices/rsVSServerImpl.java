/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.omg.CORBA.LocalObject;

/**
 * The in-process copy-services server. It manages one simulated storage unit, described by the
 * settings file that the system property rsCopyServices.settings names, or else by the
 * storageunit.properties shipped beside this class. It answers on every address of this
 * machine.
 */
public class rsVSServerImpl extends LocalObject implements rsVSServer
{
   /** The reference under which the name server hands out this server. */
   static final String REFERENCE = "rsVSServer:in-process";

   /** How long a task takes to run, in milliseconds, before its status is posted. */
   private static final long TASK_TIME = 20;

   private static rsVSServerImpl server = null;

   private Hashtable applets = new Hashtable();
   private int lastClientId = 0;
   private rsPhysicalControlUnitImpl unit;
   private rsTaskManagerImpl taskManager;
   private Timer poster = new Timer("rsVSServerPoster", true);

   private rsVSServerImpl(Properties settings)
   {
      unit = new rsPhysicalControlUnitImpl(settings);
      taskManager = new rsTaskManagerImpl(this, unit);
   }

   /**
    * Resolves a server reference.
    * @param reference the reference
    * @return the server, created on first use, or null for an unknown reference
    */
   public static synchronized org.omg.CORBA.Object resolve(String reference)
   {
      if (!REFERENCE.equals(reference))
         return null;
      if (server == null)
         server = new rsVSServerImpl(loadSettings());
      return server;
   }

   /**
    * Reads the storage unit's settings.
    */
   private static Properties loadSettings()
   {
      Properties settings = new Properties();
      String file = System.getProperty("rsCopyServices.settings");
      try
      {
         InputStream in = file != null ? new FileInputStream(file) : rsVSServerImpl.class.getResourceAsStream("storageunit.properties");
         settings.load(in);
         in.close();
      }
      catch (IOException e)
      {
         throw new IllegalStateException("storage unit settings unreadable: " + e);
      }
      return settings;
   }

   /**
    * @param hostAddress a host address
    * @return true if the address is one of this machine's, where this server runs
    */
   static boolean isServerHost(String hostAddress)
   {
      try
      {
         InetAddress address = InetAddress.getByName(hostAddress);
         return address.isLoopbackAddress() || address.isAnyLocalAddress() || NetworkInterface.getByInetAddress(address) != null;
      }
      catch (IOException e)
      {
         return false;
      }
   }

   public synchronized String registerClient(String cliFmt)
   {
      return Integer.toString(++lastClientId);
   }

   public org.omg.CORBA.Object getTaskManager()
   {
      return taskManager;
   }

   public synchronized int registerEssniApplet(rsAppletStatusImpl status, int clientId)
   {
      if (clientId <= 0 || clientId > lastClientId)
         return -1;
      applets.put(new Integer(clientId), status);
      return clientId;
   }

   public synchronized void unregisterEssniApplet(int clientId)
   {
      applets.remove(new Integer(clientId));
   }

   public void heartBeat()
   {
   }

   public rsPhysicalControlUnitOperations[] getPhysicalControlUnits()
   {
      return new rsPhysicalControlUnitOperations[] {unit};
   }

   /**
    * Posts a message to every registered client once a task has had its running time.
    * @param messageId 2 for a task status, -1 for a status-change event
    * @param data the message
    */
   void post(final int messageId, final String[] data)
   {
      poster.schedule(new TimerTask()
      {
         public void run()
         {
            synchronized (rsVSServerImpl.this)
            {
               Enumeration clients = applets.elements();
               while (clients.hasMoreElements())
                  ((rsAppletStatusImpl) clients.nextElement()).post(messageId, data);
            }
         }
      }, TASK_TIME);
   }
}
