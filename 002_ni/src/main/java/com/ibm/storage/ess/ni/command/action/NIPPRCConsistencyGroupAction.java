package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * Action that asks the PPRC service to reset the consistency group long busy state for the given
 * LSS pairs, and keeps the per-pair results for the client.
 */
public class NIPPRCConsistencyGroupAction extends NIPPRCAction {

    // Class logger.
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCConsistencyGroupAction.class);

    // Local data.
    private static final long serialVersionUID = 1L;

    /**
     * Pair of LSSs.
     */
    private NIResourceIDPair[] lss;

    /**
     * Results of the consistency group long busy reset operation.
     */
    private NICopyResult[] results;

    /**
     * Constructor. The purpose of this method is to form a PPRC consistency
     * group action object that can be executed at the server.
     * 
     * @param lss     
     *               Pairs of source and target lss IDs for pprc operation.
     * 
     */
    public NIPPRCConsistencyGroupAction(NIResourceIDPair[] lss) {

        // Keep track of the LSS pair supplied.
        this.lss = lss;

    }

    /**
     * Execute this PPRC consistency group action at the server. That is,
     * reset the consistency group long busy state.
     * 
     * @param server     
     *               Reference to NI server.
     * @param nici     
     *               Reference to NI client interface.
     */
    public void execute(NIServer server, NIClientInterface nici) {

        // Get a reference to the common pprc services.
        NIPPRCService pprcService = server.getPPRCService();

        // Failures are recorded through setException and not thrown, so results stays null.
        // Exceptions that are not server exceptions become NIUnknownServerException with code 0,
        // and their detail is dropped.
        try {
            // Do whatever it takes to reset the consistency group long busy.
            results = pprcService.resetConsistencyGroupLongBusy(lss);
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
     * A read accessor to PPRC consistency group resources.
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
     * @return PPRC consistency group result
     */
    public NICopyResult[] getResults() {
        // Null until execute succeeds.
        return results;
    }

    /**
     * Get a readable String representation of the PPRC consistency group
     * action.
     * 
     * @return A String description of the PPRC consistency group action.
     */
    public String toString() {
        String lssString = "";

        // Get description of the LSS Pair IDs.
        NILSSID sourceLss;
        NILSSID targetLss;
        // lss must be non-null, and each pair's source and target must be NILSSID instances, or
        // the cast throws.
        for (int i = 0; i < lss.length; i++) {
            lssString += "LSS pair " + i + "(";
            sourceLss = (NILSSID) lss[i].getSource();
            targetLss = (NILSSID) lss[i].getTarget();
            lssString += "source LSS id = ";
            // LSS numbers are printed in hex without padding; for example, LSS 17 appears as "11".
            lssString += Integer.toHexString(sourceLss.getLSSNumber());
            lssString += ", target LSS id = ";
            lssString += Integer.toHexString(targetLss.getLSSNumber());
            lssString += ")";
        }

        // Construct and return a descriptive string.
        return "PPRC Consistency group: " + "Parameters[" + lssString + "]";
    }
}
