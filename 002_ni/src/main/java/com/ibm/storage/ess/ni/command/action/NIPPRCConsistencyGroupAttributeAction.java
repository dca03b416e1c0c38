package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

/**
 * The NIPPRCConsistencyGroupAttributeAction class is an action for setting the
 * consistency group attribute of the specified source LSS.
 */

public class NIPPRCConsistencyGroupAttributeAction extends NIAction {

    // Class logger.
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCConsistencyGroupAttributeAction.class);

    // Local data.
    private static final long serialVersionUID = 1L;

    /**
     * Source LSS ID.
     */
    private NILSSID lss;

    /**
     * Flag indicating whether heavy mode is being used.
     */
    private boolean heavyMode;

    /**
     * Timeout value of the consistency group.
     */
    private long timeout;

    /**
     * Result of setting the consistency group attribute.
     */
    private NIResult results;

    /**
     * Constructor. The purpose of this method is to construct an Action object
     * for setting the consistency group attribute.
     * 
     * @param lss     
     *               Source LSS ID.     
     * @param heavyMode  
     *               Flag indicating whether heavy mode is being used.
     * @param timeout     
     *               Timeout value of the consistency group.
     */
    public NIPPRCConsistencyGroupAttributeAction(NILSSID lss,
            boolean heavyMode, long timeout) {

        // Keep track of the parameters supplied.
        this.lss = lss;
        // Values are stored as given, with no check on the range of timeout.
        this.heavyMode = heavyMode;
        // The timeout unit is not set here; the value goes unchanged to
        // setConsistencyGroupAttribute.
        this.timeout = timeout;

    }

    /**
     * Execute this consistency group attribute action at the server. That is,
     * set the consistency group attribute.
     * 
     * @param server    
     *               Reference to NI server.
     * @param nici     
     *               Reference to NI client interface.
     */
    public void execute(NIServer server, NIClientInterface nici) {

        // Get a reference to the common Copy services.
        NICopyCommonService copyCommonService = server.getCopyCommonService();

        // Errors are stored through setException rather than thrown, leaving results null.
        // Unexpected exceptions are reduced to NIUnknownServerException with code 0, without their
        // original detail.
        try {
            // Do whatever it takes to set the consistency group attribute.
            results = copyCommonService.setConsistencyGroupAttribute(lss,
                    heavyMode, timeout);
        } catch (NIUnauthorizedServerException e) {
            // Keep track of the exception to return to the client.
            setException(e);
        } catch (NIServerException e) {
            // Keep track of the exception to return to the client.
            setException(e);
        } catch (Exception e) {
            // Catch all the exceptions
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }

    }

    /**
     * A read accessor to consistency group attribute resources.
     * 
     * @return Always a null as it does not process any resource.
     */
    public NIResourceID[] getResources() {
        // No resource provided by this action.
        return null;
    }

    /**
     * Home grown method to fetch the Action result.
     * 
     * @return Result of set consistency group attribute operation.
     */
    public NIResult getResults() {
        // Null until execute has completed without an exception.
        return results;
    }

    /**
     * Get a readable String representation of the set consistency group
     * parameters action.
     * 
     * @return A String description of the set consistency group parameters 
     *         action.
     */
    public String toString() {

        // Construct and return a descriptive string.
        return "PPRC Consistency Group Attribute " + "Source LSS ID ["
                + lss.getLSSNumber() + "]" + "Timeout value [" + timeout + "]";
    }

}
