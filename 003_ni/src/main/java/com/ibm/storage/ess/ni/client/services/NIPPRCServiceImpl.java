/*
 * Sends PPRC copy actions and queries to a remote server over a shared NICommunicationClient and
 * returns what each reply carries. Each method wraps its arguments in a dedicated request object,
 * hands it to transport.send, casts the reply back to that request class, and reads its results or
 * connections. Failures are translated uniformly: unauthorized access becomes
 * NIUnauthorizedServerException with COMPLETED_NO, and an unsupported communication becomes
 * NIUnsupportedException. Other exceptions from send reach the caller unchanged. Apart from the
 * transport no state is kept, so this class imposes no order on calls.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.action.NIPPRCConsistencyGroupAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCEstablishPairAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCFreezeAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCPathEstablishAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCPathRemoveAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCSuspendAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCTerminateAction;
import com.ibm.storage.ess.ni.command.action.NIRefreshESCONConnectivity;
import com.ibm.storage.ess.ni.command.query.NIESCONCandidateConnectionQuery;
import com.ibm.storage.ess.ni.command.query.NIFCPCandidateConnectionQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCOutOfSyncTrackQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCPathOnLSSQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCPathQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCRelationshipQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCRelationshipRangeQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * <p>
 * An implementation of {@link NIPPRCService} which uses
 * {@link NICommunicationClient} infrastructure to send PPRC related requests to
 * a remote server.
 */
