/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import org.omg.CORBA.LocalObject;

/**
 * A task of the simulated copy-services server.
 */
class rsTaskImpl extends LocalObject implements rsTask
{
   private String name;
   private int identification;
   private int type;
   private int[] options = new int[0];
   private int session;
   private String resource;
   private String[] sources = new String[0];
   private String[] targets = new String[0];
   private int[] volumes = new int[0];
   private int[] esconPorts = new int[0];
   private int[] fcpPorts = new int[0];
   private int[] timers = new int[0];
   private int completionCode;
   private int[] resultData = new int[0];

   rsTaskImpl(int identification)
   {
      this.identification = identification;
   }

   public void updateName(String uniqueName, String description)
   {
      name = uniqueName;
   }

   public String getName()
   {
      return name;
   }

   public void setTaskIdentification(int identification)
   {
      this.identification = identification;
   }

   public void updateType2(int taskType)
   {
      type = taskType;
   }

   public int getType()
   {
      return type;
   }

   public void updateTaskOptions(int[] options)
   {
      this.options = options;
   }

   /**
    * @return true if the task carries that option code
    */
   boolean hasOption(int option)
   {
      for (int i = 0; i < options.length; i++)
      {
         if (options[i] == option)
            return true;
      }
      return false;
   }

   public void updateSession(int sessionNumber)
   {
      session = sessionNumber;
   }

   int getSession()
   {
      return session;
   }

   public void updateResource(String resource)
   {
      this.resource = resource;
   }

   String getResource()
   {
      return resource;
   }

   public void updateResourcePairs(String[] sources, String[] targets)
   {
      this.sources = sources;
      this.targets = targets;
   }

   String[] getSources()
   {
      return sources;
   }

   String[] getTargets()
   {
      return targets;
   }

   public void updateVolumes(int[] volumes)
   {
      this.volumes = volumes;
   }

   int[] getVolumes()
   {
      return volumes;
   }

   public void updatePorts(int[] escon, int[] fcp)
   {
      esconPorts = escon;
      fcpPorts = fcp;
   }

   int[] getEsconPorts()
   {
      return esconPorts;
   }

   int[] getFCPPorts()
   {
      return fcpPorts;
   }

   public void updateTimers(int[] timers)
   {
      this.timers = timers;
   }

   int[] getTimers()
   {
      return timers;
   }

   /**
    * Records the outcome of a run.
    */
   void complete(int code, int[] data)
   {
      completionCode = code;
      resultData = data;
   }

   public int getCompletionCode()
   {
      return completionCode;
   }

   public int[] getResultData()
   {
      return resultData;
   }
}
