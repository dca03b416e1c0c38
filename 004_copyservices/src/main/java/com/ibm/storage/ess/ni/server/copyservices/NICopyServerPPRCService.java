/*
 * Carries out PPRC requests by turning each one into a copy-services task. Each public method
 * checks its option array, wraps its LSS or volume arguments into resource pairs and hands them to
 * submitCopyTask for actions or submitQueryTask for queries. Both submit paths validate the pairs,
 * check the server connection, borrow one task from the shared pool, fill it through fillTask and
 * hand it back in a finally block. fillTask writes the task type, the pairs, the option codes
 * looked up in optionTable and the ESCON and FCP port ids built by portIds. Query data comes back
 * as ints and is turned into NI result objects by the NICopyServerUtilities converters.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIESCONDirectCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCriticalMode;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathConsistencyGroup;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathDoNotCreateIfPathExists;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathForceReplace;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSecondaryReadEnabled;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSuspendAfterCreate;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathDoNotForceIfPairsExist;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathEscon;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathFCP;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathForceIfPairsExist;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueTarget;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendUnconditional;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueTarget;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateUnconditional;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Hashtable;

import rsCopyServices.rsTask;

/**
 * Sends the PPRC operations and queries to the copy-services server as tasks: pairs are
 * established (32), suspended (33) and terminated (34); consistency-group long busy ends (35) and
 * freezes (36) on LSS pairs; relationship queries of pairs (37) and of a volume range (38),
 * out-of-sync tracks (39); paths are established (40) and removed (41); ESCON (42) and FCP (43)
 * candidate connections and the paths (44) are queried; ESCON connectivity is refreshed (45).
 * Actions return a result for each pair; a query that the server fails throws.
 */
