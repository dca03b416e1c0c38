package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCResultImpl;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.results.NISessionResultImpl;
import com.ibm.storage.ess.ni.results.NIXDCIncrementStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCOutOfSyncStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCResultImpl;
import com.ibm.storage.ess.ni.results.NIXDCSessionStatusImpl;

import org.omg.CORBA.SystemException;

import rsCopyServices.rsLogicalControlUnitOperations;
import rsCopyServices.rsPhysicalControlUnitOperations;
import rsCopyServices.rsTask;
import rsCopyServices.rsTaskManager;
import rsCopyServices.rsTaskManagerOperations;
import rsCopyServices.rsTaskManagerPackage.rsTaskManagerScheduleException;
import rsCopyServices.rsTaskOperations;
import rsCopyServices.rsVSServer;
import rsCopyServices.rsVolume;
import rsCopyServices.rsVolumeOperations;

/**
 * The functions shared by the copy-services services of the NI server: the task pool, filling
 * tasks from NI identifiers, processing a task on the copy-services server and waiting for its
 * completion, converting completions to NI results, and finding storage units and volumes.
 * <p>
 * Resources are written into tasks as serial.lss or serial.lss.volume, with the storage unit's
 * serial number (the NI sequence) and decimal numbers.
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
		if (taskManager == null) {
			logger.error("Copy services server not connected");
			throw new NICopyServicesServerException(2, "copy services server not connected");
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
		rsTaskOperations ops = (rsTaskOperations) task;
		ops.updateSession(sessionId.getSessionNumber());
		ops.updateResource(resourceName(masterLSSID));
		updatePairs(task, pairs);
		ops.updateTimers(useNewTimerValues ? new int[] {CGInterval, MirrorInterval, CGPauseTimeout} : new int[0]);
	}

	/**
	 * Fills an XDC task: its session and LSS and, when useNewTimerValues is true, its two intervals.
	 */
	public void updateXDCTask(rsTask task, NISessionID sessionId, NILSSID lssID, int globalCopyInterval,
							  int inBurstTransferInterval, boolean useNewTimerValues) {
		rsTaskOperations ops = (rsTaskOperations) task;
		ops.updateSession(sessionId.getSessionNumber());
		ops.updateResource(resourceName(lssID));
		ops.updateTimers(useNewTimerValues ? new int[] {globalCopyInterval, inBurstTransferInterval} : new int[0]);
	}

	/**
	 * Fills an XDC query task with its LSS and session.
	 */
	public void updateXDCQueryTask(rsTask task, NILSSID lssID, NISessionID sessionId) {
		((rsTaskOperations) task).updateSession(sessionId.getSessionNumber());
		((rsTaskOperations) task).updateResource(resourceName(lssID));
	}

	/**
	 * Fills an asynchronous PPRC query task with its LSS.
	 */
	public void updateAsyncPPRCQueryTask(rsTask task, NILSSID lssID) {
		((rsTaskOperations) task).updateResource(resourceName(lssID));
	}

	/**
	 * Fills a session task: its LSS, session and volumes, from the list when it is given and
	 * otherwise from the range first to last.
	 */
	public void updateSessionTask(rsTask task, NILSSID lssID, NISessionID sessionId, int[] volumes,
								  int firstVolume, int lastVolume) {
		if (volumes == null) {
			volumes = new int[Math.max(0, lastVolume - firstVolume + 1)];
			for (int i = 0; i < volumes.length; i++) {
				volumes[i] = firstVolume + i;
			}
		}
		rsTaskOperations ops = (rsTaskOperations) task;
		ops.updateSession(sessionId.getSessionNumber());
		ops.updateResource(resourceName(lssID));
		ops.updateVolumes(volumes);
	}

	/**
	 * Writes resource pairs into a task.
	 */
	void updatePairs(rsTask task, NIResourceIDPair[] pairs) {
		int count = pairs == null ? 0 : pairs.length;
		String[] sources = new String[count];
		String[] targets = new String[count];
		for (int i = 0; i < count; i++) {
			sources[i] = resourceName(pairs[i].getSource());
			targets[i] = resourceName(pairs[i].getTarget());
		}
		((rsTaskOperations) task).updateResourcePairs(sources, targets);
	}

	/**
	 * Names a resource as the copy-services server does: serial.lss or serial.lss.volume.
	 */
	String resourceName(NIResourceID resource) {
		if (resource instanceof NIVolumeID) {
			NIVolumeID volume = (NIVolumeID) resource;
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
		String taskName = ((rsTaskOperations) task).getName();
		logger.trace("processing task " + taskName);
		try {
			((rsTaskManagerOperations) getTaskManager()).scheduleTask(task);
		} catch (SystemException e) {
			logger.throwable(e);
			throw new NICopyServicesServerException(0);
		}
		return new NITaskCompletionHandler(taskMonitor, taskName).getTaskCompletion();
	}

	/**
	 * Converts a completed task to the result type of its task type: asynchronous PPRC (15, 16),
	 * XDC (21 to 23), session (13, 14) or a plain result.
	 *
	 * @param completed true if the task completed successfully
	 */
	public NIResult convertTaskCompletionToResult(rsTask task, boolean completed) {
		rsTaskOperations ops = (rsTaskOperations) task;
		long code = ops.getCompletionCode();
		return toResult(ops.getType(), completed && code == 0, completed || code != 0 ? code : NIResult.REASON_FAILURE);
	}

	/**
	 * Converts a refused task to a failed result of the refused task's type.
	 */
	public NIResult convertExceptionToResult(rsTaskManagerScheduleException exception) {
		logger.error("task refused: " + exception.getMessage());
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
		return new NIXDCIncrementStatusImpl(((rsTaskOperations) task).getResultData(), queryCode(task, completed));
	}

	/**
	 * Converts a completed XDC out-of-sync query.
	 */
	public NIResult convertXDCOOSQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIXDCOutOfSyncStatusImpl(((rsTaskOperations) task).getResultData(), queryCode(task, completed));
	}

	/**
	 * Converts a completed XDC session query.
	 */
	public NIResult convertXDCSessionQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIXDCSessionStatusImpl(((rsTaskOperations) task).getResultData(), queryCode(task, completed));
	}

	/**
	 * Converts a completed asynchronous PPRC query.
	 */
	public NIResult convertAsyncPPRCQueryTaskCompletionToResult(rsTask task, boolean completed) {
		return new NIAsyncPPRCStatusImpl(((rsTaskOperations) task).getResultData(), queryCode(task, completed));
	}

	/**
	 * @return 0 for a successful query, otherwise its reason code
	 */
	private long queryCode(rsTask task, boolean completed) {
		long code = ((rsTaskOperations) task).getCompletionCode();
		return completed || code != 0 ? code : NIResult.REASON_FAILURE;
	}

	/**
	 * Finds the storage unit that an NI storage server identifier names, by its sequence.
	 *
	 * @throws NIServerException if no identifier is given or the unit is unknown
	 */
	public rsPhysicalControlUnitOperations getPCU(NIESSID host) throws NIServerException {
		if (host == null) {
			throw new NIParameterInvalidServerException(2, host, "no storage server given");
		}
		rsVSServer server = connection.getServer();
		if (server == null) {
			throw new NICopyServicesServerException(2, "copy services server not connected");
		}
		rsPhysicalControlUnitOperations[] units = server.getPhysicalControlUnits();
		for (int i = 0; i < units.length; i++) {
			if (units[i].getSerialNumber().equals(host.getSequence())) {
				return units[i];
			}
		}
		logger.error("storage server not found: " + host);
		throw new NIResourceNotFoundServerException(2, host);
	}

	/**
	 * Finds a volume through its storage unit and LSS.
	 *
	 * @throws NIServerException if the unit, the LSS or the volume is unknown
	 */
	public rsVolumeOperations getVolume(NIVolumeID volumeID) throws NIServerException {
		rsLogicalControlUnitOperations lcu = getPCU(volumeID.getLSS().getESS()).getLogicalControlUnit(volumeID.getLSS().getLSSNumber());
		if (lcu != null) {
			rsVolume[] volumes = lcu.getVolumeRefs();
			for (int i = 0; i < volumes.length; i++) {
				if (volumes[i].getVolumeNumber() == volumeID.getVolNumber()) {
					return volumes[i];
				}
			}
		}
		logger.error("volume not found: " + volumeID);
		throw new NIResourceNotFoundServerException(2, volumeID);
	}
}
