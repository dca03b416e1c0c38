/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import rsCopyServices.rsTaskManagerPackage.rsTaskManagerScheduleException;

/**
 * Operations of the task manager.
 */
public interface rsTaskManagerOperations
{
   /**
    * @return a new, empty task
    */
   rsTask defineTask();

   /**
    * @return an identification no task has had before
    */
   int getNextTaskIdentification();

   /**
    * Accepts a task. One final status, named after the task, is posted once it has run.
    * @param task the task
    * @throws rsTaskManagerScheduleException if the task cannot be scheduled
    */
   void scheduleTask(rsTask task) throws rsTaskManagerScheduleException;
}
