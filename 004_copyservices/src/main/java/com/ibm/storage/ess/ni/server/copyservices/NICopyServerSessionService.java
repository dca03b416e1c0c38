/*
 * Sends session operations to the Copy Services Server as pooled rsTask objects. The three public
 * entry points validate the option array, then funnel into submitSessionTask with a task type (13
 * for the whole session, 14 for members) and either a volume list or a first/last range.
 * submitSessionTask checks the LSS and the volumes, borrows a task from the pool obtained from the
 * utilities, fills it in, translates the NISession options into numeric task options, and has the
 * utilities process it. A completion or a schedule exception becomes an NISessionResultImpl, and
 * the task is returned to the pool on every path.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.results.NISessionResultImpl;
import com.ibm.storage.ess.ni.services.NISessionService;

import rsCopyServices.rsTask;
import rsCopyServices.rsTaskManagerPackage.rsTaskManagerScheduleException;
import rsCopyServices.wbCsTaskOptions;

/**
 * Provides the ability to send the various session operations to the Host
 * System via the Copy Services Server.
 *
 */
public class NICopyServerSessionService implements NISessionService {
	
	/**
	 * The factory is given NICopyServerFlashCopyService.class, so log records from this service
	 * appear under that class's logger.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NICopyServerFlashCopyService.class);

	/**
	 * A reference to a utility class that contains all of the generic
	 * functionality shared between the NICopy Server.
	 */
	private NICopyServerUtilities utility = null;

	/**
	 * Hold a local reference to the task pool.
	 */
	private NICopyServicesTaskPool taskPool;

	/**
	 * Constructor for the NICopyServerSessionService.
	 *
	 * @param utilities
	 *            The utility belt for the NICopy Server.
	 */
	public NICopyServerSessionService(NICopyServerUtilities utilities) {
		super();
		this.utility = utilities;
		// The pool is read once here and reused by every submitSessionTask call, so the utilities
		// must already hold their pool when this constructor runs.
		taskPool = utilities.getPool();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NISessionService#manageSession(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NISessionID, com.ibm.storage.ess.ni.option.NISession[])
	 */
	public NISessionResult manageSession(NILSSID lssID,
										 NISessionID sessionID,
										 NISession[] option)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException {

		logger.trace("Begin manageSession");

		// validate the options.
		if (!NISession.validate(option)) {
			logger.error("Invalid option parameters");
			// COMPLETED_NO tells the caller that nothing reached the server, because the check
			// runs before any task is borrowed.
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, option);
		}

		// Call the internal manage session method.
		NISessionResult returnValue = null;
		try {

			// The one-element array defaults to {0}, so submitSessionTask takes the list branch
			// and range-checks that single entry, and the -1 range arguments are never examined.
			returnValue = this.submitSessionTask(lssID, sessionID, new int[ 1 ], -1, -1, option, 13);
		} catch (Exception e) {
			logger.throwable(e);

			// Every exception is rewrapped here, including an NIParameterInvalidServerException
			// for a bad LSS or volume, so callers see only COMPLETED_MAYBE.
			throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
		}

		return returnValue;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NISessionService#manageMemberSession(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NISessionID, int[], com.ibm.storage.ess.ni.option.NISession[])
	 */
	public NISessionResult manageMemberSession(NILSSID lssID,
											   NISessionID sessionID,
											   int[] volumeList,
											   NISession[] option)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException {

		logger.trace("Begin manageMemberSession with volume list");

		// validate the options.
		if (!NISession.validate(option)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, option);
		}
		// call the internal manage session member method.
		NISessionResult returnValue = null;

		try {
			// A non-null volumeList means the -1 range is ignored. If a caller passes null, the
			// range branch checks -1 against the volume limits instead.
			returnValue = this.submitSessionTask(lssID, sessionID, volumeList, -1, -1, option, 14);
		} catch (Exception e) {
			e.printStackTrace();
			// As in manageSession, any failure, including a parameter error, surfaces as
			// COMPLETED_MAYBE.
			throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
		}

		return returnValue;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NISessionService#manageMemberSession(com.ibm.storage.ess.ni.identifiers.NILSSID, com.ibm.storage.ess.ni.identifiers.NISessionID, int, int, com.ibm.storage.ess.ni.option.NISession[])
	 */
	public NISessionResult manageMemberSession(NILSSID lssID,
											   NISessionID sessionID,
											   int firstVolume,
											   int lastVolume,
											   NISession[] option)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException {

		logger.trace("Begin manageMemberSession with volume range");

		// validate the options.
		if (!NISession.validate(option)) {
			logger.error("Invalid option parameters");
			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, option);
		}
		// call the internal manage session member method.
		NISessionResult returnValue = null;
		try {
			// Passing null for the list selects the range branch. Each end is checked on its own,
			// and nothing requires firstVolume <= lastVolume.
			returnValue = this.submitSessionTask(lssID, sessionID, null, firstVolume, lastVolume, option, 14);
		} catch (Exception e) {
			e.printStackTrace();
			throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
		}
		return returnValue;
	}

