/*
 * Runs a background thread that polls the status queue from the server connection and passes each
 * dequeued task record to the completion handler registered under the record's first element.
 * Waiting callers register handlers through addTaskCompletionHandler and remove them afterwards.
 * The polling loop, registration and cleanup all share the handler table. If dequeue throws, if
 * the queue is unavailable, or on shutdown, every registered handler is released with null data
 * and the table is cleared. Records that have no registered handler go to an inner error thread,
 * which retries the lookup a few times after a delay.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import org.omg.CORBA.SystemException;

import rsCopyServices.rsAppletStatusQueue;

public class NICopyServicesTaskMonitor extends Thread {
	private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesTaskMonitor.class);
	private static final int RETRY_INTERVAL = 10000;
	/**
	 * Position in a task record that holds the task name, used as the key into the handler table.
	 */
	private static final int TASK_NAME_INDEX = 0;
	private boolean running = true;
	private NICopyServicesServerConnection CSServerConnection = null;
	/**
	 * Keyed by task name, so at most one handler can wait for a given task at a time.
	 */
	private Hashtable<String, NITaskCompletionHandler> completionHandlers = null; 
	private NITaskQueueErrorHandlerThread errorHandlerThread = null;

	public NICopyServicesTaskMonitor(NICopyServicesServerConnection connection) {
		super("NICopyServicesTaskMonitorThread");
		this.CSServerConnection = connection;
		this.completionHandlers = new Hashtable<String,NITaskCompletionHandler>();
		this.errorHandlerThread = new NITaskQueueErrorHandlerThread(this);
		this.running = true;
	}

	public synchronized boolean addTaskCompletionHandler(NITaskCompletionHandler handler) {
		logger.trace("begin addTaskCompletionHandler");
		boolean addSucceeded = false;
		if (running && completionHandlers != null && handler != null) {
			String taskName = handler.getTaskName();
			// Registration returns false after shutdown, for a null name, or when the name is
			// already taken. A duplicate is refused rather than replacing the existing handler.
			if (taskName != null && !completionHandlers.containsKey(taskName) 
					&& completionHandlers.put(taskName, handler) == null) {
				addSucceeded = true;
			} 
		}
		logger.trace("end addTaskCompletionHandler with " + addSucceeded);
		return addSucceeded;
	}

	public synchronized void removeTaskCompletionHandler(NITaskCompletionHandler handler) {
		// Removal is by name, so it drops whichever handler is currently registered under that
		// name.
		completionHandlers.remove(handler.getTaskName());
	}

	public void shutdown() {
		logger.trace("begin shutdown");
		// Running goes false before handlers are released with null data, so no handler can
		// register after the release and stay blocked.
		running = false;
		cleanOutTasks();
		if (errorHandlerThread != null) {
			errorHandlerThread.shutdown();
		}
		// The loop has no wait of its own, so it ends the next time it checks running.
		this.interrupt();
	}

	// retrieve the task from the status queue
	public void run() {
		logger.trace("NICopyServicesTaskMonitor thread started");
		// The error thread starts only when this thread runs, so records cannot be retried before
		// monitoring begins.
		errorHandlerThread.start();

		String[] taskInfo = null;
		rsAppletStatusQueue NIStatusQueue = null;
		while (running) {
			
			if (CSServerConnection != null) {
				NIStatusQueue = CSServerConnection.getStatusQueue();
				
				if (NIStatusQueue != null) {
					// A new array is needed on every pass because handlers and the error queue
					// keep a reference to the array they were given. Reusing one array would
					// overwrite data they still hold.
					taskInfo = new String[3];
					 
					try {
						// if there is a task to take off, update the appropriate completion handler 
						if (running && NIStatusQueue.dequeue(taskInfo) == 2) {							
							taskCompleted(taskInfo);
						}
					} 
					catch (SystemException se) {
						logger.throwable(se);
						// Waiting handlers are released with null data, so each one ends with the
						// outcome unknown instead of waiting out its timeout.
						cleanOutTasks();
					}
				} 
				else {
					// While the connection keeps returning no queue, this cleanup repeats on every
					// pass of the loop.
					cleanOutTasks();
				}
			}
		}
		logger.error("NICopyServicesTaskMonitor thread ended");
	}

	// caller of this methods needs to guarantee taskInfo has valid information
	private synchronized void taskCompleted(String[] taskInfo) {
		logger.trace("begin taskCompleted");
		// A record must carry at least a name and a second field before it can be dispatched.
		if (completionHandlers != null && taskInfo != null && taskInfo.length > 1) {
			NITaskCompletionHandler handler = completionHandlers.get(taskInfo[TASK_NAME_INDEX]);
			
			if (handler != null) {
				logger.trace("Task Completed ", taskInfo);
				handler.notifyTaskComplete(taskInfo);
			} 
			else {
				logger.error("No handler for this task");
				// The waiter may not have registered yet, so the record is handed off for delayed
				// retries rather than dropped.
				errorHandlerThread.addTaskCompleted(taskInfo);
			}
		} 
		else if (completionHandlers == null && errorHandlerThread != null) {
			logger.error("No handlers exist for task completion");
			errorHandlerThread.addTaskCompleted(taskInfo);
		}
	}

	// notify all task completion handlers, tasks have been cleaned out and success or failure is unknown
	// this method is called when the dequeue method fails, when the status queue is unavailable, and on shutdown
	private synchronized void cleanOutTasks() {
		logger.trace("begin cleanOutTasks");

		if (completionHandlers != null) {
			Enumeration<NITaskCompletionHandler> enu = completionHandlers.elements();
			while (enu.hasMoreElements()) { 
				NITaskCompletionHandler handler = enu.nextElement();
				handler.notifyTaskComplete(null);
			}
			// Clearing happens after every handler has been notified, so records that arrive later
			// for those names fall through to the error thread.
			completionHandlers.clear();
		}

		logger.trace("end cleanOutTasks");
	}

	// this classes purpose to handle failed task completions (places them into a queue)
	// and performs the retries. 
	private static class NITaskQueueErrorHandlerThread extends Thread {
		/**
		 * Five lookups spaced 5000 ms apart give each unmatched record up to about 25 seconds to
		 * find its handler.
		 */
		private static final int MAX_RETRY_ATTEMPTS = 5;
		private static final int RETRY_WAIT_TIME = 5000;
		private final NICopyServicesTaskMonitor taskMonitor;
		private LinkedList<String[]> list = null;
		private boolean running = false;

		public NITaskQueueErrorHandlerThread(NICopyServicesTaskMonitor taskMonitor) {
			super("NITaskQueueErrorHandlerThread");

			this.taskMonitor = taskMonitor;
			list = new LinkedList<String[]>();
			running = true;
		}

		public void addTaskCompleted(String[] taskInfo) {
			logger.trace("begin addTaskCompleted");
			// Only records whose name starts with the pool's TASK_HEADER are queued; any other
			// record is dropped silently.
			if (running && taskInfo != null && taskInfo.length > 1 && 
					taskInfo[TASK_NAME_INDEX].startsWith(NICopyServicesTaskPool.TASK_HEADER)) {
				synchronized (this) {
					list.addLast(taskInfo);
					this.notifyAll();
				}
			}
			logger.trace("end addTaskCompleted");
		}

		public void shutdown() {
			logger.trace("shutdown");
			running = false;
			this.interrupt();
		}

		public void run() {
			logger.trace("NITaskQueueErrorHandlerThread thread started");
			try {
				while (running) {
					LinkedList<String[]> pending = null;
					synchronized (this) {
						// The whole list is swapped out under the lock, so producers can keep
						// appending to a fresh list while the slow retries below run without
						// holding the lock.
						if (running && list.size() == 0) {
							this.wait();
						}
						pending = list;
						list = new LinkedList<String[]>();
					}
					while (pending.size() != 0) {
						String[] taskInfo = pending.removeFirst();
						NITaskCompletionHandler handler = null;
						int count = MAX_RETRY_ATTEMPTS;
						while (handler == null && count > 0) {
							// Records are retried one at a time, so a backlog of three unmatched
							// records can take up to about 75 seconds to clear.
							Thread.sleep(RETRY_WAIT_TIME);
							handler = taskMonitor.completionHandlers.get(taskInfo[TASK_NAME_INDEX]);
							if (handler != null) {	
								handler.notifyTaskComplete(taskInfo);
								// Removing the entry here stops a later cleanOutTasks from
								// notifying this handler a second time with null.
								taskMonitor.completionHandlers.remove(taskInfo[TASK_NAME_INDEX]);
							} 
							count--;
						}
					} 
				}
			} 
			catch (InterruptedException ie) {
			}
			logger.error("NITaskQueueErrorHandlerThread thread ended");
		}
	}
}
