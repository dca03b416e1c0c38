/*
 * Sends logical-configuration queries to a remote server through one shared NICommunicationClient
 * and returns the results carried by each reply. Every public method follows the same path: it
 * builds a query object from its arguments, passes it to transport.send, casts the reply to that
 * query class, and returns its getResults(). Two transport failures are translated on the way out:
 * unauthorized access becomes NIUnauthorizedServerException with COMPLETED_NO, and a not-supported
 * communication becomes NIUnsupportedException. Any other exception from send passes through
 * unchanged. The class keeps no state besides the transport, so it imposes no order on calls.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.query.NILogicalConfigurationLSSQuery;
import com.ibm.storage.ess.ni.command.query.NILogicalConfigurationVolumeQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

/**
 * <p>
 * An implementation of {@link NILogicalConfigurationService} which uses
 * {@link NICommunicationClient} infrastructure to send queries to a remote
 * server.
 */
public class NILogicalConfigurationServiceImpl implements
        NILogicalConfigurationService {

    /**
     * The single communication layer that every query is sent through. Only the constructor
     * assigns it, and each method reads it.
     */
    private NICommunicationClient transport;

    private static final Logger logger = NILoggerFactory
            .getLogger(NILogicalConfigurationService.class);

    /**
     * <p>
     * Create an instance of {@link NILogicalConfigurationServiceImpl} with a
     * given communication layer.
     * 
     * @param aTransport
     */
    public NILogicalConfigurationServiceImpl(NICommunicationClient aTransport) {
        // The given client is stored without a null check, so a null transport only surfaces as a
        // NullPointerException when a query method calls send.
        this.transport = aTransport;
    }

    /**
     * Asks for the logical subsystems of one server, identified by its NIESSID, without any
     * device-type argument.
     */
    public NIConfigQueryResult getLogicalSubsystems(NIESSID serverID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NILogicalConfigurationLSSQuery response = null;
        final NILogicalConfigurationLSSQuery query = new NILogicalConfigurationLSSQuery(
                serverID);

        try {
            // The reply is cast back to the class of the query that was sent, so the same query
            // type also carries the results. A reply of any other class fails here with
            // ClassCastException.
            response = (NILogicalConfigurationLSSQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            // The caught exception is not chained, so callers see only the new exception with the
            // COMPLETED_NO code and none of the transport's detail.
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            // A transport that cannot carry this query is reported as NIUnsupportedException,
            // again without the original cause.
            throw new NIUnsupportedException();
        }

        // The returned NIConfigQueryResult comes from the reply's getResults().
        // NIUnavailableServerException and NIServerException are not caught above, so they reach
        // the caller directly.
        return response.getResults();
    }

    /**
     * Same flow as the one-argument form, except that the NIDeviceType is passed into the query
     * constructor alongside the server ID.
     */
    public NIConfigQueryResult getLogicalSubsystems(NIESSID serverID,
            NIDeviceType deviceType) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NILogicalConfigurationLSSQuery response = null;
        final NILogicalConfigurationLSSQuery query = new NILogicalConfigurationLSSQuery(
                serverID, deviceType);

        try {
            response = (NILogicalConfigurationLSSQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Targets specific subsystems through an array of NILSSID instead of a whole server. The array
     * goes to the query constructor unchanged, with no length or null check here.
     */
    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] lssids)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NILogicalConfigurationLSSQuery response = null;
        final NILogicalConfigurationLSSQuery query = new NILogicalConfigurationLSSQuery(
                lssids);

        try {
            response = (NILogicalConfigurationLSSQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Volume counterpart of getLogicalSubsystems: a NILogicalConfigurationVolumeQuery for one
     * server travels the same send, cast and getResults path.
     */
    public NIConfigQueryResult getVolumes(NIESSID serverID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NILogicalConfigurationVolumeQuery response = null;
        final NILogicalConfigurationVolumeQuery query = new NILogicalConfigurationVolumeQuery(
                serverID);

        try {
            response = (NILogicalConfigurationVolumeQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Adds an NIDeviceType to the per-server volume query, mirroring the two-argument subsystem
     * method.
     */
    public NIConfigQueryResult getVolumes(NIESSID serverID,
            NIDeviceType deviceType) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NILogicalConfigurationVolumeQuery response = null;
        final NILogicalConfigurationVolumeQuery query = new NILogicalConfigurationVolumeQuery(
                serverID, deviceType);

        try {
            response = (NILogicalConfigurationVolumeQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * For example, given one NILSSID this builds a volume query for that single subsystem, sends
     * it, and returns the results held by the reply.
     */
    public NIConfigQueryResult getVolumes(NILSSID lssid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NILogicalConfigurationVolumeQuery response = null;
        final NILogicalConfigurationVolumeQuery query = new NILogicalConfigurationVolumeQuery(
                lssid);

        try {
            response = (NILogicalConfigurationVolumeQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Targets individual volumes through an array of NIVolumeID. The exception mapping and the
     * return of getResults() match the other overloads.
     */
    public NIConfigQueryResult getVolumes(NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NILogicalConfigurationVolumeQuery response = null;
        final NILogicalConfigurationVolumeQuery query = new NILogicalConfigurationVolumeQuery(
                volumeIDs);

        try {
            response = (NILogicalConfigurationVolumeQuery) (this.transport
                    .send(query));
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

}
