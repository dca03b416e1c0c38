package com.ibm.storage.ess.ni.server.common;

import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NISessionService;

/**
 * The function interfaces for the NIServer.  
 * 
 */
public interface NIServer {
	
	/**
	 * Method returns NI event server.
	 * @return Event Server
	 */
	public NIEventServer getEventServer();
	
	/**
	 * Method returns Authorizer info.
	 * @return Authorizer
	 */
	public NICommandAuthorizer getCommandAuthorizer();

	/**
	 * Method returns security authenticator info.
	 */
	public NIClientAuthenticator getClientAuthenticator();

	/**
	 * Method returns FLC service capability.
	 */
	public NIFlashCopyService getFlashCopyService();

	/**
	 * Method returns PPRC service capability.
	 */
	public NIPPRCService getPPRCService();

	/**
	 * Get NI Domain service capabilities.
	 */
	public NIDomainService getDomainService();
	
	/**
	 * Get NI FlashCopy or PPRC common 
	 * service capabilities: consistency group.
	 */
	public NICopyCommonService getCopyCommonService();
	
	/**
	 * Returns AsyncPPRC service capability.
	 */
	public NIAsyncPPRCService getAsyncPPRCService();

	/**
	 * Returns session management service.
	 */
	public NISessionService getSessionService();

	/**
	 * Returns logical configuration service.
	 */
	public NILogicalConfigurationService getLogicalConfigurationService();
	
	/**
	 * Method to register a client with the server.
	 * @param client Client to register.
	 */
	public void registerClient(NIClientInterface client);
	
	/**
	 * Method to unregister a client from the server.
	 * 
	 * @param client Client to unregister.
	 */

	public void unregisterClient(NIClientInterface client);

	/**
	 * Shutdowns the server.
	 */
	public void shutdown();
}
