package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.LinkedList;

import rsCopyServices.rsAppletStatusQueue;

/**
 * NICopyServicesEventQueue is a convenience class for receiving and
 * enqueuing the event list for the SSWebPPRC client for further processing.
 *
 */
public class NICopyServicesEventQueue extends rsAppletStatusQueue {

	/**
	 * The internal list of events.
	 */
	private LinkedList list;

	/**
	 * The maximum number of items that can be placed on the queue.
	 */
	private static final int QUEUE_SIZE = 1000;

	/**
	 * The Logger for the event receiver.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NICopyServicesEventQueue.class);

	/** Specifies the constant EVENT_ID_LOCATION.  */
	private static final int EVENT_ID_LOCATION = 6;
	/** Specifies the constant EVENT_ID_SIZE.  */
	private static final int EVENT_ID_SIZE = 1;
	/** Specifies the constant SIZE_ZERO.  */
	private static final int SIZE_ZERO = 0;

	/**
	 * Constructor for the NICopyServicesEventQueue.
	 *
	 */
	public NICopyServicesEventQueue() {
		logger.enter("NICopyServicesEventQueue", "Constructor");

		this.list = new LinkedList();
	}

	/**
	 * Clear the event objects queued on the event queue.
	 *
	 * @see rsCopyServices.rsAppletStatusQueue#clear()
	 */
	public synchronized void clear() {
		this.list.clear();
	}

	/**
	 * Handles queuing of event arrays.
	 *
	 * @param messageId the message id of the event received.
	 * @param eventData the event data of the event received.
	 * @see rsCopyServices.rsAppletStatusQueue#enqueue(int, java.lang.String[])
	 */
	public synchronized void enqueue(int messageId, String[] eventData) {

		String[] newEvent = null;

		/* Handle queuing for status change events. */
		if (messageId == -1) {
			/* The event poll method will return the status change event list. */
			if (eventData != null) {
				if (this.list.size() < QUEUE_SIZE) {
					this.list.addLast(eventData);
				} else {
					this.list.removeLast();

					// The synthetic event has 7 slots. Slot 0 holds "1", slots 1 to 3 hold "0",
					// slot 4 holds their sum "1", and slot 6 holds the event id. Slot 5 stays
					// null.
					newEvent = new String[ EVENT_ID_LOCATION + EVENT_ID_SIZE ];
					newEvent[ 0 ] = Integer.toString(EVENT_ID_SIZE);
					newEvent[ 1 ] = Integer.toString(SIZE_ZERO);
					newEvent[ 2 ] = Integer.toString(SIZE_ZERO);
					newEvent[ 3 ] = Integer.toString(SIZE_ZERO);
					newEvent[ 4 ] = Integer.toString(Integer
							.parseInt(newEvent[ 0 ])
							+ Integer.parseInt(newEvent[ 1 ])
							+ Integer.parseInt(newEvent[ 2 ])
							+ Integer.parseInt(newEvent[ 3 ]));
					newEvent[ EVENT_ID_LOCATION ] = Integer
							.toString(256);
					this.list.addLast(newEvent);
				}
				this.notify();
			} else {
				logger
						.trace("NICopyServicesEventQueue: enqueue, no event data, message ignored");
			}
			/*
			 * Handle queuing for any valid status events ( Consistency group and
			 * flash copy ).
			 */
		} else if (messageId == 6
				|| messageId == 22) {

			newEvent = new String[ EVENT_ID_LOCATION + EVENT_ID_SIZE ];
			newEvent[ 0 ] = Integer.toString(EVENT_ID_SIZE);
			newEvent[ 1 ] = Integer.toString(SIZE_ZERO);
			newEvent[ 2 ] = Integer.toString(SIZE_ZERO);
			newEvent[ 3 ] = Integer.toString(SIZE_ZERO);
			newEvent[ 4 ] = Integer.toString(Integer.parseInt(newEvent[ 0 ])
					+ Integer.parseInt(newEvent[ 1 ])
					+ Integer.parseInt(newEvent[ 2 ])
					+ Integer.parseInt(newEvent[ 3 ]));
			newEvent[ EVENT_ID_LOCATION ] = Integer.toString(messageId);

			// At 1000 entries the most recent event is discarded, not the oldest, so the queue
			// never grows past QUEUE_SIZE.
			if (this.list.size() >= QUEUE_SIZE) {
				this.list.removeLast();
			}
			this.list.addLast(newEvent);
			this.notify();

		} else {
			logger
					.trace("NICopyServicesEventQueue: enqueue, invalid message "
							+ messageId + " received and ignored");
		}
	}

	/**
	 * Handles dequeuing of the array of events.
	 *
	 * @return the first array of the list, or null if the wait was interrupted.
	 * @see rsCopyServices.rsAppletStatusQueue#dequeue()
	 */
	public synchronized String[] dequeue() {

		// A wakeup that finds the list still empty waits again.
		while (this.list.isEmpty()) {
			try {
				this.wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}

		return (String[]) this.list.removeFirst();
	}
}
