/*
 * Each call turns the consistency-group requests of the NI interface into one copy-services task.
 * It validates the LSS, borrows a task from the pool held by the shared utilities, and sets the
 * task's type and LSS. The utilities then run the task, and a finally block returns it to the
 * pool. The query converts the raw int data the utilities return into a result. The set call also
 * sends one timer value and at most one task option.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

import rsCopyServices.rsTask;
import rsCopyServices.wbCsTaskOptions;

/**
 * Sets (task 46) and queries (task 47) the consistency-group setting of an LSS on the
 * copy-services server: its timeout, and whether it runs in critical heavy mode.
 */
public class NICopyServerCopyCommonService implements NICopyCommonService {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServerCopyCommonService.class);

	/**
	 * The option code of heavy mode.
	 */
	private static final int HEAVY_MODE = 170;

	private NICopyServerUtilities utility = null;

	private NICopyServicesTaskPool taskPool = null;

	/**
	 * @param utility the utilities; their pool is read once here
	 */
	public NICopyServerCopyCommonService(NICopyServerUtilities utility) {
		this.utility = utility;
		// Both methods borrow their tasks from this pool, so every call on this service shares the
		// tasks of the one pool.
		this.taskPool = utility.getPool();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NICopyCommonService#queryConsistencyGroupSetting(com.ibm.storage.ess.ni.identifiers.NILSSID)
	 */
	public NIConsistencyGroupAttribute queryConsistencyGroupSetting(NILSSID lssid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryConsistencyGroupSetting");
		validate(lssid);
		utility.getTaskManager();
		rsTask task = null;
		int[] data = null;
		try {
			task = taskPool.getTask();
			task.updateType2(47);
			// The setting belongs to the LSS as a whole, so the task carries no volume pairs, only
			// an empty array.
			utility.updateCopyTask(task, lssid, new NIResourceIDPair[0]);
			data = utility.processQueryTask(task);
		} finally {
			// Runs even when building or processing the task throws, so a failed query does not
			// keep a task out of the pool.
			taskPool.releaseTask(task);
		}
		// The raw data was already copied out of the task, so it is converted after the task has
		// gone back to the pool.
		return utility.convertConsistencyGroupQueryDataToResult(data, lssid);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NICopyCommonService#setConsistencyGroupAttribute(com.ibm.storage.ess.ni.identifiers.NILSSID, boolean, long)
	 */
	public NIResult setConsistencyGroupAttribute(NILSSID lssid, boolean timeoutEnable, long timeoutValue)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin setConsistencyGroupAttribute");
		validate(lssid);
		// Keeps the value within int range, so the later (int) cast cannot wrap. For example,
		// 3000000000 exceeds 2147483647 and is rejected here before any task is borrowed, while 0
		// passes.
		if (timeoutValue < 0 || timeoutValue > Integer.MAX_VALUE) {
			logger.error("Invalid timeout " + timeoutValue);
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, new Long(timeoutValue), "invalid timeout");
		}
		utility.getTaskManager();
		rsTask task = null;
		NIResult result = null;
		try {
			task = taskPool.getTask();
			task.updateType2(46);
			utility.updateCopyTask(task, lssid, new NIResourceIDPair[0]);
			// The action passes the heavy-mode flag of the consistency group in timeoutEnable.
			wbCsTaskOptions options = new wbCsTaskOptions();
			// When the flag is false, no option is set, and the task goes out with whatever
			// options an empty wbCsTaskOptions yields.
			if (timeoutEnable) {
				options.setOption(HEAVY_MODE);
			}
			task.updateTaskOptions(options.getOptions());
			// The single timer slot carries the timeout, already checked to fit an int.
			task.updateTimers(new int[] {(int) timeoutValue});
			result = utility.processTask(task);
		} finally {
			taskPool.releaseTask(task);
		}
		return result;
	}

	/**
	 * Checks the LSS.
	 */
	private void validate(NILSSID lssid) throws NIServerException {
		if (!lssid.isValid()) {
			logger.warning("invalid LSS specified: " + lssid, "NICopyServerCopyCommonService", "validate", null);
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lssid, "invalid lss");
		}
	}
}
