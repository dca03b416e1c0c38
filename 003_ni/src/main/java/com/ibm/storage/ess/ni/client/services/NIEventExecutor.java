/*
 * Routes events from the communication layer into the event service passed to the constructor.
 * Incoming communications are logged and then enqueued. Lost-communication, lost-connection and
 * unknown-event markers are made locally, enqueued and then logged as warnings, so all of them
 * reach consumers through the same queue.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIUnknownEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Date;

public class NIEventExecutor extends NICommunicationExecutor {

	private NIEventServiceImpl eventService = null;

	/*
	 * Constructors
	 */
	public NIEventExecutor(NIEventServiceImpl eventService) {
		super();
		this.eventService = eventService;
	}

	/*
	 * Methods
	 */
	public NICommunication executeImpl(NICommunication communication) {
		// Every incoming communication is treated as an NIEvent, so anything else throws
		// ClassCastException before it is logged or enqueued. The same object is returned
		// unchanged.
		logger.debug_general(((NIEvent) communication).toString());
		eventService.enqueue((NIEvent) communication);
		return communication;
	}

	/**
	 * The marker is stamped with the current time. Because it is enqueued before the warning is
	 * logged, a failure while logging cannot keep it out of the queue.
	 */
	public void eventLost() {
		// 1: communication loss
		NIEventLostEventImpl event = new NIEventLostEventImpl(new Date(),
				(short) 1);
		this.eventService.enqueue(event);
		logger.warning("Communication loss", "NIEventExecutor", "eventLost",
				null);
	}

	/**
	 * The unknown-event marker takes no arguments, so it carries neither a time nor a code.
	 */
	public void eventUnknown() {
		NIUnknownEventImpl event = new NIUnknownEventImpl();
		this.eventService.enqueue(event);
		logger.warning("Unknown event", "NIEventExecutor", "eventUnknown", null);
	}

	/**
	 * Built like eventLost but with code 6, so consumers can tell the two losses apart by that
	 * code.
	 */
	public void connectionLost() {
		// 6: connection lost
		NIEventLostEventImpl event = new NIEventLostEventImpl(new Date(),
				(short) 6);
		this.eventService.enqueue(event);
		logger.warning("Connection loss", "NIEventExecutor", "connectionLost",
				null);
	}
	private static final Logger logger = NILoggerFactory.getLogger(NIEventExecutor.class);
	
}
