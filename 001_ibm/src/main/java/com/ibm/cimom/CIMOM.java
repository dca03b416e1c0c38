/*
 * Starts the CIM object manager: it reads build details from a classpath properties resource,
 * parses command-line options, then builds the shared parameters, log and debugger held in
 * TransactionThread's static fields. After a startup banner it initializes the CIM server, creates
 * an empty sync file, and wires one IndicationProcessor into the \root\ibm namespace to restart
 * subscriptions. Optional enumerations prime selected classes before the HTTP server starts in SSL
 * or plain mode. Any failure in server or indication setup ends main before the HTTP server
 * starts.
 */
package com.ibm.cimom;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cimom.util.Debugger;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;
import com.ibm.http.HTTPServer;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;

public class CIMOM
{

  public static CIMNameSpace root = null;
  /**
   * Set once at the start of main and read through getServiceID; it is null until main has run.
   */
  private static String serviceID = null;



  /**
   * Main method for CIMOM.
   *
   * @param     args      Command line parameters.
   */
  public static void main ( String[] args )
  {
    // Built first, so the ID exists before any provider asks for it during startup.
    serviceID = setServiceID();

    final int       PARM     = 0;
    final int       VALUE    = 1;
    String version = null;
    String date = null;
    String time = null;
    String osName = null;
    String osVersion = null;

    // Local Parameters
    String parmFileName = null;
    String rootDir      = null;
    StringTokenizer token = null;
    boolean prime = false;

    CIMOM cimom = new CIMOM();

    // Read the version information
    try {
      // Create a new properties object to hold the version information
      Properties p = new Properties();
      // Get the version information from the jar file
       InputStream i= CIMOM.class.getResourceAsStream("/com/ibm/cim/version.txt");
       // A missing resource gives a null stream, and load or close then throws
       // NullPointerException. That is caught below, leaving all five banner values null.
       try {
         p.load(i);
       } finally {
         i.close();
       }
      // Pull the data out of the properties file here
      version = p.getProperty("VERSION");
      date = p.getProperty("DATE");
      time = p.getProperty("TIME");
      osName = p.getProperty("OSNAME");
      osVersion = p.getProperty("OSVERSION");
    } catch (IOException e) {
      System.out.println("IO Exception. Error loading the version information: " + e.getMessage());
    } catch (NullPointerException e) {
      System.out.println("Null Pointer Exception. Error loading the version information.");
    }

    // Check for parameters on Command Line
    for ( int i = 0; i < args.length; i++ )
    {

      // A fresh pair for each argument, so a value from an earlier argument can't leak into a
      // later one.
      String[] tokens = new String[2];
      // The name is split off on space, dash and equals, so "-Parms=x", "Parms x" and "--RootDir=y"
      // all parse to a name and a value; the value is split on space and equals only, so it may
      // hold a dash.
      token = new StringTokenizer( args[i], " -=" );
      tokens[PARM] = null;
      tokens[VALUE] = null;
      if ( token.hasMoreTokens() )
      {
        tokens[PARM] = token.nextToken();
        if ( token.hasMoreTokens() )
          tokens[VALUE] = token.nextToken( " =" );
      }

      // An argument made only of separators yields no token and matches no name.
      if ( "Parms".equalsIgnoreCase( tokens[PARM] ) )
      {
        // Null when the name has no value, as with a bare "-Parms".
        parmFileName = tokens[VALUE];
      }
      else if ( "RootDir".equalsIgnoreCase( tokens[PARM] ) )
      {
        rootDir = tokens[VALUE];
      }
      else if ( "Prime".equalsIgnoreCase( tokens[PARM] ) )
      {
        // Prime takes no value; any text after it is ignored.
        prime = true;
      }

    }
    // Initialize Global Parameters
    TransactionThread.globalParms = new GlobalParms (rootDir, parmFileName);
    TransactionThread.log = new LogHelper("CIMOM", GlobalParms.logProperties, GlobalParms.logMessages);
        TransactionThread.debugger = new Debugger(GlobalParms.rootDir, GlobalParms.debugFile, GlobalParms.logOnly);
    if (GlobalParms.debug)
      TransactionThread.debugger.activate();

    // Banner message
    TransactionThread.log.message("BANNER_START");
    TransactionThread.log.message("BANNER_VERSION", version);
    TransactionThread.log.message("BANNER_DATE", date, time);
    TransactionThread.log.message("BANNER_OS_INFO", osName, osVersion);
    TransactionThread.log.message("HEADER");

    // Initialize the CIM Objects
    CIMServer s = null;
    try
    {
      // Failure stops startup here, so neither indications nor the HTTP server are started.
      s = CIMServer.initializeServer();
    }
    catch ( Exception e )
    {
      TransactionThread.log.message( "NOSTART");
      e.printStackTrace();
      return;
    }

    // Initialize HTTPServer
     HTTPServer server = new HTTPServer();

     // Create the empty sync file
     try
     {
       // Opening a FileOutputStream creates the file or truncates an existing one to zero length.
       // A failure is only logged, and startup continues.
       File synchFile = new File(GlobalParms.rootDir, server.syncFile);
       FileOutputStream synchFileStream = new FileOutputStream(synchFile);
       synchFileStream.close();
     }
     catch(Exception e)
     {
       TransactionThread.log.error("NOSYNC");
     }

    // Initialize the indications
    try
    {
      CIMNameSpace namespace = new CIMNameSpace( "\\root\\ibm" );
      ServerNameSpace ns = s.findNameSpace( namespace );

      // The same processor is stored in both static fields, so both classes share one subscription
      // state.
      ServerNameSpace.irh = new IndicationProcessor(ns,namespace);
      IndicationProcessor.irh = ServerNameSpace.irh;

      // Runs before the HTTP server starts, so stored subscriptions are active before requests
      // arrive.
      IndicationProcessor.irh.restartSubscriptions(namespace);
    }
    catch ( Exception e )
    {
      TransactionThread.log.fatal("NOSTART");
      e.printStackTrace();
      return;
    }



    // Enumerate common classes once at startup
    if ( prime )
    {
      try
      {
        // Each class has its own try, so a failure on one still lets the later classes be
        // enumerated. The results are discarded.
        cimom.enumInstances( s, "CIM_ComputerSystem" );
      }
      catch ( Exception e )
      {
      }
      try
      {
        cimom.enumInstances( s, "CIM_StorageVolume" );
      }
      catch ( Exception e )
      {
      }
      try
      {
        cimom.enumInstances( s, "CIM_StoragePool" );
      }
      catch ( Exception e )
      {
      }
      try
      {
        cimom.enumInstances( s, "CIM_SCSIProtocolController" );
      }
      catch ( Exception e )
      {
      }
      try
      {
        cimom.enumInstances( s, "CIM_DiskDrive" );
      }
      catch ( Exception e )
      {
      }
    }

    // Runs whether or not Prime was given, controlled only by the parameter file.
    if(GlobalParms.initializeSVC){
      try
      {
        cimom.enumInstances( s, "IBMTSSVC_Cluster" );
      }
      catch ( Exception e )
      {
      }
    }


    if ( GlobalParms.communicationSSL )
    {
      server.SecurityServer();
    }
    else
    {
      server.StandardServer();
    }

  }



