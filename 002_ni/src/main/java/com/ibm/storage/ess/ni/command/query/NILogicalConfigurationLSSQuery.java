package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

/**
 * This class represents the "NILogicalSubsystem" general configuration query operations.
 * 
 */
public class NILogicalConfigurationLSSQuery extends NIQuery {

    /**
     * Used to log debug, informational, warning, and error messages.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NILogicalConfigurationLSSQuery.class);

    private static final long serialVersionUID = 1L;

    /**
     * These codes pick which constructor's arguments execute uses; each constructor sets exactly
     * one of them.
     */
    private static final short ESS = 1;

    private static final short ESS_DEVICETYPE = 2;

    private static final short LSSID = 3;

    /**
     * Zero matches no case, but every constructor overwrites it, so the default branch in execute
     * is reached only if a new constructor leaves it unset.
     */
    private short queryType = 0;

    //results store the return values for various general configuration query operations
    private NIConfigQueryResult results = null;

    //the parameter can be passed into the query
    private NIESSID ess = null;

    private NIDeviceType deviceType = null;

    private NILSSID[] LSSIDs;

    /**
     * Create a logical configuration query for the source subsystem specified.
     * 
     * @param ess A system identifier, by which the ESS to query is determined
     */
    public NILogicalConfigurationLSSQuery(NIESSID ess) {
        queryType = ESS;
        this.ess = ess;
    }

    /**
     * Create a logical configuration query for a device type in the source subsystem
     * specified.
     * 
     * @param ess A system identifier, by which the ESS to query is determined
     * @param deviceType A device type information
     */
    public NILogicalConfigurationLSSQuery(NIESSID ess, NIDeviceType deviceType) {
        queryType = ESS_DEVICETYPE;
        this.ess = ess;
        this.deviceType = deviceType;
    }

    /**
     * Only LSSIDs is set here; ess and deviceType stay null and are not used for this query type.
     */
    public NILogicalConfigurationLSSQuery(NILSSID[] LSSIDs) {
        queryType = LSSID;
        this.LSSIDs = LSSIDs;
    }

    public void execute(NIServer server, NIClientInterface client) {
        NILogicalConfigurationService logicalConfigurationService = server
                .getLogicalConfigurationService();
        try {
            // Only the fields set by the chosen constructor are passed on. Any other field may be
            // null.
            switch (queryType) {
            case ESS:
                results = logicalConfigurationService.getLogicalSubsystems(ess);
                break;
            case ESS_DEVICETYPE:
                results = logicalConfigurationService.getLogicalSubsystems(ess, deviceType);
                break;
            case LSSID:
                results = logicalConfigurationService.getLogicalSubsystems(LSSIDs);
                break;
            default:
                logger.error("Missing information.  ");
                // On this branch no exception is set, so callers see null results and no error.
                results = null;
                break;
            }

        } catch (NIUnauthorizedServerException e) {
            setException(e);
        } catch (NIServerException e) {
            setException(e);
        } catch (Exception e) {
            // Exceptions outside the server hierarchy become an unknown server error with code 0.
            // Only this branch prints the stack trace.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
            e.printStackTrace();
        }
    }

    /**
     * Returns null if execute was not run, if it failed, or if the query type was not recognised.
     */
    public NIConfigQueryResult getResults() {
        return results;
    }

    /**
     * @return String representation of this object
     */
    public String toString() {
        return "Logical Configuration LSS Query";
    }
}
