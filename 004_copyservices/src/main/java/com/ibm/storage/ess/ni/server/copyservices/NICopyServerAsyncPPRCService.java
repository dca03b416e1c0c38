package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCSubordinate;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.NIXDC;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrCG;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrFLCBackground;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrLss;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrOOSBitmap;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSLss;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCIncrementStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCOutOfSyncStatusImpl;
import com.ibm.storage.ess.ni.results.NIXDCSessionStatusImpl;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

import java.util.Hashtable;

import rsCopyServices.rsTask;
import rsCopyServices.rsTaskManagerPackage.rsTaskManagerScheduleException;
import rsCopyServices.wbCsTaskOptions;

public class NICopyServerAsyncPPRCService implements NIAsyncPPRCService {

    private static final Logger logger = NILoggerFactory.getLogger(NICopyServerAsyncPPRCService.class);

    private NICopyServerUtilities utility = null;
    /**
     * This maps an option class to its server option code. It is filled once in the constructor
     * and only read after that.
     */
    private Hashtable optionTable = new Hashtable();
    private NICopyServicesTaskPool taskPool = null;

    /**
     * These values are request markers used only inside submitAsyncPPRCTask, where each one is
     * replaced by task type 16 and an option code. They must not equal any real task type passed
     * in by the other methods: 15, 21, 22, 23, 17, 18, 19 or 20.
     */
    private static final int PAUSE_TASK = 1;
    private static final int TERM_TASK = 2;
    private static final int FORCE_TERM_TASK = 3;

    /**
     * The option map is filled during construction, so convertOptions already has every mapping by
     * the time any service call can run. The task pool is taken from the utility object once and
     * kept for the lifetime of this service.
     */
    public NICopyServerAsyncPPRCService(NICopyServerUtilities utility){
        this.utility = utility;
        this.taskPool = utility.getPool();
        createOptionHashtable();
    }

    /**
	 * Starts an asynchronous PPRC mirroring session between a source and target LSS.  This
     * function is initiated from the source LSS and specific to a volume pair for which mirroring is
     * to be started.  A reference to the function result is returned.
     * More details are provided with the NIAsyncPPRCResult interface.
     * <p>
	 * @param sessionId - NISessionID : the user-assigned mirroring session label
	 * @param CGInterval - int : the mirroring consistency group interval time.
	 * @param MirrorInterval - int : the mirroring interval time for consistency.
	 * @param CGPauseTimeout - int : the consistency group timeout value.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @param lunPairs - NIResourceIDPair[] : an array of NIResourceIDPair elements specifying the source and target volume pair identifications.
     * @param lunAsyncOptions - NIAsyncPPRC[] : an array of NIAsyncPPRC elements specifying the asynchronous PPRC options.
	 * @return - NIAsyncPPRCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */
    public NIAsyncPPRCResult startAsyncPPRC( NISessionID sessionId, int CGInterval, int MirrorInterval, int CGPauseTimeout,
                                             NILSSID masterLSSID, NIResourceIDPair[] lunPairs, NIAsyncPPRC[] lunAsyncOptions)
                     throws NIServerException, NIUnsupportedException, NIUnavailableServerException {

        logger.trace("Begin startAsyncPPRC");

        // The caller's timer values are passed through and marked for use. By contrast, the resume
        // variant without timer arguments passes -1 for each timer and sets this flag to false.
        boolean useNewTimerValues = true;

        // Options are checked before any task is taken from the pool, so an invalid array never
        // uses up a pooled task. The first argument, 2, is the same value passed for every
        // invalid-parameter case in this class.
        if(!NIAsyncPPRC.validate(lunAsyncOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lunAsyncOptions);
        }
        // Start and the timed resume submit the same task type, 15, with identical arguments. Only
        // the log text tells the two calls apart.
        return submitAsyncPPRCTask(sessionId, CGInterval, MirrorInterval, CGPauseTimeout,
               masterLSSID, lunPairs, lunAsyncOptions, 15, useNewTimerValues);
    }


