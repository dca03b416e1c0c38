package com.ibm.storage.ess.ni.exception;

/** 
 * Some of the NI APIs in the NI project are dependent on SWI. This 
 * dependency creates a need to compare the version numbers of the 
 * dependant jar files. The NI and SWI jar files have a common jar name
 * and versionString attribute that can be compared to help in determining
 * if the jar files are compatible. This exception class is used 
 * to report a mismatch in jar file versions.
 */
 public class NIMismatchedJarFileException extends RuntimeException
 {
 	/**
 	 * Row 0 holds the first jar name and version, row 1 the second; getMessage relies on this
 	 * fixed two-row layout.
 	 */
 	private String[][] jarInfo = new String[2][2];
 	
	public NIMismatchedJarFileException(String firstJarName, 
		                                String firstversionDate,
		                                String secondJarName, 
		                                String secondversionDate)
	{
		jarInfo[0][0] = firstJarName;
		jarInfo[0][1] = firstversionDate;
		jarInfo[1][0] = secondJarName;
		jarInfo[1][1] = secondversionDate;
	} // constructor
	
	/**
	 * Example: jars "a" version "1" and "b" version "2" give "a=1  b=2  ", with a trailing double
	 * space. Null arguments print as "null".
	 */
	public String getMessage()
	{
		StringBuffer message = new StringBuffer();
		for (int i = 0; i < jarInfo.length; i++) {
			message.append(jarInfo[i][0]);
			message.append("=");
			message.append(jarInfo[i][1]);
			message.append("  ");
		} // for loop
		 
		return message.toString();
	} // getMessage
	
 } // NIMismatchedJarFileException
