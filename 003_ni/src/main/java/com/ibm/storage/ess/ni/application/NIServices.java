package com.ibm.storage.ess.ni.application;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.client.services.NIAsyncPPRCServiceImpl;
import com.ibm.storage.ess.ni.client.services.NICopyCommonServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIDomainServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIEventExecutor;
import com.ibm.storage.ess.ni.client.services.NIEventServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIFlashCopyServiceImpl;
import com.ibm.storage.ess.ni.client.services.NILogicalConfigurationServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIPPRCServiceImpl;
import com.ibm.storage.ess.ni.client.services.NISessionServiceImpl;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIMismatchedJarFileException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.jar.NIJarVerifier;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.net.InetAddress;

/**
 * The NIServices object is used to interface with a server. The NIServices
 * object provides the connection to the server.
 * 
 * The NIServices object provides the ability to obtain the various
 * logical configuration, copy services, domain, session and event services
 * objects.
 */

public class NIServices {

    private NIServicesInfo serverInfo;
    private static final Logger logger = NILoggerFactory.getLogger(NIServices.class);

    private NIAuthenticationInfo securityInfo;

    private NICommunicationClient commClient;
    private boolean connected = false;

    private NIEventServiceImpl eventService;
    private NIFlashCopyServiceImpl flashCopyService;
    private NIPPRCServiceImpl pprcService;
    private NIDomainServiceImpl domainService;
    private NICopyCommonServiceImpl copyCommonService;

    private NISessionService sessionService;
    private NIAsyncPPRCService asyncPPRCService;
    private NILogicalConfigurationServiceImpl logicalConfigService;

    /**
     * Instantiates an NIServices object given the server information and
     * authentication information. The jar compatibility is checked here; the
     * connection is made by connect().
     * 
     * @param serverInfo server info including servers address
     * @param securityInfo authentication info 
     * @exception NIMismatchedJarFileException appears if the client jar is not
     *            compatible.
     */

    public NIServices(NIServicesInfo serverInfo,
            NIAuthenticationInfo securityInfo)
        throws NIMismatchedJarFileException
    {
        // Runs before any field is set, so an incompatible client jar throws
        // NIMismatchedJarFileException and no object is created.
        NIJarVerifier.checkCompatibility(1, 2);
        this.serverInfo = serverInfo;
        this.securityInfo = securityInfo;
    }

    /**
     * Connects to the server at the address specified during NIServices
     * object instantiation, using the given authentication info, and creates
     * the service objects.
     * 
     * @exception NIUnavailableServerException
     * @exception NIAuthenticationFailureException 
     */
    public synchronized boolean connect() 
        throws NIUnavailableServerException,
            NIAuthenticationFailureException
    {
        // Reconnects only when there is no client or the existing one reports a broken connection;
        // a live connection leaves every service object untouched and returns the current
        // connected flag.
        if ( commClient == null || ! commClient.checkConnection() ) {
            // A broken client and its event service are released before new ones replace them.
            disconnect();
            InetAddress address = serverInfo.getAddress();
            // The event service is built before the communication client because the executor
            // wraps it and the client needs the executor; it is only published to the field once
            // connect succeeds.
            NIEventServiceImpl eventService = new NIEventServiceImpl();
            NIEventExecutor executor = new NIEventExecutor(eventService);
            commClient = new NICommunicationClient(address, executor, securityInfo);
            // Cleared before connecting so that an exception from commClient.connect() leaves
            // connected false while commClient still points at the new, unconnected client.
            connected = false;
            commClient.connect();
            // Reached only if connect() returned without throwing; a failure propagates as an
            // exception, so the else branch below is never taken here.
            connected = true;
            if (connected) {
                this.eventService = eventService;
                // The transporter must be set before start(), so the event service can use the new
                // client once it begins running.
                this.eventService.setCommunicationTransporter(commClient);
                this.eventService.start();
                // Every service shares the single commClient; replacing the client on reconnect
                // also replaces all service objects, so references obtained earlier keep the old
                // client.
                this.flashCopyService = new NIFlashCopyServiceImpl(commClient);
                this.pprcService = new NIPPRCServiceImpl(commClient);
                this.domainService = new NIDomainServiceImpl(commClient);
                this.copyCommonService = new NICopyCommonServiceImpl(commClient);

                this.asyncPPRCService = new NIAsyncPPRCServiceImpl(commClient);
                this.sessionService = new NISessionServiceImpl(commClient);
                this.logicalConfigService = new NILogicalConfigurationServiceImpl(commClient);
            } else {
                // Make best effort to clean up event service objects even
                // though they're not needed since we are not connected.
                if (this.eventService != null) {
                    this.eventService.stopDequeuing();
                    this.eventService = null;
                }
                flashCopyService = null;
                pprcService = null;
                domainService = null;
                copyCommonService = null;
                asyncPPRCService = null;
                sessionService = null;
                logicalConfigService = null;
            }    
        }
        return connected;    
    }
    
