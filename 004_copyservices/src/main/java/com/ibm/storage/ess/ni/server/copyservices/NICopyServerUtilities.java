package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCResultImpl;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NICopyResultImpl;
import com.ibm.storage.ess.ni.results.NIESCONDirectCandidateConnectionImpl;
import com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl;
import com.ibm.storage.ess.ni.results.NIFlashCopyAttributeImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathImpl;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCConsistencyGroupAttributeImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.results.NISessionResultImpl;
import com.ibm.storage.ess.ni.results.NIXDCIncrementStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCOutOfSyncStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCResultImpl;
import com.ibm.storage.ess.ni.results.NIXDCSessionStatusImpl;

import java.util.Date;

import java.util.Hashtable;

import org.omg.CORBA.SystemException;

import rsCopyServices.rsLogicalControlUnitOperations;
import rsCopyServices.rsPhysicalControlUnitOperations;
import rsCopyServices.rsTask;
import rsCopyServices.rsTaskManager;
import rsCopyServices.rsTaskManagerPackage.rsTaskManagerScheduleException;
import rsCopyServices.rsVSServer;
import rsCopyServices.rsVolume;
import rsCopyServices.rsVolumeOperations;
import rsCopyServices.wbCsTaskOptions;

/**
 * The functions shared by the copy-services services of the NI server: the task pool, filling
 * tasks from NI identifiers, processing a task on the copy-services server and waiting for its
 * completion, converting completions to NI results, and finding storage units and volumes.
 * <p>
 * Resources are written into tasks as serial.lss or serial.lss.volume, with the storage unit's
 * serial number (the NI sequence) and decimal numbers.
 * <p>
 * The copy tasks (FlashCopy, PPRC and consistency groups) return int data: a reason code for each
 * pair of an action, and records for a query. A relationship record holds the source LSS, SSID and
 * volume, the target LSS, SSID and volume, then five values of its kind; times are in seconds.
 */
