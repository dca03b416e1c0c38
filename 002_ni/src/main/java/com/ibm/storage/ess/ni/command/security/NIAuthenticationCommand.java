package com.ibm.storage.ess.ni.command.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * Command to retrieve the client connection token.
 */
public class NIAuthenticationCommand extends NICommand 
{
    private static final Logger logger = NILoggerFactory.getLogger(NIAuthenticationCommand.class);

    /** Serial Id. */
    private final static long serialVersionUID = 1L;
    
    /** Security info. */
    private NIAuthenticationInfo securityInfo = null;
    
    /** Client connection token. */
    private NIClientConnectionToken token = null;

    /** Authentication result. */
    private boolean authenticated = false;

    /**
     * Constructor.
     */
    public NIAuthenticationCommand()
    {
        super();
    }

    /**
     * Execute the command to retrieve the token, and check for
     * client authentication.
     * 
     * @param server server implementation
     * @param nici the client connection interface
     */
    public void execute(NIServer server, NIClientInterface nici)
    {
        // Uses whatever info the client set before sending this command. If setAuthenitcationInfo
        // was never called, the authenticator receives null here.
        authenticated = server.getClientAuthenticator().isAuthenticated(securityInfo);
        
        // The token is taken whether or not authentication succeeded, so a caller has to tell the
        // outcome by isAuthenticated() or the exception set below.
        token = nici.getToken();
        
        if (! authenticated)
        {
            // Failure is recorded on the command rather than thrown, so execute returns normally
            // and the command still travels back to the client.
            setException(new NIAuthenticationFailureException());
            
            logger.warning("Authentication failed", "NIAuthenticationCommand", "execute", null);
        }
    }

    /**
     * Get the token.
     * 
     * @return the client connection token
     */
    public NIClientConnectionToken getToken()
    {
        return token;
    }

    /**
     * Set the authentication info.
     * @param securityInfo The authentication information
     */
    public void setAuthenitcationInfo(NIAuthenticationInfo securityInfo)
    {
        this.securityInfo = securityInfo;
    }

    /**
     * Get the authentication info
     * @return the authentication info of the client 
     */
    public NIAuthenticationInfo getAuthenticationInfo()
    {
        return securityInfo;
    }

    /**
     * Return true if client is authenticated, false otherwise.
     * 
     * @return authentication result
     */
    public boolean isAuthenticated()
    {
        return authenticated;
    }
}