	/**
	 * Resume an asynchronous PPRC mirroring session between a source and target LSS.
     * This function is initiated from the source LSS and specific to a volume
     * pair for which mirroring is to be resumed.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the user-assigned mirroring session label
	 * @param CGInterval - int : the mirroring consistency group interval time.
	 * @param MirrorInterval - int : the mirroring interval time for consistency.
	 * @param CGPauseTimeout - int : the consistency group timeout value.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @param lunPairs - NIResourceIDPair[] : an array of NIResourceIDPair elements specifying the source and target volume pair identifications.
     * @param lunAsyncOptions - NIAsyncPPRC[] : an array of NIAsyncPPRC elements specifying the asynchronous PPRC options.
	 * @return - NIAsyncPPRCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */
    public NIAsyncPPRCResult resumeAsyncPPRC( NISessionID sessionId, int CGInterval, int MirrorInterval, int CGPauseTimeout,
                                             NILSSID masterLSSID, NIResourceIDPair[] lunPairs, NIAsyncPPRC[] lunAsyncOptions)
                     throws NIServerException, NIUnsupportedException, NIUnavailableServerException {

        logger.trace("Begin resumeAsyncPPRC with timer modification");

        boolean useNewTimerValues = true;

        if(!NIAsyncPPRC.validate(lunAsyncOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lunAsyncOptions);
        }
        return submitAsyncPPRCTask(sessionId, CGInterval, MirrorInterval, CGPauseTimeout,
               masterLSSID, lunPairs, lunAsyncOptions, 15, useNewTimerValues);
    }


   /**
	 * Resume an asynchronous PPRC mirroring session between a source and target LSS,
     * without modifying the timer values.
     * This function is initiated from the source LSS and specific to a volume
     * pair for which mirroring is to be resumed.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the user-assigned mirroring session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @param lunPairs - NIResourceIDPair[] : an array of NIResourceIDPair elements specifying the source and target volume pair identifications.
     * @param lunAsyncOptions - NIAsyncPPRC[] : an array of NIAsyncPPRC elements specifying the asynchronous PPRC options.
	 * @return - NIAsyncPPRCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */
    public NIAsyncPPRCResult resumeAsyncPPRC ( NISessionID sessionId,
                                             NILSSID masterLSSID, NIResourceIDPair[] lunPairs, NIAsyncPPRC[] lunAsyncOptions)
                     throws NIServerException, NIUnsupportedException, NIUnavailableServerException {

        logger.trace("Begin resumeAsyncPPRC without timer modification");

        boolean useNewTimerValues = false;

        if(!NIAsyncPPRC.validate(lunAsyncOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lunAsyncOptions);
        }
        // The -1 values fill the timer parameters only. Because useNewTimerValues is false,
        // updateAsyncPPRCTask is told not to apply them, so the session keeps its existing timer
        // settings. Task type 15 is the same one used by start and the timed resume.
        return submitAsyncPPRCTask(sessionId, -1, -1, -1,
               masterLSSID, lunPairs, lunAsyncOptions, 15, useNewTimerValues);
    }


