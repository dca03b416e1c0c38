package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIEventServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Sends events to the clients that subscribed to them. A client subscribes with one event of
 * each type it listens for; an event goes to the client when its listener types include the
 * listener type of one of those events. Each subscriber has its own sender thread, so an event
 * is sent off the caller's thread and a slow client holds up no other.
 */
public class NIServerEventServer implements NIEventServer {

	private static final Logger logger = NILoggerFactory.getLogger(NIServerEventServer.class);

	/**
	 * The most events waiting for one subscriber; beyond it the newest are dropped.
	 */
	private static final int MAX_QUEUED_EVENTS = 1000;

	/**
	 * Maps each subscriber to its own sender. It is read and changed only under this server's
	 * lock.
	 */
	private Hashtable senders = new Hashtable();

	/**
	 * An empty or null event list ends the subscription and still returns true. A new list
	 * replaces the listener types but keeps the events already queued. The subscriber must be an
	 * NIServerClient.
	 */
	public synchronized boolean setSubscriber(NIClientInterface subscriber, NIEventImpl[] events) {
		NIEventSender sender = (NIEventSender) senders.get(subscriber);
		if (events == null || events.length == 0) {
			if (sender != null) {
				senders.remove(subscriber);
				sender.shutdown();
			}
			return true;
		}
		if (sender == null) {
			sender = new NIEventSender((NIServerClient) subscriber);
			senders.put(subscriber, sender);
			sender.start();
		}
		sender.setEvents(events);
		return true;
	}

	/**
	 * Nothing wakes idle clients: the client's heartbeat keeps the connections checked.
	 */
	public void setWakeUpFlag(boolean wakeUpFlag, NIClientInterface subscriber) {
		logger.debug_general("wake up flag " + wakeUpFlag + " for " + subscriber);
	}

	public synchronized boolean unregisterSubscriber(NIClientInterface subscriber) {
		NIEventSender sender = (NIEventSender) senders.remove(subscriber);
		if (sender == null) {
			return false;
		}
		sender.shutdown();
		return true;
	}

	/**
	 * Queuing never waits on a client, so holding the server lock here is brief. The method
	 * returns false when no subscriber wanted the event.
	 */
	public synchronized boolean disburseEvent(NIEventImpl ev) {
		boolean sent = false;
		Enumeration all = senders.elements();
		while (all.hasMoreElements()) {
			NIEventSender sender = (NIEventSender) all.nextElement();
			// The lock order is server, then sender. The sender thread never holds its own lock
			// while it takes the server's, so this cannot deadlock.
			if (sender.wants(ev)) {
				sender.add(ev);
				sent = true;
			}
		}
		return sent;
	}

	public synchronized void shutdown() {
		Enumeration all = senders.elements();
		while (all.hasMoreElements()) {
			((NIEventSender) all.nextElement()).shutdown();
		}
		senders.clear();
	}

	/**
	 * Sends the events of one subscriber in order, each after the client echoed the one before.
	 * A broken event connection ends the subscription.
	 */
	private class NIEventSender extends Thread {

		private NIServerClient client = null;

		private Class[] listenerTypes = new Class[0];

		private LinkedList queue = new LinkedList();

		private boolean running = true;

		NIEventSender(NIServerClient client) {
			super("NIEventSender" + client.getToken());
			// A daemon, so sender threads alone do not keep the JVM running.
			setDaemon(true);
			this.client = client;
		}

		/**
		 * Takes the listener types of the subscribed events.
		 */
		synchronized void setEvents(NIEventImpl[] events) {
			listenerTypes = new Class[events.length];
			for (int i = 0; i < events.length; i++) {
				// Only the first listener type of each subscribed event counts.
				listenerTypes[i] = events[i].getListenerTypes()[0];
			}
		}

		/**
		 * @return true if the event reaches a listener type the client subscribed to
		 */
		synchronized boolean wants(NIEventImpl ev) {
			Class[] types = ev.getListenerTypes();
			for (int i = 0; i < listenerTypes.length; i++) {
				if (Arrays.asList(types).contains(listenerTypes[i])) {
					return true;
				}
			}
			return false;
		}

		synchronized void add(NIEventImpl ev) {
			if (queue.size() < MAX_QUEUED_EVENTS) {
				queue.addLast(ev);
				notifyAll();
			} else {
				logger.warning("event dropped for " + client, "NIEventSender", "add", null);
			}
		}

		synchronized void shutdown() {
			running = false;
			notifyAll();
		}

		public void run() {
			while (true) {
				NIEventImpl ev;
				synchronized (this) {
					// An interrupt ends the thread just as shutdown does.
					while (running && queue.isEmpty()) {
						try {
							wait();
						} catch (InterruptedException e) {
							running = false;
						}
					}
					// After shutdown, events still queued are discarded rather than sent.
					if (!running) {
						return;
					}
					ev = (NIEventImpl) queue.removeFirst();
				}
				// The event is sent outside the sender lock, so add() and disburseEvent are not
				// held up while the client is slow.
				try {
					client.sendEvent(ev);
				} catch (IOException e) {
					logger.warning("event connection of " + client + " broken: " + e, "NIEventSender", "run", null);
					// This removes and shuts down this sender, so the next pass of the loop
					// returns.
					unregisterSubscriber(client);
				}
			}
		}
	}
}
