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
 * This class represents the synchronous query for the flash copy relationships
 * of the given volumes.
 * 
 */
public class NIFlashCopySyncRelationshipQuery extends NIRelationshipQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFlashCopyRelationshipQuery.class);

    private static final long serialVersionUID = 1L;

    private NIVolumeID[] volumes;

    /**
     * Create a query for flash copy relationship of each volume provided.
     * 
     * @param volumes the volumes whose relationships are queried.
     */
    public NIFlashCopySyncRelationshipQuery(NIVolumeID[] volumes) {
        // The array is stored as given; null or empty input is passed on to the service without
        // checks.
        this.volumes = volumes;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NIFlashCopyService flashCopyService = server.getFlashCopyService();
        try {
            // This stores into the results field inherited from NIRelationshipQuery, which callers
            // read after execute returns.
            results = flashCopyService.syncQueryRelationship(volumes);
        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Any exception outside the server hierarchy is replaced by an unknown server error
            // with code 0, dropping its detail.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

}