    /**
	 * Pauses an asynchronous PPRC mirroring session between a source and target LSS.
     * This function is initiated from the source LSS and specific to a volume
     * pair for which mirroring is to be paused.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the user-assigned mirroring session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @param lunPairs - NIResourceIDPair[] : an array of NIResourceIDPair elements specifying the source and target volume pair identifications.
     * @param lunAsyncOptions - NIAsyncPPRC[] : an array of NIAsyncPPRC elements specifying the asynchronous PPRC options.
	 * @return - NIAsyncPPRCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIAsyncPPRCResult pauseAsyncPPRC( NISessionID sessionId, NILSSID masterLSSID,
	                                         NIResourceIDPair[] lunPairs,
                                             NIAsyncPPRC[] lunAsyncOptions)
                     throws NIServerException, NIUnsupportedException, NIUnavailableServerException {
        logger.trace("Begin pauseAsyncPPRC");

        boolean useNewTimerValues = false;

        if(!NIAsyncPPRC.validate(lunAsyncOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lunAsyncOptions);
        }

        // PAUSE_TASK is not a server task type. submitAsyncPPRCTask rewrites it to 16 and carries
        // the pause request as an option code instead.
        return submitAsyncPPRCTask(sessionId, -1, -1, -1,
                                   masterLSSID, lunPairs, lunAsyncOptions, PAUSE_TASK, useNewTimerValues);
    }

	/**
	 * Ends an asynchronous PPRC mirroring session between a source and target LSS.
     * This function is initiated from the source LSS and specific to a volume
     * pair for which mirroring is to be ended.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the user-assigned session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @param lunPairs - Array of NIResourceIDPair elements specifying
     * source and target volume pair identifications.
     * @param lunAsyncOptions - NIAsyncPPRC[] : an array of NIAsyncPPRC elements specifying the asynchronous PPRC options.
	 * @return - NIAsyncPPRCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIAsyncPPRCResult terminateAsyncPPRC ( NISessionID sessionId, NILSSID masterLSSID,
	                                              NIResourceIDPair[] lunPairs,
                                                  NIAsyncPPRC[] lunAsyncOptions)
                         throws NIServerException, NIUnsupportedException, NIUnavailableServerException {
        logger.trace("Begin terminateAsyncPPRC");

        boolean useNewTimerValues = false;

        if(!NIAsyncPPRC.validate(lunAsyncOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lunAsyncOptions);
        }
        return submitAsyncPPRCTask(sessionId, -1, -1, -1,
                                   masterLSSID, lunPairs, lunAsyncOptions, TERM_TASK, useNewTimerValues);
    }


      /**
	 * Forcibly ends an asynchronous PPRC mirroring session between a source and target LSS.
     * This function is initiated from the source LSS and specific to a volume
     * pair for which mirroring is to be forcibly ended.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the user-assigned session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @param lunPairs - Array of NIResourceIDPair elements specifying
     * source and target volume pair identifications.
     * @param lunAsyncOptions - NIAsyncPPRC[] : an array of NIAsyncPPRC elements specifying the asynchronous PPRC options.
	 * @return - NIAsyncPPRCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIAsyncPPRCResult forceTerminateAsyncPPRC ( NISessionID sessionId, NILSSID masterLSSID,
	                                              NIResourceIDPair[] lunPairs,
                                                  NIAsyncPPRC[] lunAsyncOptions)
                         throws NIServerException, NIUnsupportedException, NIUnavailableServerException {
        logger.trace("Begin terminateAsyncPPRC");

        boolean useNewTimerValues = false;

        if(!NIAsyncPPRC.validate(lunAsyncOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, lunAsyncOptions);
        }
        // This uses FORCE_TERM_TASK, not TERM_TASK. In submitAsyncPPRCTask that choice selects
        // option code 64 instead of 42; apart from that, the two terminate requests build the same
        // task.
        return submitAsyncPPRCTask(sessionId, -1, -1, -1,
                                   masterLSSID, lunPairs, lunAsyncOptions, FORCE_TERM_TASK, useNewTimerValues);
    }

	/**
	 * Starts an incremental resync (FlashCopy) required for cross data center replication.
     * A reference to the function result is returned.
	 * @param sessionId - NISessionID : the session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
     * @param globalCopyInterval - the global copy run time interval.
     * @param inBurstTransferInterval - the in-burst transfer interval.
     * @param xdcOptions - the cross data center replication options.
	 * @return - NIXDCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIXDCResult startXDCIncrement ( NISessionID sessionId, NILSSID masterLSSID,
	                                       int globalCopyInterval, int inBurstTransferInterval,
                                           NIXDC[] xdcOptions)
                     throws NIServerException, NIUnsupportedException, NIUnavailableServerException  {
        logger.trace("Begin startXDCIncrement");

        boolean useNewTimerValues = true;

        if(!NIXDC.validate(xdcOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, xdcOptions);
        }

        // Task type 21 is the only XDC task submitted with useNewTimerValues true. runXDC and
        // incrementXDCComplete pass -1 for both intervals and leave the timer values unused.
        return submitXDCTask(sessionId, masterLSSID, globalCopyInterval, inBurstTransferInterval,
                             xdcOptions, 21, useNewTimerValues);
    }


	/**
	 * Runs a global copy for cross data center replication.
     * This function is initiated from the source LSS.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the cross data center session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
     * @param xdcOptions - NIXDC[] : an array of NIXDC elements.
	 * @return - NIXDCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIXDCResult runXDC( NISessionID sessionId, NILSSID masterLSSID,
                               NIXDC[] xdcOptions)
                     throws NIServerException, NIUnsupportedException, NIUnavailableServerException  {
        logger.trace("Begin runXDC");

        boolean useNewTimerValues = false;

        if(!NIXDC.validate(xdcOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, xdcOptions);
        }
        // Task type 22 runs the global copy. No xdcOptions are converted or set on the task in
        // submitXDCTask, so this array is only validated.
        return submitXDCTask(sessionId, masterLSSID, -1, -1, xdcOptions,
                             22, useNewTimerValues);
    }

	/**
	 * Complete an incremental resync (FlashCopy) triggered from the LSS that is required during cross data center replication.
     * This function is initiated from the source LSS.  A reference to the function
     * result is returned.
	 * @param sessionId - NISessionID : the cross data center session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
     * @param xdcOptions - NIXDC[] : an array of NIXDC elements.
	 * @return - NIXDCResult : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIXDCResult incrementXDCComplete( NISessionID sessionId, NILSSID masterLSSID,
                                             NIXDC[] xdcOptions)
                    throws NIServerException, NIUnsupportedException, NIUnavailableServerException {
        logger.trace("Begin incrementXDCComplete");

        boolean useNewTimerValues = false;

        if(!NIXDC.validate(xdcOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, xdcOptions);
        }

        return submitXDCTask(sessionId, masterLSSID, -1, -1, xdcOptions,
                             23, useNewTimerValues);
    }

    /**
	 * Sends an order to a source LSS to get the incremental resync (FlashCopy) state.
	 * @param sessionId - NISessionID : the session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
     * @param incrOptions - NIXDCQueryIncr[] : an array of NIXDCQueryIncr elements.
	 * @return - NIXDCIncrementStatus : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     */

