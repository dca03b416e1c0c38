/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * Operations of a task: what it is to do, and what it did.
 */
public interface rsTaskOperations
{
   /**
    * @param uniqueName the name the final status carries
    * @param description a description
    */
   void updateName(String uniqueName, String description);

   /**
    * @return the task name
    */
   String getName();

   /**
    * @param identification the task identification
    */
   void setTaskIdentification(int identification);

   /**
    * @param taskType the kind of work, for example 13 to manage a session
    */
   void updateType2(int taskType);

   /**
    * @return the kind of work
    */
   int getType();

   /**
    * @param options the option codes
    */
   void updateTaskOptions(int[] options);

   /**
    * @param sessionNumber the session the task works on
    */
   void updateSession(int sessionNumber);

   /**
    * @param resource the LSS the task works on, as serial.lss
    */
   void updateResource(String resource);

   /**
    * @param sources the source resources, as serial.lss or serial.lss.volume
    * @param targets the target resources, one for each source
    */
   void updateResourcePairs(String[] sources, String[] targets);

   /**
    * @param volumes the volume numbers the task works on
    */
   void updateVolumes(int[] volumes);

   /**
    * @param escon the ESCON port ids the task works on
    * @param fcp the FCP port ids the task works on
    */
   void updatePorts(int[] escon, int[] fcp);

   /**
    * @param timers the timer values; -1 keeps a value unchanged
    */
   void updateTimers(int[] timers);

   /**
    * @return 0 once the task succeeded, otherwise the reason code
    */
   int getCompletionCode();

   /**
    * @return the data a query task returned
    */
   int[] getResultData();
}
