package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

/**
 * This class represents the "NILogicalVolume" general configuration query operations.
 * 
 * 
 */
public class NILogicalConfigurationVolumeQuery extends NIQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NILogicalConfigurationVolumeQuery.class);

    private static final long serialVersionUID = 1L;

    /**
     * Each constructor sets one of these codes, and that code picks the getVolumes overload used
     * in execute.
     */
    private static final short ESS = 1;

    private static final short ESS_DEVICETYPE = 2;

    private static final short LSS = 3;

    private static final short VOLUMEIDS = 4;

    /**
     * Zero matches no case; every constructor here replaces it, so the default branch only runs if
     * a new constructor fails to set a type.
     */
    private short queryType = 0;

    //results store the return values for various general configuration query operations
    private NIConfigQueryResult results = null;

    //the parameters can be passed into the query
    private NIESSID ess = null;

    private NIDeviceType deviceType = null;

    private NILSSID lss = null;

    private NIVolumeID[] volIds = null;

    /**
     * Create a logical configuration query for the source subsystem specified.
     * 
     * @param ess A system identifier by which the ESS to query is determined.
     */
    public NILogicalConfigurationVolumeQuery(NIESSID ess) {
        queryType = ESS;
        this.ess = ess;
    }

    /**
     * Create a logical configuration query for a device type in the source subsystem
     * specified.
     * 
     * @param ess A system identifier by which the ESS to query is determined.
     * @param deviceType A device type of the volumes to be queried.
     */
    public NILogicalConfigurationVolumeQuery(NIESSID ess, NIDeviceType deviceType) {
        queryType = ESS_DEVICETYPE;
        this.ess = ess;
        this.deviceType = deviceType;
    }

    /**
     * Only lss is set here, so ess, deviceType and volIds stay null.
     */
    public NILogicalConfigurationVolumeQuery(NILSSID lss) {
        queryType = LSS;
        this.lss = lss;
    }

    /**
     * The array is kept as given, not copied, and a null or empty array is passed on without
     * checks.
     */
    public NILogicalConfigurationVolumeQuery(NIVolumeID[] volIds) {
        queryType = VOLUMEIDS;
        this.volIds = volIds;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NILogicalConfigurationService logicalConfigurationService = server
                .getLogicalConfigurationService();
        try {
            // The fields that match the type set by the constructor are the only ones certain to
            // be non-null.
            switch (queryType) {
            case ESS:
                results = logicalConfigurationService.getVolumes(ess);
                break;
            case ESS_DEVICETYPE:
                results = logicalConfigurationService.getVolumes(ess, deviceType);
                break;
            case LSS:
                results = logicalConfigurationService.getVolumes(lss);
                break;
            case VOLUMEIDS:
                results = logicalConfigurationService.getVolumes(volIds);
                break;
            default:
                logger.error("Missing information.  ");
                // No exception is set on this path, so a caller sees null results without an
                // error.
                results = null;
                break;
            }

        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Unlike the LSS query, this branch does not print the stack trace; the detail of the
            // exception is lost.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    /**
     * Returns null until execute succeeds, and also after a failure or an unknown query type.
     */
    public NIConfigQueryResult getResults() {
        return results;
    }

    /**
     * @return String representation of this object
     */
    public String toString() {
        return "Logical Configuration Volume Query";
    }
}
