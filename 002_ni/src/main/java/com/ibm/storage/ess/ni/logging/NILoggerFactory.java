package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads the logging properties file and allocates the local static manager for the rest of the package. 
 */

public class NILoggerFactory
{
   private static LogManager logManager = null;
   
   private final static String CLIENT_FILE_NAME = "niClientLogging.properties";
   private final static String LOGGING_FILE_SYSTEM_PROPERTY = "com.ibm.storage.ess.ni.logging";

   /**
    * Runs once, when the class loads. It picks the logging properties and starts the hourly log
    * trimming.
    */
   static
   {
	   InputStream propertiesStream = null;
		
	   try {
		   // The system property overrides the default client properties file name.
		   String fileName = System.getProperty(LOGGING_FILE_SYSTEM_PROPERTY, CLIENT_FILE_NAME);
		   
		   File propertiesFile = new File(fileName);
		   // A file on disk is preferred. Otherwise the name is looked up as a class-path resource
		   // relative to this class.
		   if (propertiesFile.exists()) {
			   propertiesStream = new FileInputStream(propertiesFile);
		   }else{
			   propertiesStream = NILoggerFactory.class.getResourceAsStream(fileName);
		   }
	   }
	   catch (Exception ex) {
		   //If the logging property file can't be opened, fall back to the default log manager
		   propertiesStream = null;
	   }
	   
	   // If neither source could be opened, the default log manager is used.
	   if (propertiesStream != null)
		   logManager = LogManager.getLogManager(propertiesStream);
	   else
		   logManager = LogManager.getLogManager();
	   NIFileMaintenanceThread.initialize();
   }
   
   public static Logger getLogger(Class classObject)
   {
      // Loggers are named after the fully qualified name of the class.
      return logManager.getLogger(classObject.getName());
   }
   
   private NILoggerFactory()
   {
   }
}
