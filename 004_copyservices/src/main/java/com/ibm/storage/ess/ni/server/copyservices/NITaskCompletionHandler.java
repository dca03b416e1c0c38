/*
 * Blocks a caller in getTaskCompletion until the monitor delivers the completion record for this
 * handler's task name, or until seven minutes pass. The handler registers itself with the monitor,
 * waits on its own lock, and unregisters in the finally block. notifyTaskComplete stores the
 * record and wakes the waiter. A null record, a name mismatch or a record that is too short means
 * the outcome is unknown, and is reported as COMPLETED_MAYBE. The result is true only when the
 * second field equals "completed successfully", ignoring case.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NITaskCompletionHandler {
	private static final Logger logger = NILoggerFactory.getLogger(NITaskCompletionHandler.class);
	private NICopyServicesTaskMonitor monitor = null;
	private String taskName = null;
	/**
	 * Stays null until notified; a null delivered by the monitor's cleanup also means the result
	 * is unknown.
	 */
	private String[] taskCompletionData = null;
	private boolean notified = false;
	private static long MAX_WAIT_TIME = 420 * 1000; // 7 minutes

	public NITaskCompletionHandler(NICopyServicesTaskMonitor taskMonitor, String taskName) {
		this.monitor = taskMonitor;
		this.taskName = taskName;
	}

	public synchronized boolean getTaskCompletion() throws NIServerException {
		boolean taskResult = false;
		long timeStart = 0, timeEnd = 0;

		// see if status information is still available
		if (taskCompletionData == null && monitor != null 
				&& taskName != null && monitor.addTaskCompletionHandler(this)) {
			try {
				timeStart = System.currentTimeMillis();
				timeEnd = timeStart;
				// Woken by notifyTaskComplete or by timeout; a spurious wakeup waits out the rest of
				// the time. Elapsed time tells a timeout apart from a null status.
				while (!notified && timeEnd - timeStart < MAX_WAIT_TIME) {
					// The argument is the time left, always above zero because of the loop test.
					// For example, after 100000 ms have elapsed the call waits 320000 ms.
					wait(timeStart + MAX_WAIT_TIME - timeEnd);
					timeEnd = System.currentTimeMillis();
				}

				// check to see if task completed or if the timeout was reached
				if (taskCompletionData == null && timeEnd - timeStart >= MAX_WAIT_TIME) {
					throw new NITimeoutServerException(NIServerException.COMPLETED_MAYBE);
				}

				// The name is compared ignoring case, so a record for another task yields
				// COMPLETED_MAYBE instead of a result.
				if (taskCompletionData == null || !taskCompletionData[0].equalsIgnoreCase(taskName) || taskCompletionData.length < 2) {
					throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
				} 

				if (taskCompletionData[1].equalsIgnoreCase("completed successfully")) {
					taskResult = true;
				} 
			} catch (InterruptedException ie) {
				throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
			} finally {
				// Unregistering here on every exit path, including a timeout, frees the name for
				// the next waiter.
				monitor.removeTaskCompletionHandler(this);
			} 
		} 
		else if (this.taskCompletionData == null) {
			throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
		}
		else if (!taskCompletionData[0].equalsIgnoreCase(taskName) || taskCompletionData.length < 2) {
			throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
		}
		else if (taskCompletionData[1].equalsIgnoreCase("completed successfully")) {
			taskResult = true;
		} 

		return taskResult;
	}

	public synchronized void notifyTaskComplete(String[] taskCompletionData) {
		this.taskCompletionData = taskCompletionData;
		// The flag lets the wait loop tell a real notification, even one carrying null data, from
		// a spurious wakeup.
		this.notified = true;
		this.notifyAll();
	}

	public String getTaskName() {
		return taskName;
	}
}
