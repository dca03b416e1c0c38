/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * Operations of the copy-services server.
 */
public interface rsVSServerOperations
{
   /**
    * Registers a client.
    * @param cliFmt the client description built by rsRegister.buildCliFmtString
    * @return the reply that rsRegister.parseCliFmtString reads the client id from
    */
   String registerClient(String cliFmt);

   /**
    * @return the task manager
    */
   org.omg.CORBA.Object getTaskManager();

   /**
    * Registers the status object through which the server posts task statuses and events.
    * @param status the status object
    * @param clientId the id of a registered client
    * @return the client id
    */
   int registerEssniApplet(rsAppletStatusImpl status, int clientId);

   /**
    * Removes the status object of a client.
    * @param clientId the client id
    */
   void unregisterEssniApplet(int clientId);

   /**
    * Returns normally while the server is reachable.
    */
   void heartBeat();

   /**
    * @return the storage units this server manages
    */
   rsPhysicalControlUnitOperations[] getPhysicalControlUnits();
}
