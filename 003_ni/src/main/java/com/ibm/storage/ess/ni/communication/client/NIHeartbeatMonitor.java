package com.ibm.storage.ess.ni.communication.client;

/**
 * Is told by an NIHeartbeatThread when the heartbeat on the command connection fails.
 */
public interface NIHeartbeatMonitor
{
   /**
    * Called when a heartbeat could not be sent or was not answered.
    * @param thread the heartbeat thread that failed
    */
   public void handleConnectionProblem(NIHeartbeatThread thread);
}
