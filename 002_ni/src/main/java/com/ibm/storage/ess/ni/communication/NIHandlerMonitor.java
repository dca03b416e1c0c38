package com.ibm.storage.ess.ni.communication;

/**
 * Is told by an NIHandler when its connection breaks or when the peer sends a
 * communication that cannot be handled.
 */
public interface NIHandlerMonitor
{
   /**
    * Called when the handler's connection fails.
    * @param handler the handler whose connection failed
    */
   public void handleConnectionProblem(NIHandler handler);

   /**
    * Called when the handler received a communication that is not supported.
    * @param handler the handler that received it
    */
   public void handleUnsupportedCommunication(NIHandler handler);
}
