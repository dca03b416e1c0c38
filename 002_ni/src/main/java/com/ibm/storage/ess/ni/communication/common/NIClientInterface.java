package com.ibm.storage.ess.ni.communication.common;

/**
 * The server's view of one connected client.
 */
public interface NIClientInterface
{
   /**
    * @return the token that identifies this client's connections
    */
   public NIClientConnectionToken getToken();
}
