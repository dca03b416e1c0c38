package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;

/**
 * FlashCopy operations. Most calls take arrays and return one result or relationship set per
 * request. The OverPPRCLink variants add an LSS that sends the command, and otherwise take the
 * same pairs and options as their plain forms. Every call declares the same four exceptions, so
 * callers must handle an unavailable server separately from refusal, lack of support and server
 * errors.
 */
public interface NIFlashCopyService {

	/**
	 * Establishes FlashCopy relationships between the given source and target pairs.
	 *
	 * @param pair The pairs of ids of the source and target to establish the relationship between 
	 * (array of NIResourceIDPair objects)
	 * @param options Options for the FlashCopy operation, if any (array of NIFlashCopyEstablish objects)
	 * @return Result of the establish operation (array of NICopyResult objects)	
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NICopyResult[] establish(NIResourceIDPair[] pair, NIFlashCopyEstablish[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Establishes FlashCopy relationships using the specified Logical 
	 * Subsystem {@link NILSSID} as the sending LSS.
	 *
	 * @param lssid The LSS that is to be used as the sending LSS for the out band PPRC command 
	 * (NILSSID object)
	 * @param pair The pairs of ids of the source and target to establish the relationship between 
	 * (array of NIResourceIDPair objects)
	 * @param options Options for the FlashCopy operation, if any (array of NIFlashCopyEstablish objects)
	 * @return Result of the establish operation (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NICopyResult[] establishOverPPRCLink(NILSSID lssid,
		NIResourceIDPair[] pair, NIFlashCopyEstablish[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Withdraws FlashCopy relationships between the given source and target pairs.
	 * 
	 * @param pair The source and target pairs to withdraw the relationship between
	 * (array of NIResourceIDPair objects)
	 * @param options Options for the FlashCopy operation, if any (array of NIFlashCopyWithdraw objects)
	 * @return Result of the withdraw operation (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NICopyResult[] withdraw(NIResourceIDPair[] pair, NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Withdraws FlashCopy relationships using the LSS specified by 
	 * {@link NILSSID} as the sending LSS.
	 *
	 * @param lssid The LSS that is to be used as the sending LSS for the out band PPRC command 
	 * (NILSSID object)
	 * @param pair The source and target pairs to withdraw the relationship between
	 * (array of NIResourceIDPair objects)
	 * @param options Options for the FlashCopy operation, if any (array of NIFlashCopyWithdraw objects)
	 * @return Result of the withdraw operation (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NICopyResult[] withdrawOverPPRCLink(NILSSID lssid, NIResourceIDPair[] pair,
		NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Resets consistency group long busy states for a set of LSSs.
	 *
	 * @param lssids The array of LSSIDs for which the long busy states are to be reset.
	 * (array of LSSID objects)
	 * @return Result of reset operation for each LSSID specified (array of NICopyResult objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] lssids)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;


	/**
	 * Query the attributes of FlashCopy relationships between the given source and target pairs.
	 *
	 * @param pair The source and target pairs to query the relationship between
	 * (array of NIResourceIDPair objects)
	 * @return Any relationships found for the specified source/target pair (array of NIRelationship objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NIRelationship[] queryRelationship(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Synchronously query the attributes of FlashCopy relationships for the given volumes.
	 *
	 * @param volumes The volume ids to query the relationships for
	 * (array of NIVolumeID objects)
	 * @return Any relationships found for the specified volumes (array of NIRelationship objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NIRelationship[] syncQueryRelationship(NIVolumeID[] volumes)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the attributes of all FlashCopy relationships for a specified source volume ID.
	 *
	 * @param sourceID The volume ID to search for relationships originating at (NIVolumeID object)
	 * @return Any relationships found with the specified source (array of NIRelationship objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NIRelationship[] queryRelationship(NIVolumeID sourceID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Query the attributes of FlashCopy relationships between a specified source and target volume ID.
	 *
	 * @param sourceID The source volume ID (NIVolumeID object)
	 * @param targetID The target volume ID (NIVolumeID object)
	 * @return Any relationships found for the specified source/target pair (array of NIRelationship objects)
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	NIRelationship[] queryRelationship(NIVolumeID sourceID, NIVolumeID targetID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;
	
	
	
	/**
	 * Query the number of remaining tracks that need to be copied to the
	 * target volume. 
	 *
	 * @param pair The source and target pairs to query (array of NIResourceIDPair objects)
	 * @return The remaining tracks for each pair
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	long[] queryOutOfSync(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	
	
	/**
	 * Checks whether a volume has the FlashCopy target indicator set.
	 *
	 * @param volumeID The volume ID of a possible FlashCopy target
	 * @return True if the target indicator is set, false otherwise
	 * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @throws com.ibm.storage.ess.ni.exception.NIServerException - An exception occurred with the server
	 * @throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException - Not authorized to execute this request. Invalid keys?
	 */
	boolean isTargetIndicatorSet(NIVolumeID volumeID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;
}