	/**
	 * Requires a non-null lssID, because isValid is called on it before any other check. taskType
	 * is written to the task unchanged, and the volume arguments pass to updateSessionTask as
	 * given once they are validated.
	 */
	private NISessionResult submitSessionTask(
											  NILSSID lssID,
											  NISessionID sessionID,
											  int[] volumeList,
											  int firstVolume,
											  int lastVolume,
											  NISession[] options, 
											  int taskType)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException {

		boolean processed = false;
		NISessionResultImpl resultValue;
		rsTask sessionTask = null;
		
		// Check all the parameters.
		if (!lssID.isValid()) {
			logger.warning(
							"Invalid LSS specified: " + lssID,
							"NICopyServerSessionService",
							"submitSessionTask", null);

			throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lssID);
		}

		// Check the rest of the parameters
		volumes : {
			if (volumeList != null) {
				// List based.
				for (int index = 0; index < volumeList.length; index++) {
					// The first out-of-range entry aborts the whole request. An empty array
					// passes, since the loop body never runs.
					if (volumeList[ index ] > NIVolumeID.MAX_VOL_NUMBER || volumeList[ index ] < NIVolumeID.MIN_VOL_NUMBER) {
						logger.warning(
										"Invalid volume number specified: "
										+ volumeList[ index ],
										"NICopyServerSessionService",
										"submitSessionTask", null);

						throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, new Integer(volumeList[ index ]), "invalid volume number in array");
					}
				}
			} else {
				// Check the range based parameters.
				if (firstVolume > NIVolumeID.MAX_VOL_NUMBER || firstVolume < NIVolumeID.MIN_VOL_NUMBER) {
					logger.warning(
									"Invalid volume number specified: "
									+ firstVolume,
									"NICopyServerSessionService",
									"submitSessionTask", null);

					throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, new Integer(firstVolume), "first volume number invalid");
				}

				if (lastVolume > NIVolumeID.MAX_VOL_NUMBER || lastVolume < NIVolumeID.MIN_VOL_NUMBER) {
					logger.warning(
									"Invalid volume number specified: "
									+ lastVolume,
									"NICopyServerSessionService",
									"submitSessionTask", null);

					throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, new Integer(lastVolume), "last volume number invalid");
				}
			}
		}

		// Get the task manager.
		this.utility.getTaskManager();

		// Make sure we release this task.
		
		try {
	
			// From here on the finally block returns the task to the pool, whether processing
			// succeeds, fails or throws.
			sessionTask = this.taskPool.getTask();
	
			// fill in the information.
			sessionTask.updateType2(taskType);
			this.utility.updateSessionTask(sessionTask, lssID, sessionID, volumeList, firstVolume, lastVolume);
			sessionTask.updateTaskOptions(this.convertSessionOptions(options).getOptions());
	
			// now process it.
			try {
	
				// The boolean from process is passed along with the task, so the conversion can
				// combine the processed flag with what the task holds after it runs.
				processed = this.utility.process(sessionTask);
	
				logger.trace("task processed successfully");
				NIResult result = this.utility.convertTaskCompletionToResult(
																			 sessionTask, processed);
	
				resultValue = new NISessionResultImpl(result.isSuccessful(), result.getCode());
	
			} catch (rsTaskManagerScheduleException taskException) {
	
				logger.trace("task processed unsuccessfully");
				NIResult result = this.utility.convertExceptionToResult(taskException);
	
				resultValue = new NISessionResultImpl(result.isSuccessful(), result.getCode());
			}
		}
		finally {
			// Releasing in finally keeps pool tasks from leaking when an exception escapes
			// processing.
			this.taskPool.releaseTask(sessionTask);
		}

		return resultValue;
	}

	/**
	 * Convert a session option to a rsTaskOption list.
	 *
	 * @param option
	 *            The NISession list of options.
	 *
	 * @return The rsTaskOption list.
	 */
	private wbCsTaskOptions convertSessionOptions(NISession[] option) {

		// Each recognised NISession subclass maps to one code: Open 45, Close 46, MemberAdd 47,
		// MemberRemove 48. Other subclasses are skipped. A null array yields an empty option set,
		// and a repeated option sets the same code again. For example, [NISessionOpen,
		// NISessionMemberAdd] sets 45 and 47.
		wbCsTaskOptions outList = new wbCsTaskOptions();

		if (option != null) {
			for (int index = 0; index < option.length; index++) {
				if (option[ index ] instanceof NISessionOpen) {
					outList.setOption(45);

				} else if (option[ index ] instanceof NISessionClose) {
					outList.setOption(46);

				} else if (option[ index ] instanceof NISessionMemberAdd) {
					outList.setOption(47);

				} else if (option[ index ] instanceof NISessionMemberRemove) {
					outList.setOption(48);
				}
			}

			return outList;
		} else {
			return outList;
		}

	}

}