    /**
     * Disconnects from the server and stops the event service dequeuing.
     */
    public synchronized void disconnect() {
        // Stops the transport and event dequeuing, also when the link has dropped; the references
        // are cleared either way, so disconnect is safe to call repeatedly or before connect.
        if ( commClient != null ) {
            commClient.disconnect();
        }
        if ( eventService != null ) {
            eventService.stopDequeuing();
        }
        commClient = null;
        eventService = null;
        flashCopyService = null;
        pprcService = null;
        domainService = null;
        copyCommonService = null;
        asyncPPRCService = null;
        sessionService = null;
        this.logicalConfigService = null;
        // After this, checkConnection returns false and every getter returns null until connect
        // succeeds again.
        connected = false;
    }
    
    /**
     * Checks the state of the connection between the client and server.
     * @return boolean
     */
    public synchronized boolean checkConnection(){
    	// With no client there is nothing to query, so the state is reported as disconnected.
    	if ( commClient != null ){
    		// A client left behind by a failed connect has connected false; it is disconnected
    		// here before its state is reported.
    		if (connected == false){
    			commClient.disconnect();
    		}
    		return commClient.checkConnection();
    	}
        return false;    
    }

    /**
     * Returns the Event service.
     * 
     * @return NIEventService
     * @see com.ibm.storage.ess.ni.services.NIEventService
     */
    public synchronized NIEventService getEventService() {
        // Null before a successful connect and after disconnect; the same holds for all service
        // getters below.
        return eventService; 
    }

    /**
     * Returns the FlashCopy services.
     * 
     * @return NIFlashCopyService
     * @see com.ibm.storage.ess.ni.services.NIFlashCopyService  
     */
    public synchronized NIFlashCopyService getFlashCopyService() {
        return flashCopyService; 
    }

    /**
     * Returns the PPRC services.
     * 
     * @return NIPPRCService
     * @see com.ibm.storage.ess.ni.services.NIPPRCService
     */
    public synchronized NIPPRCService getPPRCService() {
        return pprcService; 
    }

    /**
     * Returns the Domain services.
     * 
     * @return NIDomainService
     * @see com.ibm.storage.ess.ni.services.NIDomainService
     */ 
    public synchronized NIDomainService getDomainService() {
        return domainService; 
    }

    /**
     * Returns a common set of services for the copy services.
     * 
     * @return NICopyCommonService
     * @see com.ibm.storage.ess.ni.services.NICopyCommonService
     */
    public synchronized NICopyCommonService getCopyCommonService() {
        return copyCommonService; 
    }

    /**
     * Returns async PPRC and XDC services.
     * @return NIAsyncPPRCService
     * @see com.ibm.storage.ess.ni.services.NIAsyncPPRCService
     */
    public synchronized NIAsyncPPRCService getAsyncPPRCService() {
        return asyncPPRCService;
    }

    /**
     * Return the session service.
     * @return NISessionService
     * @see com.ibm.storage.ess.ni.services.NISessionService
     */
    public synchronized NISessionService getSessionService() {
        return sessionService; 
    }

    /**
     * Return the logical configuration service
     * @return NILogicalConfigurationService
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService
     */
    public synchronized NILogicalConfigurationService getLogicalConfigurationService() {
        return logicalConfigService; 
    }
}
