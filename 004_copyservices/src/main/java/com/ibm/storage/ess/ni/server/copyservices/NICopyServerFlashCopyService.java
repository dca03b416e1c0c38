/*
 * Turns the FlashCopy calls of the NI interface into copy-services tasks. Actions first check
 * their option combination, then go through submitCopyTask. It validates the LSS and pairs,
 * borrows a task from the pool, and fills in its type, LSS, pairs and the option codes found in
 * optionTable. Queries go through submitQueryTask, which does the same with no LSS and no options
 * and returns the raw int data. The utilities then convert that data together with the ESS taken
 * from the pairs. Every borrowed task goes back to the pool in a finally block.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAcceleratedDestage;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishIncrement;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitSourceWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRevertible;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishSpecifySourceOnly;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawCommit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawInitiateBackground;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawRevert;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawSpecifySourceOnly;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawTargetIssue;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Hashtable;

import rsCopyServices.rsTask;

/**
 * Sends the FlashCopy operations and queries to the copy-services server as tasks: establish (24),
 * withdraw (25), ending consistency-group long busy (26), the relationship queries of pairs (27),
 * of volumes (28) and of a volume range (29), out-of-sync tracks (30) and the target indicator
 * (31). Actions return a result for each pair; a query that the server fails throws.
 */
