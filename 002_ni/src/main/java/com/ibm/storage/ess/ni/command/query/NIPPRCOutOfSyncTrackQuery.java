package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * This class represents the out-of-sync track query for the PPRC relationships.
 * 
 */
public class NIPPRCOutOfSyncTrackQuery extends NIOutOfSyncTrackQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCOutOfSyncTrackQuery.class);

    private static final long serialVersionUID = 1L;

    private NIResourceIDPair[] volumes;

    /**
     * This array stays null until execute succeeds, and it is not reset when a later run fails.
     */
    private long[] results;

    /**
     * Create a query to obtain the out-of-sync tracks between the input pairs of source and target volumes.
     * 
     * @param volumes The pairs of Source and Target volumes.
     */
    public NIPPRCOutOfSyncTrackQuery(NIResourceIDPair[] volumes) {
        // The pair array is kept as given, not copied, and its length and order are passed on to
        // the service unchanged.
        this.volumes = volumes;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NIPPRCService pprcService = server.getPPRCService();
        try {
            // Errors are recorded through setException rather than thrown, so callers check the
            // exception before calling getResults.
            results = pprcService.queryCopyOutOfSync(volumes);
        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Exceptions outside the server hierarchy become an unknown server error with code 0.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    public long[] getResults() {
        return results;
    }

    /**
     * @return String representation of this object
     */
    public String toString() {
        String props = "";
        for (int i = 0; i < volumes.length; i++) {
            props = props + "Volume pair " + i + "(";

            // Both ends must be NIVolumeID, or the cast throws ClassCastException; a null array
            // makes the loop throw NullPointerException.
            NIVolumeID srcId = (NIVolumeID) volumes[i].getSource();
            NIVolumeID tgtId = (NIVolumeID) volumes[i].getTarget();
            props = props + "source volume id = ";
            // Prints unpadded hex, for example volume 255 shows as "ff".
            props = props + Integer.toHexString(srcId.getVolNumber());
            props = props + ", target volume id = ";
            props = props + Integer.toHexString(tgtId.getVolNumber());
            props = props + ")";
        }
        return "PPRC Out Of Sync Track Query: Parameters[" + props + "]";
    }
}
