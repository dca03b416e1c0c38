package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Discovery entry point; the NIESSID values it returns are what the logical configuration queries
 * take.
 */
public interface NIDomainService {
	
	/**
	 * Returns an array containing information about all ESS systems that have been identified to
	 * the network interface.
	 *
	 * @return NIESSID[] An array specifying all images in the system.
	 */
	NIESSID[] getAllESS() throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException;
}
