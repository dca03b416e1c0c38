package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;

/**
 * Starts the NI server once for the test run, as its main does, and connects clients to it over
 * loopback. The storage unit is the one in the copy-services stand-in's shipped settings.
 */
public class NIServerTestSupport
{
   /**
    * Every LSS and volume ID built below rests on this unit, so it has to stay equal to the unit
    * in the settings that loadSettings(null) reads.
    */
   static final NIESSID ESS = new NIESSID("2105", "800", "13", "12345", 0x5005076300C09621L);

   private static NICopyServer server = null;

   /**
    * Starts the server unless it runs.
    */
   static synchronized void startServer() throws Exception
   {
      if (server == null)
      {
         // The new server is stored only after start returns. A start that throws leaves server
         // null, so the next call tries again.
         NICopyServer started = new NICopyServer(NICopyServer.loadSettings(null));
         started.start();
         server = started;
      }
   }

   /**
    * Stops the server; the next startServer starts a new one.
    */
   static synchronized void stopServer()
   {
      if (server != null)
         server.shutdown();
      server = null;
   }

   /**
    * @return services connected as the given user
    */
   static NIServices connect(String user, String password) throws Exception
   {
      startServer();
      // Each call opens a new connection over loopback, and the caller has to disconnect it. Only
      // the server is shared.
      NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()), new NIAuthenticationInfo(user, password));
      services.connect();
      return services;
   }

   /**
    * @return services connected as the shipped user
    */
   static NIServices connect() throws Exception
   {
      return connect("admin", "admin");
   }

   static NILSSID lss(int number)
   {
      return new NILSSID(ESS, number, 0);
   }

   static NIVolumeID volume(int lss, int number)
   {
      return new NIVolumeID(lss(lss), number);
   }

   static NISessionID session(int number) throws Exception
   {
      return new NISessionID(NISessionID.XDC_SESSION, number);
   }
}
