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
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * This class represents the flash copy relationship query for one or more
 * pairs of source and target volumes.
 * 
 */
public class NIFlashCopyRelationshipVolumePairQuery extends
        NIRelationshipQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFlashCopyRelationshipVolumePairQuery.class);

    private static final long serialVersionUID = 1L;

    private NIResourceIDPair[] volumePair;

    /**
     * Create a query for the relationship between each pair of source and
     * target volumes provided.
     * 
     * @param volumePair a volume pair includes a pair of source and target volumes.
     */
    public NIFlashCopyRelationshipVolumePairQuery(NIResourceIDPair volumePair[]) {
        // The array is kept as given, not copied, so changes the caller makes to it later are seen
        // by execute and toString.
        this.volumePair = volumePair;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NIFlashCopyService flashCopyService = server.getFlashCopyService();
        try {
            // Any failure is stored through setException rather than thrown, so callers must check
            // for an exception before reading results.
            results = flashCopyService.queryRelationship(volumePair);
        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Exceptions outside the server hierarchy lose their detail here and are reported as
            // an unknown server error with code 0.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    /**
     * @return String representation of this object
     */
    public String toString() {
        String props = "";
        // Each pair is assumed to hold NIVolumeID source and target; any other resource ID type
        // fails with a ClassCastException.
        for (int i = 0; i < volumePair.length; i++) {
            props = props + "Volume pair " + i + "(";

            NIVolumeID srcId = (NIVolumeID) volumePair[i].getSource();
            NIVolumeID tgtId = (NIVolumeID) volumePair[i].getTarget();
            props = props + "source volume id = ";
            // Volume numbers print in hex with no padding, so volume 26 shows as "1a".
            props = props + Integer.toHexString(srcId.getVolNumber());
            props = props + ", target volume id = ";
            props = props + Integer.toHexString(tgtId.getVolNumber());
            props = props + ")";
        }
        return "Flash Copy Relationship Volume Pair Query: Parameters[" + props + "]";
    }
}
