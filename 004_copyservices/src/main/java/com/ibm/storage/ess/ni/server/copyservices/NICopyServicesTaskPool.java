/*
 * Keeps a pool of CORBA task objects for reuse. getTask either reuses a released task or defines a
 * new one through the task manager, and releaseTask returns it to the pool. Every task handed out
 * gets a fresh name made of TASK_HEADER followed by a counter. The monitor's error thread checks
 * for that prefix to recognise records from pool tasks. New tasks are created only while the
 * running list is below MAX_TASKS.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.LinkedList;

import rsCopyServices.rsTask;
import rsCopyServices.rsTaskHelper;

public class NICopyServicesTaskPool {
	private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesTaskPool.class);
	/**
	 * The counter is static and shared by every pool, and each constructor reseeds it at a random
	 * value.
	 */
	private static int taskNumber = 0;
	private static final int MAX_TASKS_PER_CONNECTION = 64;
	/**
	 * This gives 256 × 64 = 16384 running tasks before creation is refused.
	 */
	private static final int MAX_TASKS = 256 * MAX_TASKS_PER_CONNECTION;
	public static final String TASK_HEADER = "#NI";
	private NICopyServerUtilities utility = null;
	private LinkedList<rsTask> availableTasks = new LinkedList<rsTask>();
	private LinkedList<rsTask> runningTasks = new LinkedList<rsTask>();

	public static synchronized String getUniqueName() {
		// The counter wraps to zero: from Integer.MAX_VALUE - 1, incrementing gives MAX_VALUE, and
		// MAX_VALUE % MAX_VALUE = 0. Names therefore never go negative, and the next name is
		// "#NI0".
		taskNumber = (++taskNumber) % Integer.MAX_VALUE;
		return TASK_HEADER + taskNumber;
	}

	public NICopyServicesTaskPool(NICopyServerUtilities utility) {	
		this.utility = utility;
		taskNumber = (int) (Math.random() * Integer.MAX_VALUE);
	}

	private rsTask getNewTask() throws NICopyServicesServerException {
		rsTask task = null;
		try {
			rsTask ref = utility.getTaskManager().defineTask();
			task = rsTaskHelper.narrow(ref);
			if (task == null) {
				logger.error("New task could not be created");
				throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
			} 
			task.updateName(getUniqueName(), "undefined");
		} catch (Exception e) {
			logger.error("Exception creating new task", new Object[] {e});
			throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
		}
		return task;
	}

	public synchronized rsTask getTask() throws NICopyServicesServerException {
		try {		
			rsTask task = null;

			if (availableTasks.isEmpty()) {
				// The limit is checked only when a new task must be created; reusing a released
				// task is always allowed.
				if (runningTasks.size() >= MAX_TASKS) {
					logger.error("Maximum task allocation exceeded.");
					throw new NICopyServicesServerException(NIServerException.COMPLETED_MAYBE);
				}
				logger.debug_general("New task needed in pool, task count " + (runningTasks.size() + 1));
				task = getNewTask();
			} else {
				task = availableTasks.removeFirst();
				// A reused task gets a new name and identification, so completion records from its
				// earlier use no longer match its name.
				task.updateName(getUniqueName(), " ");
				task.setTaskIdentification(utility.getTaskManager().getNextTaskIdentification());
			} 
			runningTasks.add(task);
			logger.trace("Running task size is " + runningTasks.size());
			return task;
		} catch (Exception e) {
			logger.throwable(e);
			throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
		}
	}

	public synchronized void releaseTask(rsTask task) {
		if (task != null) {
			runningTasks.remove(task);
			availableTasks.addLast(task);
		}
	}
}
