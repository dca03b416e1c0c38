package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.ni.communication.NIHandler;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

/**
 * Keeps the clients connected to the server, each under its own connection token.
 */
public interface NIConnectionManager
{
   /**
    * Hands out a token for a new client.
    * @return a token that no connected client holds
    * @throws NIClientUnavailableException if the server holds its maximum of clients
    */
   public NIClientConnectionToken getNewToken() throws NIClientUnavailableException;

   /**
    * Adds a new client whose command connection is the given handler.
    * @param token the client's token
    * @param handler the handler of the client's command connection
    * @throws NIUnavailableServerException if the client cannot be added
    */
   public void addClient(NIClientConnectionToken token, NIHandler handler) throws NIUnavailableServerException;

   /**
    * Attaches a new command connection to a client that is already known.
    * @param token the token the client held before
    * @param handler the handler of the new command connection
    * @throws NIUnavailableServerException if no client holds the token
    */
   public void reconnectClient(NIClientConnectionToken token, NIHandler handler) throws NIUnavailableServerException;
}
