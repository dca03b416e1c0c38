package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIXDC;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

/**
 * This action will start the XDC increment.
 */
public class NIXDCStartAction extends NIAsyncPPRCAction {
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyConsistencyGroupAction.class);

    private static final long serialVersionUID = 1;

    private NILSSID LSS;
    private NISessionID sessionID = null;
    private int XDCMaxCoordInterval;
    private int cgIntervalTime;
    private NIXDC[] options = null;
    private NIXDCResult results = null;

    /**
     * Constructor for NIXDCStartAction.
     * @param sessionID identifies the session in which to perform this
     * operation
     * @param LSS identifies the LSS in which to perform this operation
     * @param XDCMaxCoordInterval the max coordination interval for XDC
     * increments
     * @param cgIntervalTime the XDC group interval time
     * @param options the XDC options
     */
    public NIXDCStartAction(NISessionID sessionID, NILSSID LSS, int XDCMaxCoordInterval, int cgIntervalTime, NIXDC[] options) {
        this.sessionID = sessionID;
        this.LSS = LSS;
        this.XDCMaxCoordInterval = XDCMaxCoordInterval;
        this.cgIntervalTime = cgIntervalTime;
        this.options = options;
    }

    /**
     * Start the XDC increment.
     */
    public void execute(NIServer server, NIClientInterface clientInterface) {
        NIAsyncPPRCService service = server.getAsyncPPRCService();

        // A non-server exception is replaced by an unknown-server exception with code 0, dropping
        // its cause.
        try {
            results = service.startXDCIncrement(sessionID, LSS, XDCMaxCoordInterval, cgIntervalTime, options);
        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }

    }

    public NIResourceID[] getResources() {
        return null;
    }

    /**
     * Null until execute succeeds, and still null if execute failed.
     */
    public NIXDCResult getResults() {
        return results;
    }

    public NISessionID getSessionID() {
        return sessionID;
    }

}
