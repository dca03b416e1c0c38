/*
 * Runs FlashCopy operations as one request/response exchange each: establishing and withdrawing
 * relationships, directly or over a PPRC link; resetting consistency-group long busy; and querying
 * relationships, out-of-sync tracks and the target indicator. Every method wraps its arguments in
 * one command object, sends it through the client held in transport, casts the reply back to the
 * command's type and returns its results. The methods share no state except that client and need
 * no particular call order. Access-denied becomes NIUnauthorizedServerException with COMPLETED_NO
 * and not-supported becomes NIUnsupportedException; other exceptions propagate.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyConsistencyGroupAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyEstablishAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyEstablishOverPPRCAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyWithdrawAction;
import com.ibm.storage.ess.ni.command.action.NIFlashCopyWithdrawOverPPRCAction;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyOutOfSyncTrackQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyRelationshipQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyRelationshipRangeQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyRelationshipVolumePairQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopySyncRelationshipQuery;
import com.ibm.storage.ess.ni.command.query.NIFlashCopyTargetIndicatorQuery;
import com.ibm.storage.ess.ni.command.query.NIRelationshipQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

public class NIFlashCopyServiceImpl implements NIFlashCopyService {

	/**
	 * Set once by the constructor and never reassigned; every method sends through it.
	 */
	private NICommunicationClient transport;

	public NIFlashCopyServiceImpl(NICommunicationClient transport) {
		super();
		this.transport = transport;
	}

	/**
	 * The pair array and attribute array go into the action exactly as given. Their lengths and
	 * emptiness are not checked here, so any such rule rests with the action or the server. The
	 * returned NICopyResult array is whatever the reply holds.
	 */
	public NICopyResult[] establish(NIResourceIDPair[] volumePairs,
			NIFlashCopyEstablish[] establishAttribute)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyEstablishAction action = null;
		action = new NIFlashCopyEstablishAction(volumePairs, establishAttribute);

		NIFlashCopyEstablishAction query = null;
		try {
			// The cast assumes the client returns a communication of the command type it was
			// given; any other type raises ClassCastException.
			query = (NIFlashCopyEstablishAction) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			// The replacement exception takes COMPLETED_NO and does not keep the caught exception
			// as its cause. Every method below repeats the same mapping.
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Same flow as establish, with the source LSS identifier passed to the action ahead of the
	 * pairs and attributes.
	 */
	public NICopyResult[] establishOverPPRCLink(NILSSID sourceLSSID,
			NIResourceIDPair[] volumePairs,
			NIFlashCopyEstablish[] establishAttribute)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyEstablishOverPPRCAction action = null;
		action = new NIFlashCopyEstablishOverPPRCAction(sourceLSSID,
				volumePairs, establishAttribute);

		NIFlashCopyEstablishOverPPRCAction query = null;
		try {
			query = (NIFlashCopyEstablishOverPPRCAction) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Same flow as establish but with withdraw attributes; the per-request outcome comes back as
	 * the NICopyResult array read from the returned action.
	 */
	public NICopyResult[] withdraw(NIResourceIDPair[] volumePairs,
			NIFlashCopyWithdraw[] withdrawAttribute)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyWithdrawAction action = null;
		action = new NIFlashCopyWithdrawAction(volumePairs,
				withdrawAttribute);

		NIFlashCopyWithdrawAction query = null;
		try {
			query = (NIFlashCopyWithdrawAction) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Withdraw counterpart of establishOverPPRCLink: the source LSS identifier, the pairs and the
	 * withdraw attributes go into one action.
	 */
	public NICopyResult[] withdrawOverPPRCLink(NILSSID sourceLSSID,
			NIResourceIDPair[] volumePairs,
			NIFlashCopyWithdraw[] withdrawAttribute)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyWithdrawOverPPRCAction action = null;
		action = new NIFlashCopyWithdrawOverPPRCAction(sourceLSSID,
				volumePairs, withdrawAttribute);

		NIFlashCopyWithdrawOverPPRCAction query = null;
		try {
			query = (NIFlashCopyWithdrawOverPPRCAction) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * All the given LSS identifiers go into a single action, so one send covers the whole array
	 * rather than one send per subsystem.
	 */
	public NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] lssID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyConsistencyGroupAction action = null;

		action = new NIFlashCopyConsistencyGroupAction(lssID);

		NIFlashCopyConsistencyGroupAction query = null;

		try {
			query = (NIFlashCopyConsistencyGroupAction) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * This method and the other relationship queries declare the reply as NIRelationshipQuery but
	 * cast to their own subtype. All of them therefore return their NIRelationship array through
	 * the common getResults. This form asks about the listed volume pairs.
	 */
	public NIRelationship[] queryRelationship(NIResourceIDPair[] volumePairs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyRelationshipVolumePairQuery action = null;
		action = new NIFlashCopyRelationshipVolumePairQuery(volumePairs);

		NIRelationshipQuery query = null;
		try {
			query = (NIFlashCopyRelationshipVolumePairQuery) transport
					.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Sends the given volume IDs as a sync relationship query; apart from the query class, the
	 * flow matches the volume-pair form.
	 */
	public NIRelationship[] syncQueryRelationship(NIVolumeID[] volumQuery)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopySyncRelationshipQuery action = null;
		action = new NIFlashCopySyncRelationshipQuery(volumQuery);

		NIRelationshipQuery query = null;
		try {
			query = (NIFlashCopySyncRelationshipQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Single-volume form: one volume ID goes in, and the relationship array from the reply comes
	 * out.
	 */
	public NIRelationship[] queryRelationship(NIVolumeID volumeID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyRelationshipQuery action = null;
		action = new NIFlashCopyRelationshipQuery(volumeID);

		NIRelationshipQuery query = null;
		try {
			query = (NIFlashCopyRelationshipQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Range form: both bounds go into the range query unchanged. Their order and whether they
	 * belong together are not checked here.
	 */
	public NIRelationship[] queryRelationship(NIVolumeID startVolID,
			NIVolumeID endVolID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NIFlashCopyRelationshipRangeQuery action = null;
		action = new NIFlashCopyRelationshipRangeQuery(startVolID, endVolID);

		NIRelationshipQuery query = null;
		try {
			query = (NIFlashCopyRelationshipRangeQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * Returns the long array from the out-of-sync track query unchanged; how entries line up with
	 * the given pairs is set by that query.
	 */
	public long[] queryOutOfSync(NIResourceIDPair[] volumePairs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyOutOfSyncTrackQuery action = null;
		action = new NIFlashCopyOutOfSyncTrackQuery(volumePairs);

		NIFlashCopyOutOfSyncTrackQuery query = null;
		try {
			query = (NIFlashCopyOutOfSyncTrackQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	/**
	 * The boolean comes straight from the results of the target indicator query for this one
	 * volume.
	 */
	public boolean isTargetIndicatorSet(NIVolumeID volume)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		NIFlashCopyTargetIndicatorQuery action = null;
		action = new NIFlashCopyTargetIndicatorQuery(volume);

		NIFlashCopyTargetIndicatorQuery query = null;
		try {
			query = (NIFlashCopyTargetIndicatorQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		}
		return query.getResults();
	}

	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyServiceImpl.class);
	
}
