/*
 * A thread that checks the command connection after each quiet interval and reports a dead
 * connection to its monitor. It waits on its own lock. resetTimer and stopRunning interrupt that
 * wait, either to restart the interval or to end the loop. run holds the lock except while
 * waiting, so the two synchronized methods only act while the thread is waiting.
 */
package com.ibm.storage.ess.ni.communication.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NIInitiator;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIHeartbeatThread
extends Thread {
	private static final Logger logger = NILoggerFactory.getLogger(NIHeartbeatThread.class);
	private NIInitiator initiator;
	/**
	 * In milliseconds, as passed to Object.wait.
	 */
	private long interval;
	private NIHeartbeatMonitor monitor;
	private boolean running;

	public NIHeartbeatThread(NIInitiator initiator, long interval, NIHeartbeatMonitor monitor) {
		super("NIHeartbeatThread");
		// Set here, not in run, so that a stopRunning before the thread runs is kept.
		this.running = true;

		this.initiator = initiator;
		this.interval = interval;
		this.monitor = monitor;
	}

	public void run() {
		logger.enter("NIHeartbeatThread", "run");

		synchronized (this) {
			while (this.running) {
				try {
					// Ends on timeout, which leads to a check, or on an interrupt, which skips the
					// check; a spurious wakeup triggers an early check.
					wait(this.interval);

					executeHeartbeat();
				} catch (InterruptedException e) {
					// an interrupt restarts the wait (timer reset or stop request)
				}
			}
		}
		logger.exit("NIHeartbeatThread", "run");
	}

	public synchronized void resetTimer() {
		logger.enter("NIHeartbeatThread", "resetTimer");

		// The interrupt makes the pending wait throw, so the check is skipped and a full new
		// interval begins.
		interrupt();
	}

	public synchronized void stopRunning() {
		logger.enter("NIHeartbeatThread", "stopRunning");

		this.running = false;

		// The interrupt wakes the wait at once, so the loop sees running false and ends without
		// another check.
		interrupt();
	}

	private void executeHeartbeat() {
		logger.enter("NIHeartbeatThread", "executeHeartbeat");
		if (!this.initiator.isConnectionAlive())
			this.monitor.handleConnectionProblem(this);
	}
}