public class NICopyServerUtilities {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServerUtilities.class);

	/**
	 * The connection the tasks are scheduled on; its status queue is the one the monitor reads.
	 */
	private NICopyServicesServerConnection connection = null;

	private NICopyServicesTaskMonitor taskMonitor = null;

	private NICopyServicesTaskPool pool = null;

	/**
	 * Creates the utilities and their task pool.
	 *
	 * @param connection the connected task connection
	 * @param taskMonitor the monitor reading that connection's status queue
	 */
	public NICopyServerUtilities(NICopyServicesServerConnection connection, NICopyServicesTaskMonitor taskMonitor) {
		this.connection = connection;
		this.taskMonitor = taskMonitor;
		// The pool is built last, after the connection and monitor are set, since it is handed
		// this.
		this.pool = new NICopyServicesTaskPool(this);
	}

	/**
	 * @return the pool the services take their tasks from
	 */
	public NICopyServicesTaskPool getPool() {
		return pool;
	}

	/**
	 * @return the copy-services server's task manager
	 * @throws NIServerException if the copy-services server is not connected
	 */
	public rsTaskManager getTaskManager() throws NIServerException {
		rsTaskManager taskManager = connection.getTaskManager();
		// The connection is asked on each call, so the check follows its current state.
		if (taskManager == null) {
			logger.error("Copy services server not connected");
			throw new NICopyServicesServerException(NIServerException.COMPLETED_NO, "copy services server not connected");
		}
		return taskManager;
	}

	/**
	 * Fills an asynchronous PPRC task: its session, master LSS and control paths, and, when
	 * useNewTimerValues is true, its three timer values.
	 */
	public void updateAsyncPPRCTask(rsTask task, NISessionID sessionId, int CGInterval, int MirrorInterval,
									int CGPauseTimeout, NILSSID masterLSSID, NIResourceIDPair[] pairs,
									boolean useNewTimerValues) {
		task.updateSession(sessionId.getSessionNumber());
		task.updateResource(resourceName(masterLSSID));
		updatePairs(task, pairs);
		// When useNewTimerValues is false an empty array is written and the given values are
		// ignored. Otherwise they go in the order CG interval, mirror interval, CG pause timeout.
		task.updateTimers(useNewTimerValues ? new int[] {CGInterval, MirrorInterval, CGPauseTimeout} : new int[0]);
	}

	/**
	 * Fills an XDC task: its session and LSS and, when useNewTimerValues is true, its two intervals.
	 */
	public void updateXDCTask(rsTask task, NISessionID sessionId, NILSSID lssID, int globalCopyInterval,
							  int inBurstTransferInterval, boolean useNewTimerValues) {
		task.updateSession(sessionId.getSessionNumber());
		task.updateResource(resourceName(lssID));
		// As in updateAsyncPPRCTask, false writes an empty array and the two intervals are
		// ignored.
		task.updateTimers(useNewTimerValues ? new int[] {globalCopyInterval, inBurstTransferInterval} : new int[0]);
	}

	/**
	 * Fills an XDC query task with its LSS and session.
	 */
	public void updateXDCQueryTask(rsTask task, NILSSID lssID, NISessionID sessionId) {
		task.updateSession(sessionId.getSessionNumber());
		task.updateResource(resourceName(lssID));
	}

	/**
	 * Fills an asynchronous PPRC query task with its LSS.
	 */
	public void updateAsyncPPRCQueryTask(rsTask task, NILSSID lssID) {
		task.updateResource(resourceName(lssID));
	}

	/**
	 * Fills a session task: its LSS, session and volumes, from the list when it is given and
	 * otherwise from the range first to last.
	 */
	public void updateSessionTask(rsTask task, NILSSID lssID, NISessionID sessionId, int[] volumes,
								  int firstVolume, int lastVolume) {
		if (volumes == null) {
			// Math.max keeps the size at 0 when last is below first, where the size would
			// otherwise be negative. Example: first 5 and last 8 give {5, 6, 7, 8}; first 8 and
			// last 5 give no volumes.
			volumes = new int[Math.max(0, lastVolume - firstVolume + 1)];
			for (int i = 0; i < volumes.length; i++) {
				volumes[i] = firstVolume + i;
			}
		}
		task.updateSession(sessionId.getSessionNumber());
		task.updateResource(resourceName(lssID));
		task.updateVolumes(volumes);
	}

	/**
	 * Fills a copy task: its pairs and the LSS that sends it, or none.
	 */
	public void updateCopyTask(rsTask task, NILSSID lssID, NIResourceIDPair[] pairs) {
		// A null LSS writes a null resource.
		task.updateResource(lssID == null ? null : resourceName(lssID));
		updatePairs(task, pairs);
	}

	/**
	 * Writes resource pairs into a task.
	 */
	void updatePairs(rsTask task, NIResourceIDPair[] pairs) {
		// A null pair array writes two empty arrays; sources[i] and targets[i] always come from
		// the same pair.
		int count = pairs == null ? 0 : pairs.length;
		String[] sources = new String[count];
		String[] targets = new String[count];
		for (int i = 0; i < count; i++) {
			sources[i] = resourceName(pairs[i].getSource());
			targets[i] = resourceName(pairs[i].getTarget());
		}
		task.updateResourcePairs(sources, targets);
	}

	/**
	 * Names a resource as the copy-services server does: serial.lss or serial.lss.volume.
	 */
	String resourceName(NIResourceID resource) {
		if (resource instanceof NIVolumeID) {
			NIVolumeID volume = (NIVolumeID) resource;
			// Example: volume 3 in LSS 17 of a unit with sequence S is written as S followed by
			// ".17.3". Numbers are joined in decimal. A null resource, or one that is neither a
			// volume nor an LSS, gives null.
			return resourceName(volume.getLSS()) + "." + volume.getVolNumber();
		}
		if (resource instanceof NILSSID) {
			NILSSID lss = (NILSSID) resource;
			return lss.getESS().getSequence() + "." + lss.getLSSNumber();
		}
		return null;
	}

	/**
	 * Schedules a task on the copy-services server and waits for its completion.
	 *
	 * @return true if the task completed successfully
	 * @throws rsTaskManagerScheduleException if the server refuses the task
	 * @throws NIServerException if the completion is unknown or does not arrive in time
	 */
	public boolean process(rsTask task) throws rsTaskManagerScheduleException, NIServerException {
		String taskName = task.getName();
		logger.trace("processing task " + taskName);
		try {
			getTaskManager().scheduleTask(task);
		} catch (SystemException e) {
			logger.throwable(e);
			// A CORBA system exception leaves it open whether the server took the task, hence
			// COMPLETED_MAYBE. A refusal, rsTaskManagerScheduleException, goes to the caller
			// instead.
			throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
		}
		// Blocks until the monitor reports the completion for this task's name.
		return new NITaskCompletionHandler(taskMonitor, taskName).getTaskCompletion();
	}

	/**
	 * Converts a completed task to the result type of its task type: asynchronous PPRC (15, 16),
	 * XDC (21 to 23), session (13, 14) or a plain result.
	 *
	 * @param completed true if the task completed successfully
	 */
	public NIResult convertTaskCompletionToResult(rsTask task, boolean completed) {
		long code = task.getCompletionCode();
		// Success needs both a completion and a zero code. A task that did not complete but
		// reported 0 gets REASON_FAILURE, so a failed result never carries 0. A nonzero code is
		// kept whether or not the task completed.
		return toResult(task.getType(), completed && code == 0, completed || code != 0 ? code : NIResult.REASON_FAILURE);
	}

	/**
	 * Converts a refused task to a failed result of the refused task's type.
	 */
	public NIResult convertExceptionToResult(rsTaskManagerScheduleException exception) {
		logger.error("task refused: " + exception.getMessage());
		// The result takes the refused task's type and the server's error code.
		return toResult(exception.taskType, false, exception.errorCode);
	}

	/**
	 * Builds the result type that belongs to a task type.
	 */
	private NIResult toResult(int taskType, boolean success, long code) {
		switch (taskType) {
			case 13:
			case 14:
				return new NISessionResultImpl(success, code);
			case 15:
			case 16:
				return new NIAsyncPPRCResultImpl(success, code);
			case 21:
			case 22:
			case 23:
				return new NIXDCResultImpl(success, code);
			default:
				return new NIResultImpl(success, code);
		}
	}

	/**
	 * Converts a completed XDC increment query.
	 */
	public NIResult convertXDCIncrQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIXDCIncrementStatusImpl(task.getResultData(), queryCode(task, completed));
	}

	/**
	 * Converts a completed XDC out-of-sync query.
	 */
	public NIResult convertXDCOOSQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIXDCOutOfSyncStatusImpl(task.getResultData(), queryCode(task, completed));
	}

	/**
	 * Converts a completed XDC session query.
	 */
	public NIResult convertXDCSessionQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIXDCSessionStatusImpl(task.getResultData(), queryCode(task, completed));
	}

	/**
	 * Converts a completed asynchronous PPRC query.
	 */
	public NIResult convertAsyncPPRCQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIAsyncPPRCStatusImpl(task.getResultData(), queryCode(task, completed));
	}

	/**
	 * Processes a task and converts its completion to the result of its type; a refused task
	 * gives a failed result.
	 *
	 * @throws NIServerException if the completion is unknown or does not arrive in time
	 */
	public NIResult processTask(rsTask task) throws NIServerException {
		try {
			return convertTaskCompletionToResult(task, process(task));
		} catch (rsTaskManagerScheduleException e) {
			return convertExceptionToResult(e);
		}
	}

	/**
	 * Processes a copy action and converts its completion to a result for each of its pairs, from
	 * the reason code the task gave for the pair, or from its completion code when it gave none.
	 * A refused action gives a failed result for each pair.
	 *
	 * @throws NIServerException if the completion is unknown or does not arrive in time
	 */
	public NICopyResult[] processCopyTask(rsTask task, NIResourceIDPair[] pairs) throws NIServerException {
		// Starts empty so that a refused task, which leaves no data, falls back to the refusal's
		// error code for every pair.
		int[] codes = new int[0];
		long code;
		try {
			code = queryCode(task, process(task));
			codes = task.getResultData();
		} catch (rsTaskManagerScheduleException e) {
			logger.error("task refused: " + e.getMessage());
			code = e.errorCode;
		}
		NICopyResult[] results = new NICopyResult[pairs.length];
		for (int i = 0; i < pairs.length; i++) {
			// Per-pair codes are used only when the task returned exactly one code per pair;
			// otherwise every pair gets the task's overall code. Example: three pairs with data
			// {0, 5, 0} give success, failure with 5, success, while two values for three pairs
			// give all three the overall code. When per-pair codes are present, the overall code
			// is not consulted.
			long pairCode = codes.length == pairs.length ? codes[i] : code;
			results[i] = new NICopyResultImpl(pairs[i], pairCode == 0, pairCode);
		}
		return results;
	}

	/**
	 * Processes a query task.
	 *
	 * @return the data of the query
	 * @throws NIServerException if the server refuses or fails the query
	 */
	public int[] processQueryTask(rsTask task) throws NIServerException {
		long code;
		try {
			code = queryCode(task, process(task));
		} catch (rsTaskManagerScheduleException e) {
			logger.error("task refused: " + e.getMessage());
			code = e.errorCode;
		}
		if (code != 0) {
			logger.error("query failed, reason code " + code);
			// Refusals reach this check too, so both are reported the same way, with the code in
			// hexadecimal.
			throw new NICopyServicesServerException(NIServerException.COMPLETED_NO, "copy services reason code 0x" + Long.toHexString(code));
		}
		return task.getResultData();
	}

	/**
	 * Translates option objects into the server's option codes; classes not in the table add none.
	 *
	 * @param optionTable the option code of each option class
	 */
	public wbCsTaskOptions convertOptions(Hashtable optionTable, NIOption[] niOptions) {
		wbCsTaskOptions outputOptions = new wbCsTaskOptions();
		for (int i = 0; i < niOptions.length; i++) {
			// The lookup is by exact class, so a subclass of a mapped option class finds no entry.
			// niOptions must not be null; callers with no options pass an empty array.
			Integer op = (Integer) optionTable.get(niOptions[i].getClass());
			if (op != null) {
				outputOptions.setOption(op.intValue());
			}
		}
		return outputOptions;
	}

	/**
	 * Converts the records of a FlashCopy relationship query. Their kind values are the flags (1
	 * persistent, 2 record changes, 4 established with background copy, 8 background copy active,
	 * 16 target write inhibited, 32 revertible, 64 source write inhibited), the sequence number,
	 * when created, when synced, and the tracks left to copy.
	 *
	 * @param ess the storage unit of the relationships
	 */
	public NIRelationship[] convertFlashCopyQueryDataToResult(int[] data, NIESSID ess) {
		// Each record is 11 ints, six for the volume pair and five kind values. Integer division
		// drops a trailing partial record, so 25 ints give two relationships.
		NIRelationship[] relationships = new NIRelationship[data.length / 11];
		for (int i = 0; i < relationships.length; i++) {
			int at = i * 11;
			int flags = data[at + 6];
			NIFlashCopyAttributeImpl attribute = new NIFlashCopyAttributeImpl((flags & 1) != 0, (flags & 2) != 0,
				(flags & 4) != 0, (flags & 8) != 0, (flags & 16) != 0, date(data[at + 8]), date(data[at + 9]), true,
				(flags & 32) != 0, (flags & 64) != 0, data[at + 7]);
			relationships[i] = new NIRelationshipImpl(volumePair(data, at, ess), attribute);
		}
		return relationships;
	}

	/**
	 * Converts the records of a PPRC relationship query. Their kind values are the flags (1
	 * extended distance, 2 synchronous, 4 secondary read enabled, 16 source cascading, 32 target
	 * cascading), the state, the suspend reason, when suspended, and the tracks out of sync.
	 *
	 * @param ess the storage unit of the relationships
	 */
	public NIRelationship[] convertPPRCQueryDataToResult(int[] data, NIESSID ess) {
		NIRelationship[] relationships = new NIRelationship[data.length / 11];
		for (int i = 0; i < relationships.length; i++) {
			int at = i * 11;
			int flags = data[at + 6];
			// A state other than full duplex, copy pending or suspended sets none of the three
			// state flags.
			int state = data[at + 7];
			NIPPRCAttributeImpl attribute = new NIPPRCAttributeImpl((flags & 1) != 0, (flags & 2) != 0,
				state == NIPPRCAttribute.STATE_FULL_DUPLEX, state == NIPPRCAttribute.STATE_COPY_PENDING, false, false,
				state == NIPPRCAttribute.STATE_SUSPENDED, false, (flags & 4) != 0,
				(flags & 16) != 0 ? NIPPRCAttribute.TRUE : NIPPRCAttribute.FALSE,
				(flags & 32) != 0 ? NIPPRCAttribute.TRUE : NIPPRCAttribute.FALSE, true, data[at + 8], date(data[at + 9]), false);
			relationships[i] = new NIRelationshipImpl(volumePair(data, at, ess), attribute);
		}
		return relationships;
	}

	/**
	 * Builds the volume pair at the head of a relationship record.
	 */
	private NIResourceIDPair volumePair(int[] data, int at, NIESSID ess) {
		return new NIResourceIDPair(new NIVolumeID(new NILSSID(ess, data[at], data[at + 1]), data[at + 2]),
			new NIVolumeID(new NILSSID(ess, data[at + 3], data[at + 4]), data[at + 5]));
	}

	/**
	 * @param seconds seconds since 1970 as an unsigned int, or 0 for none
	 */
	private Date date(int seconds) {
		// The mask reads the int as unsigned, so values past 2^31 - 1 seconds do not turn into
		// negative times before 1970. The product is a long and cannot overflow for any 32-bit
		// value.
		return seconds == 0 ? null : new Date((seconds & 0xFFFFFFFFL) * 1000);
	}

	/**
	 * @return the storage unit of the first pair's source, a volume or an LSS, on which query
	 *         results are reported; null if there are no pairs
	 */
	public NIESSID getESS(NIResourceIDPair[] pairs) {
		if (pairs.length == 0) {
			return null;
		}
		NIResourceID source = pairs[0].getSource();
		// Every relationship of the query is placed on this one unit, so pairs on several units
		// are all reported on the first source's unit.
		return source instanceof NIVolumeID ? ((NIVolumeID) source).getLSS().getESS() : ((NILSSID) source).getESS();
	}

	/**
	 * Converts the track counts of an out-of-sync query, one for each pair.
	 */
	public long[] convertOutOfSyncQueryDataToResult(int[] data) {
		long[] tracks = new long[data.length];
		for (int i = 0; i < data.length; i++) {
			tracks[i] = data[i];
		}
		return tracks;
	}

	/**
	 * Converts the ESCON candidate connections, each a local and an attached port, from one LSS to
	 * another. The attached logical address is the target LSS.
	 */
	public NIESCONCandidateConnection[] convertESCONCandidateQueryDataToResult(int[] data, NILSSID sourceLSS, NILSSID targetLSS) {
		NIESCONCandidateConnection[] connections = new NIESCONCandidateConnection[data.length / 2];
		for (int i = 0; i < connections.length; i++) {
			connections[i] = new NIESCONDirectCandidateConnectionImpl(new NIESCONPortID(sourceLSS.getESS(), data[2 * i]),
				new NIESCONPortID(targetLSS.getESS(), data[2 * i + 1]), (byte) targetLSS.getLSSNumber());
		}
		return connections;
	}

	/**
	 * Converts the FCP candidate connections, each a local and an attached port, from one LSS to
	 * another.
	 */
	public NIFCPCandidateConnection[] convertFCPCandidateQueryDataToResult(int[] data, NILSSID sourceLSS, NILSSID targetLSS) {
		NIFCPCandidateConnection[] connections = new NIFCPCandidateConnection[data.length / 2];
		for (int i = 0; i < connections.length; i++) {
			connections[i] = new NIFCPCandidateConnectionImpl(new NIFCPPortID(sourceLSS.getESS(), data[2 * i]),
				new NIFCPPortID(targetLSS.getESS(), data[2 * i + 1]));
		}
		return connections;
	}

	/**
	 * Converts the records of a path query: source LSS and SSID, target LSS and SSID, 1 for an FCP
	 * path or 0 for ESCON, local port, attached port, path state.
	 *
	 * @param ess the storage unit of the paths
	 */
	public NILogicalPPRCPath[] convertPathQueryDataToResult(int[] data, NIESSID ess) {
		// Each record is 8 ints; a trailing partial record is dropped.
		NILogicalPPRCPath[] paths = new NILogicalPPRCPath[data.length / 8];
		for (int i = 0; i < paths.length; i++) {
			int at = i * 8;
			// Only the value 1 marks FCP; any other value is taken as ESCON. Both the local and
			// the attached port are placed on the given unit.
			boolean fcp = data[at + 4] == 1;
			NIHostPortID local = fcp ? new NIFCPPortID(ess, data[at + 5]) : new NIESCONPortID(ess, data[at + 5]);
			NIHostPortID attached = fcp ? new NIFCPPortID(ess, data[at + 6]) : new NIESCONPortID(ess, data[at + 6]);
			paths[i] = new NILogicalPPRCPathImpl(new NILSSID(ess, data[at], data[at + 1]), data[at + 2], data[at + 3],
				ess.getSequence(), local, attached, data[at + 7]);
		}
		return paths;
	}

	/**
	 * Converts a consistency group setting: heavy mode (1 or 0) and timeout.
	 */
	public NIConsistencyGroupAttribute convertConsistencyGroupQueryDataToResult(int[] data, NILSSID lssID) {
		// data[0] is read as heavy mode and data[1] as the timeout, so the data must hold at least
		// two ints.
		return new NIPPRCConsistencyGroupAttributeImpl(lssID, data[1], data[0] == 1, true);
	}

	/**
	 * @return 0 for a successful query, otherwise its reason code
	 */
	private long queryCode(rsTask task, boolean completed) {
		long code = task.getCompletionCode();
		// Same rule as convertTaskCompletionToResult: 0 only for a completed task with code 0, and
		// a failure that reported 0 becomes REASON_FAILURE.
		return completed || code != 0 ? code : NIResult.REASON_FAILURE;
	}

	/**
	 * Finds the storage unit that an NI storage server identifier names, by its sequence.
	 *
	 * @throws NIServerException if no identifier is given or the unit is unknown
	 */
	public rsPhysicalControlUnitOperations getPCU(NIESSID host) throws NIServerException {
		if (host == null) {
			// A missing identifier is a parameter error, kept apart from the not-found error for
			// an unknown unit.
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, host, "no storage server given");
		}
		rsPhysicalControlUnitOperations[] units = getPhysicalControlUnits();
		for (int i = 0; i < units.length; i++) {
			// Units are matched by comparing their serial number with the identifier's sequence;
			// the first match wins.
			if (units[i].getSerialNumber().equals(host.getSequence())) {
				return units[i];
			}
		}
		logger.error("storage server not found: " + host);
		throw new NIResourceNotFoundServerException(NIServerException.COMPLETED_NO, host);
	}

	/**
	 * @return the storage units of the copy-services server
	 * @throws NIServerException if the copy-services server is not connected
	 */
	public rsPhysicalControlUnitOperations[] getPhysicalControlUnits() throws NIServerException {
		rsVSServer server = connection.getServer();
		if (server == null) {
			throw new NICopyServicesServerException(NIServerException.COMPLETED_NO, "copy services server not connected");
		}
		return server.getPhysicalControlUnits();
	}

	/**
	 * Finds a volume through its storage unit and LSS.
	 *
	 * @throws NIServerException if the unit, the LSS or the volume is unknown
	 */
	public rsVolumeOperations getVolume(NIVolumeID volumeID) throws NIServerException {
		rsLogicalControlUnitOperations lcu = getPCU(volumeID.getLSS().getESS()).getLogicalControlUnit(volumeID.getLSS().getLSSNumber());
		// An unknown LSS falls through to the same not-found error as an unknown volume.
		if (lcu != null) {
			rsVolume[] volumes = lcu.getVolumeRefs();
			for (int i = 0; i < volumes.length; i++) {
				if (volumes[i].getVolumeNumber() == volumeID.getVolNumber()) {
					return volumes[i];
				}
			}
		}
		logger.error("volume not found: " + volumeID);
		throw new NIResourceNotFoundServerException(NIServerException.COMPLETED_NO, volumeID);
	}
}