  /**
   * Returns null when the server call throws, so callers can't tell an error from no result.
   */
  private Enumeration enumInstances( CIMServer s, String className)
  {
    Enumeration instances = null;

    CIMObjectPath ns = new CIMObjectPath(className);

    ns.setNameSpace("\\root\\ibm");
    try
    {
      instances = s.enumInstances( ns ,false);
    }
    catch ( Exception e )
    {
    }

    return instances;
  }


  /**
   * Returns null when the lookup throws.
   */
  private CIMClass  getClass(CIMServer s, String className)
  {
    CIMClass returnClass = null;

    CIMObjectPath ns = new CIMObjectPath(className);
    ns.setNameSpace("\\root\\ibm");
    try
    {
      returnClass = s.getClass( ns ,false);
    }
    catch ( Exception e )
    {
    }

    return returnClass;
  }



  /**
   * Builds "IBM_CIMOM_<millis>_<random>"; prefixID is empty because finalID starts empty. With
   * time 1000 and random -42, the result is "IBM_CIMOM_1000_42".
   */
  private static String setServiceID()
  {
    int sysRandom = 0;
    long time = 0;
    String finalID = "";

    String prefixID = String.valueOf(finalID);
    String preKey = String.valueOf("IBM_CIMOM");
    finalID += prefixID + preKey;
    time = System.currentTimeMillis();
    String currentTimeString = Long.toString(time);
    finalID += "_" + currentTimeString;

    Random random = new Random();
    sysRandom = random.nextInt();
    // The sign is flipped so the ID holds no second dash-like character next to the underscore.
    if(sysRandom < 0)
      sysRandom = sysRandom * -1;
    finalID += "_" + Integer.toString(sysRandom);
    return finalID;
  }

  public static String getServiceID()
  {
    return serviceID;
  }

}