    public NIXDCIncrementStatus queryXDCIncrementStatus( NISessionID sessionId, NILSSID masterLSSID,
                                                         NIXDCQueryIncr[] incrOptions)
                             throws NIUnavailableServerException, NIServerException, NIUnsupportedException {
        logger.enter("NICopyServerAsyncPPRCService", "NIXDCIncrementStatus");

        if(!NIXDCQueryIncr.validate(incrOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, incrOptions);
        }
        // Task type 17 is the incremental-status query. Its options are converted through
        // optionTable, so only the registered NIXDCQueryIncr subclasses add option codes.
        return submitXDCQueryTask(sessionId, masterLSSID,
                                  17, incrOptions);
    }


    /**
	 * Sends a request to a source LSS to get out-of-sync track information.
	 * @param sessionId - NISessionID : the session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
     * @param oosOptions - NIXDCQueryOOS[] : an array of NIXDCQueryOOS elements.
	 * @return - NIXDCOutOfSyncStatus : returns the function result.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     * @exception - NIUnauthorizedServerException: if the server does not allow this application to communicate.
     */

    public NIXDCOutOfSyncStatus queryXDCOutOfSync( NISessionID sessionId,  NILSSID masterLSSID,
                                                   NIXDCQueryOOS[] oosOptions)
                             throws NIUnavailableServerException, NIServerException,
                                    NIUnsupportedException, NIUnauthorizedServerException {

        logger.trace("Begin queryXDCOutOfSync()");

        if(!NIXDCQueryOOS.validate(oosOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, oosOptions);
        }

        // Task type 18 is the out-of-sync query. The task is built the same way as the incremental
        // query, using updateXDCQueryTask and the converted options.
        return submitXDCOOSQueryTask(sessionId, masterLSSID, oosOptions,
                                     18);
    }


	/**
	 * Queries the current cross data center session state.
	 * @param sessionId - NISessionID : the cross data center session label.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
     * @param xdcOptions - NIXDCQuerySession[] : an array of NIXDCQuerySession elements.
	 * @return - NIXDCSessionStatus : returns the cross data center session status.
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     * @exception - NIUnauthorizedServerException: if the server does not allow this application to communicate.
     */

