package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class CleanupPerfsStats extends Thread implements EssProviderConstants, FilenameFilter
{
	/**
	 * 16 characters, e.g. "2024-01-31_23-59".
	 */
	private static int lengthDateTime = 16; //length of yyyy-MM-dd_HH-mm

	private static String DATE_FORMAT = "yyyy-MM-dd_HH-mm";

	private static final String PREFIX = "pStats_";
	/**
	 * Must equal PREFIX.length(), which is 7 for "pStats_".
	 */
	private static final int lengthPrefix = 7;
	private static final String SUFFIX = ".txt";

	/**
	 * Both intervals are in milliseconds; the defaults are 7 200 000, which is two hours.
	 */
	private long retainPerformanceInterval = 7200 * 1000;
	private long cleanupPerformanceInterval = 7200 * 1000;  // default two hours * 1000 milliseconds
	private DeviceConfiguration ess = null;


	public CleanupPerfsStats(DeviceConfiguration esTmp,
							long retainPerformanceInterv,
							long cleanupPerformanceInterv)
	{
		ess = esTmp;
		retainPerformanceInterval = retainPerformanceInterv;
		cleanupPerformanceInterval = cleanupPerformanceInterv;
	}

	public CleanupPerfsStats(DeviceConfiguration esTmp)
	{
		ess = esTmp;
	}

	/**
	 * Deletes the old performance statistics files
	 */
	public void run()
	{

		// Runs until interrupted; an interrupt during sleep is the only way out.
		while (true)
		{
			// The path is relative to the working directory, not to the configured root directory.
			File dir = new File("./perfstats");
			Vector oldFiles = new Vector();
			File [] listOfFiles = null;

			// check if the perfstats exists, if so cleanup and read files in the dir
			if (dir.exists() == true)
			{
				listOfFiles = dir.listFiles(this);
			}

			if (listOfFiles != null && listOfFiles.length > 0)
			{
				long currentTime = System.currentTimeMillis();
				oldFiles = getOldStatsFiles(ess.id, listOfFiles, currentTime);
				if ( oldFiles != null && oldFiles.size() > 0)
				{
					for (int i = 0; i < oldFiles.size(); i++)
					{
						File tmpF = (File) oldFiles.elementAt(i);
						if (tmpF != null)
						{
							tmpF.delete();
						}
					}
				}
			}
			try {sleep(cleanupPerformanceInterval);}
			catch(InterruptedException ie)
			{
				TransactionThread.log.debugError("Thread \"Clean up Performance Statistics\" interrupted: Stopping", null);
				break; //this will kill the thread
			}
		}

	}

	/**
	 * method to return the old performance stats files (based on retainPerformanceInterval)
	 *
	 */
	private Vector getOldStatsFiles(String assignedID, File[] listFiles, long currentTime)
	{
		Vector oldFiles = new Vector();
		int lengthAssignedID = assignedID.length();

		Date fileDateTime = null;
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

		Date retainDateTime = new Date(currentTime - retainPerformanceInterval);

		for (int i = 0; i < listFiles.length; i++)
		{
			if (listFiles[i] != null)
			{
				String fileName = listFiles[i].getName();
				if (fileName != null && fileName.endsWith(SUFFIX) == true
						&& fileName.length() >= lengthAssignedID + lengthPrefix + lengthDateTime + 1)
				{
					// The expected name is "pStats_<id>_<date>.txt"; with id "ESS1" the date is
					// taken from characters 12 to 28. A shorter name is skipped.
					String fileDate = fileName.substring(
							lengthAssignedID + lengthPrefix + 1 , //+1 is for the underscore
							(lengthAssignedID + lengthPrefix + lengthDateTime + 1)
					);
					if (fileDate != null)
					{
						fileDateTime = null;
						try
						{
							fileDateTime = dateFormat.parse(fileDate);
						}
						catch(ParseException pe)
						{
							//not a pStats file
							TransactionThread.log.debugMin("This file is not a performance statistics file: "
									+ fileName, null);
						}
						// Only files whose stamp is strictly older than now minus the retain
						// interval are deleted; unparsable names are kept.
						if (fileDateTime != null && fileDateTime.before(retainDateTime) == true)
						{
							//save the file in a vector
							oldFiles.add(listFiles[i]);
						}
					}
				}
			}
		}
		return oldFiles;
	}

	/**
	 * method to return true if filename contains pStats_
	 */
	public boolean accept(File dir, String name)
	{
		// PREFIX may appear anywhere in the name, so files from other device IDs pass this filter
		// too.
		if ((name.indexOf(PREFIX) != -1) && name.endsWith(SUFFIX))
		{
     		return true;
		}
		else
		{
			return false;
		}
	}
}