public class NICopyServerFlashCopyService implements NIFlashCopyService {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServerFlashCopyService.class);

	private NICopyServerUtilities utility = null;

	/**
	 * Maps an option class to its server option code. It is filled once in the constructor and
	 * only read after that.
	 */
	private Hashtable optionTable = new Hashtable();

	/**
	 * Taken from the utilities once, in the constructor. Every action and query borrows from and
	 * returns to this one pool.
	 */
	private NICopyServicesTaskPool taskPool = null;

	/**
	 * @param utility the utilities; their pool is read once here
	 */
	public NICopyServerFlashCopyService(NICopyServerUtilities utility) {
		this.utility = utility;
		this.taskPool = utility.getPool();
		// Must run before any establish or withdraw, since submitCopyTask converts options by
		// looking their classes up in this table.
		createOptionHashtable();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#establish(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIFlashCopyEstablish[])
	 */
	public NICopyResult[] establish(NIResourceIDPair[] pair, NIFlashCopyEstablish[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin establish");
		// A null LSS makes validate skip the LSS check, and the task is built without one.
		return establishOverPPRCLink(null, pair, options);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#establishOverPPRCLink(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIFlashCopyEstablish[])
	 */
	public NICopyResult[] establishOverPPRCLink(NILSSID lssid, NIResourceIDPair[] pair,
		NIFlashCopyEstablish[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin establishOverPPRCLink");
		// The option combination is checked before the pairs. An invalid combination throws before
		// any task is borrowed.
		if (!NIFlashCopyEstablish.validate(options)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, options);
		}
		return submitCopyTask(24, lssid, pair, options);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#withdraw(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw[])
	 */
	public NICopyResult[] withdraw(NIResourceIDPair[] pair, NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin withdraw");
		return withdrawOverPPRCLink(null, pair, options);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#withdrawOverPPRCLink(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw[])
	 */
	public NICopyResult[] withdrawOverPPRCLink(NILSSID lssid, NIResourceIDPair[] pair,
		NIFlashCopyWithdraw[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin withdrawOverPPRCLink");
		if (!NIFlashCopyWithdraw.validate(options)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, options);
		}
		// Takes the same path as establish, differing only in the task type and the withdraw
		// option codes.
		return submitCopyTask(25, lssid, pair, options);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#resetConsistencyGroupLongBusy(com.ibm.storage.ess.ni.identifiers.NILSSID[])
	 */
	public NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] lssids)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin resetConsistencyGroupLongBusy");
		// Each LSS becomes a pair with no second element. An empty lssids array submits a task
		// with zero pairs.
		NIResourceIDPair[] pairs = new NIResourceIDPair[lssids.length];
		for (int i = 0; i < lssids.length; i++) {
			pairs[i] = new NIResourceIDPair(lssids[i], null);
		}
		// No options and no sending LSS. With an empty NIOption array, convertOptions has nothing
		// to look up.
		return submitCopyTask(26, null, pairs, new NIOption[0]);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
	 */
	public NIRelationship[] queryRelationship(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryRelationship of pairs");
		// The same pairs feed both the task and getESS, so the converter receives data and ESS
		// that match each other.
		return utility.convertFlashCopyQueryDataToResult(submitQueryTask(27, pair), utility.getESS(pair));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#syncQueryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID[])
	 */
	public NIRelationship[] syncQueryRelationship(NIVolumeID[] volumes)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin syncQueryRelationship");
		// Each volume becomes a pair with no target, in the same order as the input array.
		NIResourceIDPair[] pairs = new NIResourceIDPair[volumes.length];
		for (int i = 0; i < volumes.length; i++) {
			pairs[i] = new NIResourceIDPair(volumes[i], null);
		}
		return utility.convertFlashCopyQueryDataToResult(submitQueryTask(28, pairs), utility.getESS(pairs));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public NIRelationship[] queryRelationship(NIVolumeID sourceID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryRelationship of a source");
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceID, null)};
		// A single source uses the same task type as the pair query, wrapped as one pair with no
		// target.
		return utility.convertFlashCopyQueryDataToResult(submitQueryTask(27, pairs), utility.getESS(pairs));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID, com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public NIRelationship[] queryRelationship(NIVolumeID sourceID, NIVolumeID targetID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryRelationship of a volume range");
		// Source and target go into one pair and bound the range that task type 29 queries, rather
		// than forming a copy pair.
		NIResourceIDPair[] pairs = {new NIResourceIDPair(sourceID, targetID)};
		return utility.convertFlashCopyQueryDataToResult(submitQueryTask(29, pairs), utility.getESS(pairs));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#queryOutOfSync(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
	 */
	public long[] queryOutOfSync(NIResourceIDPair[] pair)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin queryOutOfSync");
		// Unlike the relationship queries, no ESS is passed, because the out-of-sync converter
		// takes only the raw data.
		return utility.convertOutOfSyncQueryDataToResult(submitQueryTask(30, pair));
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIFlashCopyService#isTargetIndicatorSet(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public boolean isTargetIndicatorSet(NIVolumeID volumeID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin isTargetIndicatorSet");
		// Only the first data value is read, and only the value 1 counts as set. For example, data
		// {1} gives true, while {0} or {2} gives false.
		return submitQueryTask(31, new NIResourceIDPair[] {new NIResourceIDPair(volumeID, null)})[0] == 1;
	}

	/**
	 * Checks the pairs and, if given, the LSS that sends the task.
	 */
	private void validate(NILSSID lssid, NIResourceIDPair[] pairs) throws NIServerException {
		// A null LSS is allowed and skips this check. Queries and the plain establish and withdraw
		// pass null.
		if (lssid != null && !lssid.isValid()) {
			logger.warning("invalid LSS specified: " + lssid, "NICopyServerFlashCopyService", "validate", null);
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lssid, "invalid lss");
		}
		// Pairs are checked in order and the first invalid one throws. If pairs[1] is bad, the
		// exception names it and no task is borrowed.
		for (int i = 0; i < pairs.length; i++) {
			if (!pairs[i].isValid()) {
				logger.warning("invalid pair specified", "NICopyServerFlashCopyService", "validate", null);
				throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, pairs[i], "invalid pair");
			}
		}
	}

	/**
	 * Submits an action and returns a result for each pair. A refused task gives a failed result
	 * for each pair rather than an exception.
	 */
	private NICopyResult[] submitCopyTask(int taskType, NILSSID lssid, NIResourceIDPair[] pairs, NIOption[] options)
		throws NIServerException {

		validate(lssid, pairs);
		utility.getTaskManager();
		rsTask task = null;
		NICopyResult[] results = null;
		try {
			task = taskPool.getTask();
			task.updateType2(taskType);
			utility.updateCopyTask(task, lssid, pairs);
			// The table maps each option's class to its server code. Options whose combination was
			// rejected never reach this line, because the callers validate them first.
			task.updateTaskOptions(utility.convertOptions(optionTable, options).getOptions());
			// The pairs are passed again so that the utilities can build their results.
			results = utility.processCopyTask(task, pairs);
		} finally {
			// Returns the task even when building or processing it throws, so failures do not
			// drain the pool.
			taskPool.releaseTask(task);
		}
		return results;
	}

	/**
	 * Submits a query and returns its data.
	 *
	 * @throws NIServerException if the server refuses or fails the query
	 */
	private int[] submitQueryTask(int taskType, NIResourceIDPair[] pairs) throws NIServerException {
		validate(null, pairs);
		utility.getTaskManager();
		rsTask task = null;
		int[] data = null;
		try {
			task = taskPool.getTask();
			task.updateType2(taskType);
			// Queries never send an LSS, so only the pairs describe what is asked.
			utility.updateCopyTask(task, null, pairs);
			// Queries carry no options, so optionTable is not consulted on this path.
			task.updateTaskOptions(new int[0]);
			data = utility.processQueryTask(task);
		} finally {
			taskPool.releaseTask(task);
		}
		// The data is returned raw. Each public query picks its own converter, or, for the target
		// indicator, reads the first value directly.
		return data;
	}

	/**
	 * Maps the option classes to server task option codes.
	 */
	private void createOptionHashtable() {
		// Establish options map to codes 100 to 112 and withdraw options to 120 to 124. Because
		// the keys are classes, an option whose class is not listed here finds no code in
		// convertOptions.
		optionTable.put(NIFlashCopyEstablishPersistent.class, new Integer(100));
		optionTable.put(NIFlashCopyEstablishNoBackgroundCopy.class, new Integer(101));
		optionTable.put(NIFlashCopyEstablishRecordChanges.class, new Integer(102));
		optionTable.put(NIFlashCopyEstablishInhibitTargetWrites.class, new Integer(103));
		optionTable.put(NIFlashCopyEstablishInhibitSourceWrites.class, new Integer(104));
		optionTable.put(NIFlashCopyEstablishRevertible.class, new Integer(105));
		optionTable.put(NIFlashCopyEstablishIncrement.class, new Integer(106));
		optionTable.put(NIFlashCopyEstablishReverseRestore.class, new Integer(107));
		optionTable.put(NIFlashCopyEstablishFreezeConsistency.class, new Integer(108));
		optionTable.put(NIFlashCopyEstablishSpecifySourceOnly.class, new Integer(109));
		optionTable.put(NIFlashCopyEstablishAllowPPRCPrimary.class, new Integer(110));
		optionTable.put(NIFlashCopyEstablishDoNotPermitIfTargetOnline.class, new Integer(111));
		optionTable.put(NIFlashCopyEstablishAcceleratedDestage.class, new Integer(112));
		optionTable.put(NIFlashCopyWithdrawInitiateBackground.class, new Integer(120));
		optionTable.put(NIFlashCopyWithdrawTargetIssue.class, new Integer(121));
		optionTable.put(NIFlashCopyWithdrawCommit.class, new Integer(122));
		optionTable.put(NIFlashCopyWithdrawRevert.class, new Integer(123));
		optionTable.put(NIFlashCopyWithdrawSpecifySourceOnly.class, new Integer(124));
	}
}
