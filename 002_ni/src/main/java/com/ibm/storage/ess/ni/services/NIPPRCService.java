package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;

/**
 * PPRC (synchronous copy) operations. Pair-based calls take arrays of pairs and option objects and
 * return arrays of results. Path calls work between a source and a target LSS and return a single
 * NICopyResult. Connections passed to establishPath are NIPPRCCandidateConnection, the supertype
 * the ESCON and FCP queries are expected to supply. Note that resetConsistencyGroupLongBusy here
 * takes pairs, while the FlashCopy method of the same name takes LSS ids. queryCopyOutOfSync
 * returns remaining track counts as long values. Every method declares the same four checked
 * exceptions, including refreshESCONConnectivity, which takes no arguments.
 */
public interface NIPPRCService {
	
	/**
	 * Establishes PPRC relationships between the given source and target pairs.
	 *
	 * @param pair The pairs of ids of the source and target to establish the relationship between
	 * (array of NIResourceIDPair objects)
	 * @param commands The options for the PPRC establish operation, if any (array of NIPPRCEstablish objects)
	 * @return Any relationship results for the copy request (array of NICopyResult objects)
	 * @throws NIUnsupportedException
	 * @throws NIServerException - An exception occurred with the server
	 * @throws NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult[] establish(NIResourceIDPair[] pair, NIPPRCEstablish[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Terminates PPRC relationships between the given source and target pairs.
	 *
	 * @param pair The pairs of ids of the source and target to terminate the relationship between
	 * (array of NIResourceIDPair objects)
	 * @param commands The options for the PPRC terminate operation, if any (array of NIPPRCTerminate objects)
	 * @return Any relationship results for the copy request (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult[] terminate(NIResourceIDPair[] pair, NIPPRCTerminate[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Suspends PPRC relationships between the given source and target pairs.
	 *
	 * @param pair The pairs of ids of the source and target to suspend the relationship between
	 * (array of NIResourceIDPair objects)
	 * @param commands The options for the PPRC suspend operation, if any (array of NIPPRCSuspend objects)
	 * @return Any relationship results for the copy request (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult[] suspend(NIResourceIDPair[] pair, NIPPRCSuspend[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	/**
	 * Establishes a PPRC path between the specified LSSs. A PPRC
	 * path is used to communicate the transfer of data between a PPRC source and target. 
	 *
	 * @param sourceLSS The source lss to establish paths for.
	 * @param targetLSS The target lss to establish paths for.
	 * @param commands The options for this PPRC path establishment. (array of NIPPRCEstablishPath
	 * objects)
	 * @param connections The connections to be used to establish the PPRC path. (array of
	 * NIPPRCCandidateConnection objects)
	 * @return The result of the establish operation.  This result should indicate success or a failure
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult establishPath(NILSSID sourceLSS, NILSSID targetLSS,
		NIPPRCEstablishPath[] commands, NIPPRCCandidateConnection[] connections)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;


	/**
	 * removes a PPRC path between the specified LSSs. A PPRC 
	 * path is used to communicate the transfer of data between a PPRC source and target.
	 *
	 * @param sourceLSS The source lss to remove paths for.
	 * @param targetLSS The target lss to remove paths for.
	 * @param commands The options for this PPRC path removal. (array of NIPPRCRemovePath
	 * objects)
	 * @return The result of the remove operation.  This result should indicate success or a failure
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult removePath(NILSSID sourceLSS, NILSSID targetLSS,
		NIPPRCRemovePath[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Resets consistency group long busy states for the given pairs.
	 *
	 * @param pair The pairs for which the long busy states are to be reset. (array of NIResourceIDPair objects)
	 * @return Result of reset operation (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult[] resetConsistencyGroupLongBusy(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Freezes the consistency group of the indicated volumes.
	 *
	 * @param pair the NIResourceIDPair(s) used to freeze the associated volumes
	 * @return Any relationship results for the copy request (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NICopyResult[] freezeConsistencyGroup(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the attributes of PPRC relationships for the given NIResourceIDPairs.
	 *
	 * @param pair The source and target pairs to query the relationship between (array of NIResourceIDPair objects)
	 * @return Any relationships found for the specified source/target pair (array of NIRelationship objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIRelationship[] queryRelationship(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the attributes of PPRC relationships between two volumes.
	 *
	 * @param sourceID The volume ID of a PPRC candidate volume
	 * @param targetID The volume ID of a second PPRC candidate
	 * @return Any relationships found for the specified source/target pair (array of NIRelationship objects)
	 *
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIRelationship[] queryRelationship(NIVolumeID sourceID, NIVolumeID targetID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the 'out-of-sync' remaining tracks for the given PPRC pairs. 
	 *
	 * @param pair The source and target pairs to query the relationship between (array of NIResourceIDPair objects)
	 * @return The remaining tracks to be copied for each pair.
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public long[] queryCopyOutOfSync(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the ESCON connections available for PPRC communication.
	 *
	 * @param sourceLSS The lss of the source to query for connections
	 * @param targetLSS The lss of the target to query for connections
	 * @return The array of available connections. (array of NIESCONCandidateConnection objects )
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIESCONCandidateConnection[] queryESCONAvailableForPPRC(NILSSID sourceLSS,
		NILSSID targetLSS)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the FCP connections available for PPRC communication.
	 *
	 * @param sourceLSS The lss of the source to query for connections
	 * @param targetLSS The lss of the target to query for connections
	 * @return The array of available connections. (array of NIFCPCandidateConnection objects )
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIFCPCandidateConnection[] queryFCPAvailableForPPRC(NILSSID sourceLSS, NILSSID targetLSS)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Retrieves the established PPRC paths for the specified host port ids.  
	 *
	 * @param connectionID The host port ids to query for paths
	 * @return The array of available established paths
	 * ( array of NILogicalPPRCPath objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NILogicalPPRCPath[] queryPPRCPath(NIHostPortID[] connectionID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Retrieves all established PPRC paths for the specified LSSs.
	 *
	 * @param ssid The lsses to query for paths
	 * @return The array of available established paths (array of NILogicalPPRCPath objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NILogicalPPRCPath[] queryPPRCPath(NILSSID[] ssid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Refresh current ESCON connectivity information.
	 *
	 * @return The result of the refresh operation
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	public NIResult refreshESCONConnectivity()
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;
}
