package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

/**
 * Read-only configuration queries. Each overload narrows by ESS, by ESS and device type, by LSS,
 * or by explicit ids. All of them return the single NIConfigQueryResult type rather than typed
 * arrays, so a caller reads LSS and volume results the same way. The queries take no options
 * argument.
 */
public interface NILogicalConfigurationService {
	/** Queries the logical subsystems of the given ESS.
	 * @param essID The queried ESS (NIESSID object)
	 * @return Logical Subsystem information pertinent to the specified ESS.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Queries the logical subsystems of the given ESS for a device type.
	 * @param id The queried ESS (NIESSID object)
	 * @param device The device type to qualify the search results
	 * @return Logical Subsystem information pertinent to the specified ESS.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getLogicalSubsystems(NIESSID id, NIDeviceType device)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Queries the given logical subsystems.
	 * @param lssIDs LSSIDs to query for details
	 * @return Logical Subsystem information pertinent to the specified LSSID.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getLogicalSubsystems(NILSSID[] lssIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Queries the volumes of the given ESS.
	 * @param ess The queried ESS (NIESSID object)
	 * @return Volume information pertinent to the specified ESS.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getVolumes(NIESSID ess)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Queries the volumes of the given ESS for a device type.
	 * @param ess The queried ESS (NIESSID object)
	 * @param device The device type to qualify the search results
	 * @return Volume information pertinent to the specified ESS.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getVolumes(NIESSID ess, NIDeviceType device)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Queries the volumes of the given logical subsystem.
	 * @param storageImage The queried storage image of Logical Subsystem (NILSSID object)
	 * @return Volume information pertinent to the specified Logical Subsystem.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getVolumes(NILSSID storageImage)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Queries the given volumes.
	 * @param volumeIDs The queried volume IDs (array of NIVolumeID objects)
	 * @return Volume information pertinent to the specified volumes.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIConfigQueryResult getVolumes(NIVolumeID volumeIDs[])
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

}