public class NICopyServerPPRCService implements NIPPRCService {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServerPPRCService.class);

	/**
	 * The shared helper: it schedules tasks, names resources, converts results and owns the pool
	 * cached below.
	 */
	private NICopyServerUtilities utility = null;

	/**
	 * Maps an option class to its server option code. It is filled once in the constructor and
	 * only read after that.
	 */
	private Hashtable optionTable = new Hashtable();

	/**
	 * Every submit borrows one task from this pool and returns it, so pooled tasks are refilled
	 * and reused across calls.
	 */
	private NICopyServicesTaskPool taskPool = null;

	/**
	 * @param utility the utilities; their pool is read once here
	 */
	public NICopyServerPPRCService(NICopyServerUtilities utility) {
		this.utility = utility;
		this.taskPool = utility.getPool();
		// Fills optionTable before any request can be made; without it convertOptions would find
		// no codes and every option would be dropped silently.
		createOptionHashtable();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#establish(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIPPRCEstablish[])
	 */
	public NICopyResult[] establish(NIResourceIDPair[] pair, NIPPRCEstablish[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin establish");
		// A static check on the option array as a whole; failing it throws before any task is
		// borrowed, so nothing reaches the server.
		if (!NIPPRCEstablish.validate(commands)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, commands);
		}
		// A pair action has no connections, so portIds gets null and returns zero-length ESCON and
		// FCP lists.
		return submitCopyTask(32, pair, commands, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#terminate(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIPPRCTerminate[])
	 */
	public NICopyResult[] terminate(NIResourceIDPair[] pair, NIPPRCTerminate[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin terminate");
		if (!NIPPRCTerminate.validate(commands)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, commands);
		}
		// Type 34; the terminate options map to codes 165 to 167 in optionTable.
		return submitCopyTask(34, pair, commands, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#suspend(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIPPRCSuspend[])
	 */
	public NICopyResult[] suspend(NIResourceIDPair[] pair, NIPPRCSuspend[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin suspend");
		if (!NIPPRCSuspend.validate(commands)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, commands);
		}
		// Type 33; the suspend options map to codes 160 to 162.
		return submitCopyTask(33, pair, commands, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#establishPath(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.option.NIPPRCEstablishPath[], com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection[])
	 */
	public NICopyResult establishPath(NILSSID sourceLSS, NILSSID targetLSS,
		NIPPRCEstablishPath[] commands, NIPPRCCandidateConnection[] connections)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin establishPath");
		if (!NIPPRCEstablishPath.validate(commands)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, commands);
		}
		// The two LSSs become a single pair, so processCopyTask builds exactly one result and
		// index 0 below is always present.
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceLSS, targetLSS)};
		// The connections supply the ports: for each one the source port id and then the attached
		// port id (or UNKNOWN_PORTID) are written, split into the ESCON and FCP lists by
		// connection type.
		return submitCopyTask(40, pairs, commands, connections)[0];
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#removePath(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.option.NIPPRCRemovePath[])
	 */
	public NICopyResult removePath(NILSSID sourceLSS, NILSSID targetLSS, NIPPRCRemovePath[] commands)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin removePath");
		if (!NIPPRCRemovePath.validate(commands)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, commands);
		}
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceLSS, targetLSS)};
		// Removal takes no connections; the port lists stay empty, and only the option codes 157
		// and 158 name ESCON or FCP.
		return submitCopyTask(41, pairs, commands, null)[0];
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#resetConsistencyGroupLongBusy(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
	 */
	public NICopyResult[] resetConsistencyGroupLongBusy(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin resetConsistencyGroupLongBusy");
		// An empty array rather than null is needed, because convertOptions reads
		// niOptions.length.
		return submitCopyTask(35, pair, new NIOption[0], null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#freezeConsistencyGroup(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
	 */
	public NICopyResult[] freezeConsistencyGroup(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin freezeConsistencyGroup");
		// Type 36 with the same empty option list; processCopyTask still gives each pair its own
		// result.
		return submitCopyTask(36, pair, new NIOption[0], null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
	 */
	public NIRelationship[] queryRelationship(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryRelationship of pairs");
		// getESS takes the unit of the first pair's source and every record is built on that
		// single unit; an empty array still runs the query and gives the converter a null unit.
		return utility.convertPPRCQueryDataToResult(submitQueryTask(37, pair, null), utility.getESS(pair));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID, com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public NIRelationship[] queryRelationship(NIVolumeID sourceID, NIVolumeID targetID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryRelationship of a volume range");
		// The two volumes travel as one pair; the server answers with an 11-int record for each
		// relationship found, which convertPPRCQueryDataToResult reads.
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceID, targetID)};
		return utility.convertPPRCQueryDataToResult(submitQueryTask(38, pairs, null), utility.getESS(pairs));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryCopyOutOfSync(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
	 */
	public long[] queryCopyOutOfSync(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryCopyOutOfSync");
		// Each int is one track count widened to long in order; the array length follows the data,
		// not the number of pairs.
		return utility.convertOutOfSyncQueryDataToResult(submitQueryTask(39, pair, null));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryESCONAvailableForPPRC(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NILSSID)
	 */
	public NIESCONCandidateConnection[] queryESCONAvailableForPPRC(NILSSID sourceLSS, NILSSID targetLSS)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryESCONAvailableForPPRC");
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceLSS, targetLSS)};
		// The data holds local and attached port ids in couples; for example {3, 7, 5, 9} gives
		// two connections, port 3 on the source unit to port 7 on the target unit, then 5 to 9.
		return utility.convertESCONCandidateQueryDataToResult(submitQueryTask(42, pairs, null), sourceLSS, targetLSS);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryFCPAvailableForPPRC(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NILSSID)
	 */
	public NIFCPCandidateConnection[] queryFCPAvailableForPPRC(NILSSID sourceLSS, NILSSID targetLSS)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryFCPAvailableForPPRC");
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceLSS, targetLSS)};
		// Same couple layout as the ESCON query, but these connections carry no logical address.
		return utility.convertFCPCandidateQueryDataToResult(submitQueryTask(43, pairs, null), sourceLSS, targetLSS);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryPPRCPath(com.ibm.storage.ess.ni.identifiers.NIHostPortID[])
	 */
	public NILogicalPPRCPath[] queryPPRCPath(NIHostPortID[] connectionID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryPPRCPath of ports");
		// The ports' storage units must be known to the copy-services server, which lists the
		// paths of its own units.
		for (int i = 0; i < connectionID.length; i++) {
			// The returned unit is discarded; the call only checks, throwing
			// NIParameterInvalidServerException for a null unit or
			// NIResourceNotFoundServerException for an unknown serial.
			utility.getPCU(connectionID[i].getESS());
		}
		// No pairs are sent, so the ports alone select the paths; each NIHostPortID adds one id to
		// the ESCON or FCP list according to its class.
		int[] data = submitQueryTask(44, new NIResourceIDPair[0], connectionID);
		// Paths are reported on the first port's unit; with no ports the unit is null, and
		// convertPathQueryDataToResult only reads it when the data holds a record.
		return utility.convertPathQueryDataToResult(data, connectionID.length == 0 ? null : connectionID[0].getESS());
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryPPRCPath(com.ibm.storage.ess.ni.identifiers.NILSSID[])
	 */
	public NILogicalPPRCPath[] queryPPRCPath(NILSSID[] ssid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryPPRCPath of LSSs");
		NIResourceIDPair[] pairs = new NIResourceIDPair[ssid.length];
		for (int i = 0; i < ssid.length; i++) {
			// Each LSS becomes a pair without a target, and resourceName writes that target as
			// null.
			pairs[i] = new NIResourceIDPair(ssid[i], null);
		}
		// getESS reads pairs[0], so the first LSS's unit names every returned path; with no LSSs
		// the unit is null.
		return utility.convertPathQueryDataToResult(submitQueryTask(44, pairs, null), utility.getESS(pairs));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIPPRCService#refreshESCONConnectivity()
	 */
	public NIResult refreshESCONConnectivity()
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin refreshESCONConnectivity");
		// Called only for its check: it throws NICopyServicesServerException when no task manager
		// is connected, before any task is taken.
		utility.getTaskManager();
		rsTask task = null;
		NIResult result = null;
		try {
			task = taskPool.getTask();
			// Only the type is written; fillTask is not used, so no pairs, options or ports are
			// set here.
			task.updateType2(45);
			// processTask builds the result through toResult, which gives a plain NIResultImpl for
			// type 45; a refused task becomes a failed result rather than an exception.
			result = utility.processTask(task);
		} finally {
			// Runs even when processing throws, so the borrowed task goes back to the pool.
			taskPool.releaseTask(task);
		}
		return result;
	}

	/**
	 * Checks the pairs: volumes, or LSSs for the path and consistency-group tasks.
	 */
	private void validate(NIResourceIDPair[] pairs) throws NIServerException {
		// Stops at the first invalid pair, so later pairs go unchecked; an empty array passes.
		for (int i = 0; i < pairs.length; i++) {
			if (!pairs[i].isValid()) {
				logger.warning("invalid pair specified", "NICopyServerPPRCService", "validate", null);
				throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, pairs[i], "invalid pair");
			}
		}
	}

	/**
	 * Fills a task of the given type with the pairs and the ports: those of the connections, as
	 * local and attached port in turn (-1 where the attached port is not known), or the given
	 * ports.
	 *
	 * @param ports NIPPRCCandidateConnection[] or NIHostPortID[], or null for none
	 */
	private void fillTask(rsTask task, int taskType, NIResourceIDPair[] pairs, NIOption[] options, Object[] ports) {
		task.updateType2(taskType);
		// No sending LSS is given, so the resource is written as null and only the pairs name the
		// resources.
		utility.updateCopyTask(task, null, pairs);
		// Each option's class is looked up in optionTable, and the codes found are collected into
		// a wbCsTaskOptions whose list is copied into the task.
		task.updateTaskOptions(utility.convertOptions(optionTable, options).getOptions());
		// portIds scans the same array twice, first for the ESCON ids and then for the FCP ids.
		task.updatePorts(portIds(ports, false), portIds(ports, true));
	}

	/**
	 * @return the ids of the ESCON or of the FCP ports
	 */
	private int[] portIds(Object[] ports, boolean fcp) {
		// The first pass sizes the array, counting one id for a port and two for a connection; for
		// example, one ESCON and one FCP connection give two ids in each list.
		int count = 0;
		for (int i = 0; ports != null && i < ports.length; i++) {
			if (isFCP(ports[i]) == fcp) {
				count += ports[i] instanceof NIHostPortID ? 1 : 2;
			}
		}
		int[] ids = new int[count];
		int at = 0;
		for (int i = 0; ports != null && i < ports.length; i++) {
			// This test must match the counting test exactly, or at would run past the sized array
			// or leave unfilled slots.
			if (isFCP(ports[i]) != fcp) {
				continue;
			}
			if (ports[i] instanceof NIHostPortID) {
				ids[at++] = ((NIHostPortID) ports[i]).getPortID();
				continue;
			}
			NIPPRCCandidateConnection connection = (NIPPRCCandidateConnection) ports[i];
			NIHostPortID attached = null;
			// Only FCP and direct ESCON connections carry an attached port; any other connection
			// gets UNKNOWN_PORTID in its second slot.
			if (connection instanceof NIFCPCandidateConnection) {
				attached = ((NIFCPCandidateConnection) connection).getAttachedPort();
			} else if (connection instanceof NIESCONDirectCandidateConnection) {
				attached = ((NIESCONDirectCandidateConnection) connection).getAttachedPort();
			}
			// Source before attached, so the ids alternate local, attached, local, attached.
			ids[at++] = connection.getSourcePort().getPortID();
			ids[at++] = attached == null ? NIHostPortID.UNKNOWN_PORTID : attached.getPortID();
		}
		return ids;
	}

	/**
	 * @return true for an FCP port or connection
	 */
	private boolean isFCP(Object port) {
		// Any other port or connection counts as ESCON.
		return port instanceof NIFCPPortID || port instanceof NIFCPCandidateConnection;
	}

	/**
	 * Submits an action and returns a result for each pair. A refused task gives a failed result
	 * for each pair rather than an exception.
	 */
	private NICopyResult[] submitCopyTask(int taskType, NIResourceIDPair[] pairs, NIOption[] options,
		NIPPRCCandidateConnection[] connections) throws NIServerException {

		// Pairs are checked before a task is taken, so an invalid pair throws without touching the
		// pool.
		validate(pairs);
		// Throws if the server is not connected; the manager returned here is unused, because
		// process fetches it again when it schedules.
		utility.getTaskManager();
		rsTask task = null;
		NICopyResult[] results = null;
		try {
			task = taskPool.getTask();
			fillTask(task, taskType, pairs, options, connections);
			// Per-pair reason codes are used only when their count equals pairs.length, otherwise
			// the single completion code applies to every pair; for example, 3 pairs with data {0,
			// 5, 0} give success, failure with code 5, success.
			results = utility.processCopyTask(task, pairs);
		} finally {
			taskPool.releaseTask(task);
		}
		return results;
	}

	/**
	 * Submits a query and returns its data.
	 *
	 * @throws NIServerException if the server refuses or fails the query
	 */
	private int[] submitQueryTask(int taskType, NIResourceIDPair[] pairs, NIHostPortID[] ports) throws NIServerException {
		validate(pairs);
		utility.getTaskManager();
		rsTask task = null;
		int[] data = null;
		try {
			task = taskPool.getTask();
			// Queries never take options, so only the pairs and ports steer them.
			fillTask(task, taskType, pairs, new NIOption[0], ports);
			// Any non-zero code, a refusal included, makes processQueryTask throw with the code in
			// hex, so a failed query never returns data.
			data = utility.processQueryTask(task);
		} finally {
			taskPool.releaseTask(task);
		}
		return data;
	}

	/**
	 * Maps the option classes to server task option codes.
	 */
	private void createOptionHashtable() {
		// The codes fall into groups: 130 to 141 establish, 150 to 152 establish path, 155 to 158
		// remove path, 160 to 162 suspend, 165 to 167 terminate. A class missing from this table
		// is dropped by convertOptions, so every new option class needs an entry here.
		optionTable.put(NIPPRCEstablishSynchronous.class, new Integer(130));
		optionTable.put(NIPPRCEstablishExtendedDistance.class, new Integer(131));
		optionTable.put(NIPPRCEstablishNoInitialCopy.class, new Integer(132));
		optionTable.put(NIPPRCEstablishInitialCopyFull.class, new Integer(133));
		optionTable.put(NIPPRCEstablishInitialCopyOutOfSync.class, new Integer(134));
		optionTable.put(NIPPRCEstablishFailover.class, new Integer(135));
		optionTable.put(NIPPRCEstablishFailback.class, new Integer(136));
		optionTable.put(NIPPRCEstablishCriticalMode.class, new Integer(137));
		optionTable.put(NIPPRCEstablishSecondaryReadEnabled.class, new Integer(138));
		optionTable.put(NIPPRCEstablishPermitIfTargetOnline.class, new Integer(139));
		optionTable.put(NIPPRCEstablishSuspendAfterCreate.class, new Integer(140));
		optionTable.put(NIPPRCEstablishCascade.class, new Integer(141));
		optionTable.put(NIPPRCEstablishPathDoNotCreateIfPathExists.class, new Integer(150));
		optionTable.put(NIPPRCEstablishPathForceReplace.class, new Integer(151));
		optionTable.put(NIPPRCEstablishPathConsistencyGroup.class, new Integer(152));
		optionTable.put(NIPPRCRemovePathDoNotForceIfPairsExist.class, new Integer(155));
		optionTable.put(NIPPRCRemovePathForceIfPairsExist.class, new Integer(156));
		optionTable.put(NIPPRCRemovePathEscon.class, new Integer(157));
		optionTable.put(NIPPRCRemovePathFCP.class, new Integer(158));
		optionTable.put(NIPPRCSuspendIssueSource.class, new Integer(160));
		optionTable.put(NIPPRCSuspendIssueTarget.class, new Integer(161));
		optionTable.put(NIPPRCSuspendUnconditional.class, new Integer(162));
		optionTable.put(NIPPRCTerminateIssueSource.class, new Integer(165));
		optionTable.put(NIPPRCTerminateIssueTarget.class, new Integer(166));
		optionTable.put(NIPPRCTerminateUnconditional.class, new Integer(167));
	}
}
