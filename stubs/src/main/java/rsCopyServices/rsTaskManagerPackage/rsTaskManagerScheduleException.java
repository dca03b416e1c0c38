/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices.rsTaskManagerPackage;

/**
 * Thrown when the task manager refuses to schedule a task.
 */
public final class rsTaskManagerScheduleException extends org.omg.CORBA.UserException
{
   /** the reason code */
   public int errorCode;

   /** the type of the task that was refused */
   public int taskType;

   /**
    * @param errorCode the reason code
    * @param taskType the type of the task that was refused
    * @param reason the reason
    */
   public rsTaskManagerScheduleException(int errorCode, int taskType, String reason)
   {
      super(reason);
      this.errorCode = errorCode;
      this.taskType = taskType;
   }
}
