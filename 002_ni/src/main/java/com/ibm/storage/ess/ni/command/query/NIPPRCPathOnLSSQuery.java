package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * This class represents the query for the logical PPRC paths defined on the
 * given source LSSs.
 * 
 */
public class NIPPRCPathOnLSSQuery extends NIQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCPathOnLSSQuery.class);

    private static final long serialVersionUID = 1L;

    private NILSSID[] sourceLSS;

    private NILogicalPPRCPath[] results;

    /**
     * Create a query to obtain the paths on the specified subsystems.
     * 
     * @param sourceLSS The subsystems which define the paths.
     */
    public NIPPRCPathOnLSSQuery(NILSSID[] sourceLSS) {
        // The array is stored as given and is not checked for null or empty.
        this.sourceLSS = sourceLSS;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NIPPRCService pprcService = server.getPPRCService();
        try {
            // Failures are stored through setException, and results keeps its previous value, null
            // if this is the first run.
            results = pprcService.queryPPRCPath(sourceLSS);
        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Any exception outside the server hierarchy becomes an unknown server error with code
            // 0.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    public NILogicalPPRCPath[] getResults() {
        return results;
    }

    /**
     * @return String representation of this object
     */
    public String toString() {
        String props = "";
        int i = 0;
        for (i = 0; i < sourceLSS.length; i++) {
            // Every entry, including the last, is followed by ", ", so two LSSs 1 and 2 print as
            // "1, 2, ".
            props = props + sourceLSS[i].getLSSNumber() + ", ";
        }
        return "PPRC Path On LSS Query: Parameters[Source LSS IDs(" + props + ")]";
    }
}
