package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * This class represents the query for the target indicator of a target volume.
 * 
 */
public class NIFlashCopyTargetIndicatorQuery extends NIQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFlashCopyTargetIndicatorQuery.class);

    private static final long serialVersionUID = 1L;

    private NIVolumeID volume;

    /**
     * This shadows nothing inherited and stays false if execute fails or is never run, so false
     * alone does not mean the indicator is clear.
     */
    private boolean results;

    /**
     * Create a query to determine the target indicator for the target volume provided.
     * 
     * @param volume the volume on which the target indicator will be obtained.
     */
    public NIFlashCopyTargetIndicatorQuery(NIVolumeID volume) {
        this.volume = volume;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NIFlashCopyService flashCopyService = server.getFlashCopyService();
        try {
            // On failure results keeps its previous value, and the error is stored through
            // setException for the caller to check.
            results = flashCopyService.isTargetIndicatorSet(volume);
        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Any exception outside the server hierarchy is reported as an unknown server error
            // with code 0.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    public boolean getResults() {
        return results;
    }

    /**
     * @return String representation of this object
     */
    public String toString() {
        // Unlike the pair queries, the volume number prints in decimal here.
        return "Flash Copy Target Indicator Query: Parameters[Volumeid="
                + volume.getVolNumber() + "]";
    }
}
