package com.ibm.storage.ess.ni.jar;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIMismatchedJarFileException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.jar.JarFile;

/**
 * This class reads the manifest versions of ESSNIServer.jar, ESSNICommon.jar and ESSNIClient.jar
 * found on the class path and checks whether two of them are compatible, i.e. carry the same version.
 */
public class NIJarVerifier {
	/**
	 * Logger for this class.
	 */
	private final static Logger logger = NILoggerFactory.getLogger(NIJarVerifier.class);
	public static final int ESSNI_SERVER_JAR = 0;
	public static final int ESSNI_COMMON_JAR = 1;
	public static final int ESSNI_CLIENT_JAR = 2;
	
	private static final int NUM_JARS = 3;
	private static final String JAR_FILE_NAMES[] = {
		"ESSNIServer.jar",
		"ESSNICommon.jar",
		"ESSNIClient.jar"
	};
	
	/**
	 * The versions are read once, when the class is loaded. VERSION_FIELD is declared after this
	 * line but is a compile-time constant, so it is already set when getJarFileVersions runs.
	 */
	private static final String JAR_FILE_VERSIONS[] = getJarFileVersions();
	private static final String VERSION_FIELD = "Number";
	
	/**
	 * This method returns the version of the jar file associated with the given integer.
	 * @param jar an integer representing the desired jar.  One of ESSNI_SERVER_JAR, ESSNI_COMMON_JAR or ESSNI_CLIENT_JAR
	 * @return the jar version, as a String, or null if it is unknown
	 */
	public static String getVersionNumber(int jar) {
		// The index must be one of the three ESSNI_*_JAR constants. Any other value throws
		// ArrayIndexOutOfBoundsException.
		return JAR_FILE_VERSIONS[jar];
	}
	
	/**
	 * This method checks the jar file versions associated with the two given integers.
	 * @param jar1, an integer representing the first desired jar.  One of ESSNI_SERVER_JAR, ESSNI_COMMON_JAR or ESSNI_CLIENT_JAR
	 * @param jar2, an integer representing the second desired jar.  One of ESSNI_SERVER_JAR, ESSNI_COMMON_JAR or ESSNI_CLIENT_JAR
	 * @throws NIMismatchedJarFileException if the two versions differ
	 */
	public static void checkCompatibility(int jar1, int jar2) throws NIMismatchedJarFileException {
		// Two versions match if they are the same reference or equal strings. So two jars whose
		// versions are both unknown (null) count as compatible, but null against a known version
		// does not.
		logger.enter("NIJarVerifier","checkCompatibility");

		/* jar versions mismatch unless both are the same reference or equal strings */
		if ((JAR_FILE_VERSIONS[jar1] != JAR_FILE_VERSIONS[jar2]) &&
	        (!(JAR_FILE_VERSIONS[jar1] != null && JAR_FILE_VERSIONS[jar1].equals(JAR_FILE_VERSIONS[jar2])))) {
			// The exception carries both jar names and versions, and is logged before it is thrown
			// to the caller.
			NIMismatchedJarFileException e = new NIMismatchedJarFileException(JAR_FILE_NAMES[jar1], JAR_FILE_VERSIONS[jar1],
																			      JAR_FILE_NAMES[jar2], JAR_FILE_VERSIONS[jar2]);
			logger.throwable(e);
			throw e;
		}
		logger.debug_general("jar files compatible","NIJarVerifier","checkCompatibility", null);
	}
	
	/**
	 * Scans the class path and reads the manifest "Number" attribute of each known jar. Jars that
	 * are not found, or cannot be read, keep a null version.
	 */
	private static String[] getJarFileVersions() {
		logger.enter("NIJarVerifier","getJarFileVersion");
		String versions[] = new String[NUM_JARS];
		
		String classpath = System.getProperty("java.class.path");
		String classpathDelimiter = System.getProperty("path.separator");
	    StringTokenizer st = new StringTokenizer(classpath, classpathDelimiter);
	    String jarFileString = "";
	    while (st.hasMoreTokens()) {
	        jarFileString = (st.nextToken());
	        for (int k=0; k<NUM_JARS; k++) {
	        	// The match is by file-name suffix. If a jar appears more than once on the class
	        	// path, the last entry found wins.
	        	if (jarFileString.endsWith(JAR_FILE_NAMES[k])) {
	        		try (JarFile jarFile = new JarFile(new File(jarFileString))) {
						// getValue returns null when the manifest lacks the attribute, so the
						// version stays unknown.
						versions[k] = jarFile.getManifest().getMainAttributes().getValue(VERSION_FIELD);
						logger.debug_general(JAR_FILE_NAMES[k]+" version "+versions[k],"NIJarVerifier","getJarFileVersions", null);
					} 
	        		catch (IOException e) {
						logger.warning("couldn't load jar file "+jarFileString);
			        	logger.throwable(e);
					}
					// One entry can match only one jar name, so the rest of the names are skipped.
					break;
	        	}
	        }	
	    }
 		logger.exit("NIJarVerifier", "getJarFile", versions);
		return versions;
	}
	
	public static void main(String[] args) {
		int i;
		for (i=0; i<NUM_JARS; i++) {
			// Prints every jar, showing "unknown" for a version that could not be read.
			System.out.println(JAR_FILE_NAMES[i]+", version "+(JAR_FILE_VERSIONS[i] == null ? "unknown" : JAR_FILE_VERSIONS[i]));
		}
	}
}