    public NIXDCSessionStatus queryXDCSession( NISessionID sessionId,  NILSSID masterLSSID,
                                               NIXDCQuerySession[] xdcOptions)
                        throws NIUnavailableServerException, NIServerException,
                               NIUnsupportedException, NIUnauthorizedServerException {
        logger.trace("Begin queryXDCSession.");

       if(!NIXDCQuerySession.validate(xdcOptions)) {
           logger.error("Invalid option parameters");
           throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, xdcOptions);
        }

        // The validated xdcOptions are not forwarded; the session query task is always built
        // without options. Its type, 19, is fixed inside submitXDCSessionQueryTask.
        return submitXDCSessionQueryTask(sessionId, masterLSSID);
    }

    /**
	 * Queries the asynchronous PPRC activities that are managed on the specified LSS.
	 * @param masterLSSID - NILSSID : the source (master) LSS identification label.
	 * @return - NIAsyncPPRCStatus : returns the current asynchronous PPRC status
     * @exception - NIServerException: if a general exception occurs.
     * @exception - NIUnsupportedException: if an encountered feature is not supported.
     * @exception - NIUnavailableServerException: if the server cannot be contacted (not now, but an identical attempt could succeed later).
     * @exception - NIUnauthorizedServerException: if the server does not allow this application to communicate.
     */

    public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID masterLSSID)
                         throws NIUnavailableServerException, NIServerException,
                                NIUnsupportedException, NIUnauthorizedServerException {
        logger.trace("Begin queryAsyncPPRC.");
        // The query takes no options, and the task type, 20, is fixed in submitAsyncQueryTask.

        return submitAsyncQueryTask(masterLSSID);

    }


    /**
     * This translates the caller's option objects into the server's task option set. Only classes
     * registered in createOptionHashtable contribute a code, and setOption is called once for each
     * matching element, in array order.
     */
    private wbCsTaskOptions convertOptions(NIOption[] niOptions) {
        wbCsTaskOptions outputOptions = new wbCsTaskOptions();
        Integer op = null;
        for(int i = 0; i < niOptions.length; i++) {
         // The lookup is by exact runtime class. A subclass of a mapped option class, or any class
         // not put into optionTable, finds nothing and is skipped without error. An empty array
         // gives a task options object with no options set. A null array, or a null element in it,
         // throws NullPointerException here.
         op = (Integer)optionTable.get(niOptions[i].getClass());
         if(op != null) {
          outputOptions.setOption(op.intValue());
         }
        }
        return outputOptions;
    }

    // maps option classes to server task option codes
    private void createOptionHashtable() {
      // Each option class maps to exactly one server option code. If a code here is changed, every
      // request that uses that option class sends the new code. Because Hashtable keys are unique,
      // putting the same class twice would keep only the last code.
      optionTable.put(NIAsyncPPRCMaster.class, new Integer(39));
	  optionTable.put(NIAsyncPPRCSubordinate.class, new Integer(40));
      optionTable.put(NIXDCQueryIncrFLCBackground.class,  new Integer(60));
      optionTable.put(NIXDCQueryIncrCG.class,  new Integer(59));
      optionTable.put(NIXDCQueryIncrOOSBitmap.class,  new Integer(58));
      optionTable.put(NIXDCQueryIncrLss.class,  new Integer(62));
      optionTable.put(NIXDCQueryIncrBox.class,  new Integer(61));
      // These two entries reuse codes 62 and 61, the same codes as NIXDCQueryIncrLss and
      // NIXDCQueryIncrBox. The incremental query and the out-of-sync query therefore send the same
      // option code for the Lss and Box scopes. The task type, 17 or 18, is what tells the two
      // queries apart.
      optionTable.put(NIXDCQueryOOSLss.class,  new Integer(62));
      optionTable.put(NIXDCQueryOOSBox.class,  new Integer(61));
    }

    /**
     * This is shared by start, resume, pause and terminate. The steps run in a fixed order:
     * validate the LSS, take a pooled task, set its type, fill in its fields, set its options, and
     * process it. Options must be set before process is called, or the task is scheduled without
     * them.
     */
    private NIAsyncPPRCResult submitAsyncPPRCTask(NISessionID sessionId, int CGInterval, int MirrorInterval, int CGPauseTimeout,
                                                  NILSSID masterLSSID, NIResourceIDPair[] lunPairs, NIAsyncPPRC[] lunAsyncOptions,
                                                  int taskType, boolean useNewTimerValues)
                     throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

        rsTask task = null;
        NIAsyncPPRCResult result = null;

        //verify masterLSSID
        if(!masterLSSID.isValid()) {
          logger.warning("invalid master LSS: " + masterLSSID,
          "NICopyServerAsyncPPRCService", "submitAsyncPPRCTask",
          null);
          throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, masterLSSID, "invalid master LSS");
        }

        //get an instance of the server's task manager
        utility.getTaskManager();

        // This stays -1 unless taskType is one of the three control constants. That is why the
        // checks on input below only match pause and terminate requests.
        int input = -1;
        if( (taskType == PAUSE_TASK) ||
            (taskType == TERM_TASK) ||
            (taskType == FORCE_TERM_TASK) )  {
          input = taskType;   //first save pause/term info of task
          // Pause, terminate and force-terminate are all submitted to the server as the same task
          // type, 16. The caller's original request survives only in input, and it is turned into
          // a task option further down. If the input assignment above were dropped, all three
          // requests would reach the server looking identical.
          taskType = 16;
       }

         //get a task to use
          try {
              // The task is borrowed from the shared pool. The finally block below returns it on
              // every path, including when updateType2, updateAsyncPPRCTask or process throws. If
              // the release were removed, the pool would gradually run out of tasks. If getTask
              // itself throws, task is still null when releaseTask is called.
              task = taskPool.getTask();
              task.updateType2(taskType);
              utility.updateAsyncPPRCTask(task, sessionId, CGInterval, MirrorInterval, CGPauseTimeout,
                                          masterLSSID, lunPairs, useNewTimerValues);

              //now, the task has been updated, so schedule it, and wait for its completion


              wbCsTaskOptions options = convertOptions(lunAsyncOptions);
              // The saved request selects one extra option code: 41 for pause, 42 for terminate
              // and 64 for force-terminate. It is added after convertOptions, so it joins the
              // codes mapped from the caller's option classes rather than replacing them. For
              // start and resume, input stays -1 and no extra code is added.
              if(input == PAUSE_TASK) {
                 options.setOption(41);
              }
              else if(input == TERM_TASK) {
                 options.setOption(42);
              }
              else if(input == FORCE_TERM_TASK) {
                 options.setOption(64);
              }

              System.out.println(options);

              task.updateTaskOptions(options.getOptions());
              // Only a scheduling failure is turned into a result object that the caller receives
              // as a normal return. Any other exception from process or the conversion passes out
              // of this method, after the task has been returned to the pool.
              try {
                  boolean taskComplete = utility.process(task);
                  logger.trace("task processed successfully");
                  //process completion;
                  result = (NIAsyncPPRCResult)utility.convertTaskCompletionToResult(task, taskComplete);
             } catch (rsTaskManagerScheduleException e) {
                  logger.trace("task processed unsuccessfully");
                  // For the control and start tasks, a scheduling failure is returned as a result
                  // object that holds the converted error. It is not rethrown.
                  result = (NIAsyncPPRCResult)utility.convertExceptionToResult(e);
              }
          } finally {
              //ok, it's done, give it back to be reused
              taskPool.releaseTask(task); task = null;
        }
        return result;
    }


    /**
     * This is shared by the XDC increment, run and complete calls. The timer intervals only take
     * effect when useNewTimerValues is true.
     */
    private NIXDCResult submitXDCTask(NISessionID sessionId, NILSSID masterLSSID,
                                      int globalCopyInterval, int inBurstTransferInterval,
                                      NIXDC[] xdcOptions,
                                      int taskType, boolean useNewTimerValues)
                     throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {

        rsTask task = null;
        NIXDCResult result = null;

        //verify lss.
        if(!masterLSSID.isValid()) {
          logger.warning("invalid LSS specified: " + masterLSSID,
          "NICopyServerAsyncPPRCService", "submitXDCTask",
          null);
          throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, masterLSSID, "invalid lss");
        }

        //get an instance of the server's task manager
        utility.getTaskManager();

         //get a task to use
          try {
              task = taskPool.getTask();
              task.updateType2(taskType);
              // Unlike the asynchronous PPRC path, this method never calls updateTaskOptions. Any
              // xdcOptions a caller supplies are validated but have no effect on the task.
              utility.updateXDCTask( task, sessionId, masterLSSID,
                                     globalCopyInterval, inBurstTransferInterval, useNewTimerValues);


              //now, the task has been updated, so schedule it, and wait for its completion
              try {
                  boolean taskComplete = utility.process(task);
                  logger.trace("task processed successfully");

                  //process completion;
                  result = (NIXDCResult) utility.convertTaskCompletionToResult(task, taskComplete);
              } catch (rsTaskManagerScheduleException e) { //catch schedule exceptions
                  logger.trace("task processed unsuccessfully");
                  // A scheduling failure is returned as the converted result instead of being
                  // thrown.
                  result = (NIXDCResult)utility.convertExceptionToResult(e);
              }
          } finally {
              //ok, it's done, give it back to be reused
              taskPool.releaseTask(task); task = null;
        }
        return result;
    }

    /**
     * The incremental-status query sets options on the task, which submitXDCSessionQueryTask does
     * not.
     */
    private NIXDCIncrementStatus submitXDCQueryTask(NISessionID sessionId, NILSSID masterLSSID,
                                                    int taskType, NIXDCQueryIncr[] options)
                throws NIServerException
    {

        rsTask task = null;
        NIXDCIncrementStatus result = null;

        //verify lss.
        if(!masterLSSID.isValid()) {
          logger.warning("invalid LSS specified: " + masterLSSID,
          "NICopyServerAsyncPPRCService", "submitXDCQueryTask",
          null);
          throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, masterLSSID, "invalid lss");
        }


        //get an instance of the server's task manager
        utility.getTaskManager();

        //get a task to use
          try {
              task = taskPool.getTask();
              task.updateType2(taskType);
              utility.updateXDCQueryTask(task, masterLSSID, sessionId);
              task.updateTaskOptions(convertOptions(options).getOptions());

              //now, the task has been updated, so schedule it, and wait for its completion
              try {
                  boolean taskComplete = utility.process(task);
                  logger.trace("task processed successfully");

                  //process completion;
                  result = (NIXDCIncrementStatus)utility.convertXDCIncrQueryTaskCompletionToResult(task, taskComplete);
              } catch (rsTaskManagerScheduleException e) { //catch schedule exceptions
                  logger.throwable(e);
                  NIResult r = utility.convertExceptionToResult(e);
                  // When scheduling fails, the caller still gets a status object, not an
                  // exception. The status has a null first argument and carries the error code
                  // from the converted result. Callers must check that code before they read any
                  // status data.
                  result = new NIXDCIncrementStatusImpl(null, r.getCode());
              }
          } finally {
              //ok, it's done, give it back to be reused
              taskPool.releaseTask(task); task = null;
        }
        return result;
    }

   private NIXDCOutOfSyncStatus submitXDCOOSQueryTask(NISessionID sessionId, NILSSID masterLSSID,
                                                      NIXDCQueryOOS[] options, int taskType)
                throws NIServerException
    {

        rsTask task = null;
        NIXDCOutOfSyncStatus result = null;

        //verify lss.
        if(!masterLSSID.isValid()) {
          logger.warning("invalid LSS specified: " + masterLSSID,
          "NICopyServerAsyncPPRCService", "submitXDCOOSQueryTask",
          null);
          throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, masterLSSID, "invalid lss");
        }


        //get an instance of the server's task manager
        utility.getTaskManager();

        //get a task to use
          try {
              task = taskPool.getTask();
              task.updateType2(taskType);
              utility.updateXDCQueryTask(task, masterLSSID, sessionId);
              task.updateTaskOptions(convertOptions(options).getOptions());

              //now, the task has been updated, so schedule it, and wait for its completion
              try {
                  boolean taskComplete = utility.process(task);
                  logger.trace("task processed successfully");

                  //process completion;
                  result = (NIXDCOutOfSyncStatus)utility.convertXDCOOSQueryTaskCompletionToResult(task, taskComplete);
              } catch (rsTaskManagerScheduleException e) { //catch schedule exceptions
                  logger.throwable(e);
                  NIResult r = utility.convertExceptionToResult(e);
                  // As with the incremental query, a scheduling failure becomes a status object
                  // with a null first argument and the error code, instead of an exception.
                  result = new NIXDCOutOfSyncStatusImpl(null, r.getCode());
              }
          } finally {
              //ok, it's done, give it back to be reused
              taskPool.releaseTask(task); task = null;
        }
        return result;
    }

    /**
     * The task type here is fixed at 19, and no options are set on the task.
     */
    private NIXDCSessionStatus submitXDCSessionQueryTask(NISessionID sessionId, NILSSID masterLSSID)
                throws NIServerException
    {

        rsTask task = null;
        NIXDCSessionStatus result = null;

        //verify lss.
        if(!masterLSSID.isValid()) {
          logger.warning("invalid LSS specified: " + masterLSSID,
          "NICopyServerAsyncPPRCService", "submitXDCSessionQueryTask",
          null);
          throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, masterLSSID, "invalid lss");
        }


        //get an instance of the server's task manager
        utility.getTaskManager();

        //get a task to use
          try {
              task = taskPool.getTask();
              task.updateType2(19);
              utility.updateXDCQueryTask(task, masterLSSID, sessionId);

              //now, the task has been updated, so schedule it, and wait for its completion
              try {
                  boolean taskComplete = utility.process(task);
                  logger.trace("task processed successfully");

                  //process completion;
                  result = (NIXDCSessionStatus)utility.convertXDCSessionQueryTaskCompletionToResult(task, taskComplete);
              } catch (rsTaskManagerScheduleException e) { //catch schedule exceptions
                  logger.throwable(e);
                  NIResult r = utility.convertExceptionToResult(e);
                  // A scheduling failure is reported through the status object's code, with a null
                  // first argument; no exception is thrown to the caller.
                  result = new NIXDCSessionStatusImpl(null, r.getCode());
              }
          } finally {
              //ok, it's done, give it back to be reused
              taskPool.releaseTask(task); task = null;
        }
        return result;
    }


    /**
     * The task type here is fixed at 20, and only the LSS is filled into the task.
     */
    private NIAsyncPPRCStatus submitAsyncQueryTask(NILSSID masterLSSID)
                throws NIServerException
    {

        rsTask task = null;
        NIAsyncPPRCStatus result = null;

        //verify lss.
        if(!masterLSSID.isValid()) {
          logger.warning("invalid LSS specified: " + masterLSSID,
          "NICopyServerAsyncPPRCService", "submitSyncQueryTask",
          null);
          throw new NIParameterInvalidServerException(NIServerException.COMPLETED_NO, masterLSSID, "invalid lss");
        }

        //get an instance of the server's task manager
        utility.getTaskManager();

        //get a task to use
          try {
              task = taskPool.getTask();
              task.updateType2(20);
              utility.updateAsyncPPRCQueryTask(task, masterLSSID);

              //now, the task has been updated, so schedule it, and wait for its completion
              try {
                  boolean taskComplete = utility.process(task);
                  logger.trace("task processed successfully");

                  //process completion;
                  result = (NIAsyncPPRCStatus) utility.convertAsyncPPRCQueryTaskCompletionToResult(task, taskComplete);
              } catch (rsTaskManagerScheduleException e) { //catch schedule exceptions
                  logger.throwable(e);
                  NIResult r = utility.convertExceptionToResult(e);
                  // A scheduling failure becomes a status object that carries only the error code,
                  // with a null first argument.
                  result = new NIAsyncPPRCStatusImpl(null, r.getCode());
              }
          } finally {
              //ok, it's done, give it back to be reused
              taskPool.releaseTask(task); task = null;
        }
        return result;
    }

}