public class NIPPRCServiceImpl implements NIPPRCService {

    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCServiceImpl.class);

    /**
     * Communication layer shared by all methods of this instance; only the constructor assigns it.
     */
    private NICommunicationClient transport;

    /**
     * <p>
     * Creates an instance of {@link NIPPRCServiceImpl} with a given
     * communication layer.
     * 
     * @param aTransport
     */
    public NIPPRCServiceImpl(NICommunicationClient aTransport) {
        // Stored without validation, so a null client is only noticed when the first request is
        // sent.
        this.transport = aTransport;
    }

    /**
     * Takes volume pairs with establish options and returns the NICopyResult array carried by the
     * reply.
     */
    public NICopyResult[] establish(NIResourceIDPair[] volumeIDs,
            NIPPRCEstablish[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NIPPRCEstablishPairAction response = null;
        // Both arrays go straight to the action constructor; this method makes no check on their
        // lengths or on null.
        final NIPPRCEstablishPairAction request = new NIPPRCEstablishPairAction(
                volumeIDs, options);

        try {
            // The reply is cast to the class of the request, so it must be an
            // NIPPRCEstablishPairAction; any other class raises ClassCastException.
            response = (NIPPRCEstablishPairAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            // The caught exception is replaced rather than chained, so only the COMPLETED_NO code
            // reaches the caller, not the transport's detail.
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            // Signals that the communication layer cannot handle this kind of request. The mapping
            // is identical in every method of this class.
            throw new NIUnsupportedException();
        }

        // Results are read from the object that send returned, after the cast above.
        return response.getResults();
    }

    /**
     * Same pattern as establish, with NIPPRCTerminate options wrapped in an NIPPRCTerminateAction.
     */
    public NICopyResult[] terminate(NIResourceIDPair[] volumeIDs,
            NIPPRCTerminate[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NIPPRCTerminateAction response = null;
        final NIPPRCTerminateAction request = new NIPPRCTerminateAction(
                volumeIDs, options);

        try {
            response = (NIPPRCTerminateAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Suspend counterpart: the pairs and NIPPRCSuspend options travel in an NIPPRCSuspendAction,
     * and the reply's NICopyResult array is returned.
     */
    public NICopyResult[] suspend(NIResourceIDPair[] volumeIDs,
            NIPPRCSuspend[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NIPPRCSuspendAction response = null;
        final NIPPRCSuspendAction request = new NIPPRCSuspendAction(volumeIDs,
                options);

        try {
            response = (NIPPRCSuspendAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Works on a source and target subsystem rather than volume pairs, and returns a single
     * NICopyResult instead of an array.
     */
    public NICopyResult establishPath(NILSSID sourceLSSID,
            NILSSID targetLSSID, NIPPRCEstablishPath[] options,
            NIPPRCCandidateConnection[] connections)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCPathEstablishAction response = null;
        // Source, target, options and candidate connections are bundled into one action, in that
        // constructor order.
        final NIPPRCPathEstablishAction request = new NIPPRCPathEstablishAction(
                sourceLSSID, targetLSSID, options, connections);

        try {
            response = (NIPPRCPathEstablishAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Unlike establishPath, this takes no connection list, only NIPPRCRemovePath options for the
     * two subsystems.
     */
    public NICopyResult removePath(NILSSID sourceLSSID,
            NILSSID targetLSSID, NIPPRCRemovePath[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCPathRemoveAction response = null;
        final NIPPRCPathRemoveAction request = new NIPPRCPathRemoveAction(
                sourceLSSID, targetLSSID, options);

        try {
            response = (NIPPRCPathRemoveAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Sends only the volume pairs, with no options, in an NIPPRCConsistencyGroupAction and returns
     * the result array from its reply.
     */
    public NICopyResult[] resetConsistencyGroupLongBusy(
            NIResourceIDPair[] volumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NIPPRCConsistencyGroupAction response = null;
        final NIPPRCConsistencyGroupAction request = new NIPPRCConsistencyGroupAction(
                volumeIDs);

        try {
            response = (NIPPRCConsistencyGroupAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Also option-free: the pairs are wrapped in an NIPPRCFreezeAction and the reply's results are
     * returned.
     */
    public NICopyResult[] freezeConsistencyGroup(NIResourceIDPair[] volumeIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCFreezeAction response = null;
        final NIPPRCFreezeAction request = new NIPPRCFreezeAction(volumeIDs);

        try {
            response = (NIPPRCFreezeAction) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Looks up relationships by explicit volume pairs; the overload below covers a start-to-end
     * span of volumes instead.
     */
    public NIRelationship[] queryRelationship(NIResourceIDPair[] volumeIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCRelationshipQuery response = null;
        final NIPPRCRelationshipQuery request = new NIPPRCRelationshipQuery(
                volumeIDs);

        try {
            response = (NIPPRCRelationshipQuery) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * The start and end volumes are passed to NIPPRCRelationshipRangeQuery in that order.
     */
    public NIRelationship[] queryRelationship(NIVolumeID startVolume,
            NIVolumeID endVolume) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NIPPRCRelationshipRangeQuery response = null;
        final NIPPRCRelationshipRangeQuery request = new NIPPRCRelationshipRangeQuery(
                startVolume, endVolume);

        try {
            response = (NIPPRCRelationshipRangeQuery) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Returns a primitive long array read from the reply of an NIPPRCOutOfSyncTrackQuery built
     * from the pairs.
     */
    public long[] queryCopyOutOfSync(NIResourceIDPair[] volumeIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCOutOfSyncTrackQuery response = null;

        final NIPPRCOutOfSyncTrackQuery request = new NIPPRCOutOfSyncTrackQuery(
                volumeIDs);

        try {
            response = (NIPPRCOutOfSyncTrackQuery) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Asks for ESCON candidate connections between a source and a target subsystem, given in that
     * order.
     */
    public NIESCONCandidateConnection[] queryESCONAvailableForPPRC(
            NILSSID sourceLSSID, NILSSID targetLSSID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIESCONCandidateConnectionQuery response = null;
        final NIESCONCandidateConnectionQuery request = new NIESCONCandidateConnectionQuery(
                sourceLSSID, targetLSSID);

        try {
            response = (NIESCONCandidateConnectionQuery) transport
                    .send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        // Connection queries expose their payload through getConnections() rather than
        // getResults(), unlike the other methods in this class.
        return response.getConnections();
    }

    /**
     * FCP counterpart of the ESCON query, with the same source-then-target argument order, also
     * read through getConnections().
     */
    public NIFCPCandidateConnection[] queryFCPAvailableForPPRC(
            NILSSID sourceLSSID, NILSSID targetLSSID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIFCPCandidateConnectionQuery response = null;
        final NIFCPCandidateConnectionQuery request = new NIFCPCandidateConnectionQuery(
                sourceLSSID, targetLSSID);

        try {
            response = (NIFCPCandidateConnectionQuery) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getConnections();
    }

    /**
     * Takes no arguments: the request is built with the no-argument constructor, and the reply's
     * single NIResult is returned.
     */
    public NIResult refreshESCONConnectivity()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIRefreshESCONConnectivity response = null;
        final NIRefreshESCONConnectivity request = new NIRefreshESCONConnectivity();

        try {
            response = (NIRefreshESCONConnectivity) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Looks up paths by NIHostPortID endpoints; the overload below looks them up by source
     * subsystem instead.
     */
    public NILogicalPPRCPath[] queryPPRCPath(NIHostPortID[] endpoints)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCPathQuery response = null;
        final NIPPRCPathQuery request = new NIPPRCPathQuery(endpoints);

        try {
            response = (NIPPRCPathQuery) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        return response.getResults();
    }

    /**
     * Both overloads return NILogicalPPRCPath arrays; this one gets them through an
     * NIPPRCPathOnLSSQuery built from the source NILSSID array.
     */
    public NILogicalPPRCPath[] queryPPRCPath(NILSSID[] sourceLSSIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIPPRCPathOnLSSQuery response = null;
        final NIPPRCPathOnLSSQuery request = new NIPPRCPathOnLSSQuery(
                sourceLSSIDs);

        try {
            response = (NIPPRCPathOnLSSQuery) transport.send(request);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        } catch (NICommunicationNotSupportedException e) {

            throw new NIUnsupportedException();
        }

        // As in every method here, NIUnavailableServerException and NIServerException are not
        // caught, so they propagate directly to the caller.
        return response.getResults();
    }
}
