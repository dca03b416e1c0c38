package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * The NIFCPCandidateConnectionQuery class is a concrete class which encompasses the 
 * determining of all possible fibre channel paths between a specific source LSSID and 
 * target LSSID.
 */
public class NIFCPCandidateConnectionQuery extends NIPPRCCandidateConnectionQuery {
	private final static Logger logger = NILoggerFactory.getLogger(NIFCPCandidateConnectionQuery.class);
	private final static long serialVersionUID = 1L;
	
	/**
	 * These fields are separate from any source or target held in NIPPRCCandidateConnectionQuery.
	 */
	private NILSSID source;
	private NILSSID target;
	private NIFCPCandidateConnection[] results;
	
    /**
     * Creates a new NIFCPCandidateConnectionQuery.
     */
	public NIFCPCandidateConnectionQuery(NILSSID source, NILSSID target) {
		this.source = source;
		this.target = target;
	}
		
	/**
	 * Method that executes the logic required to fetch the
	 * results of this NIFCPCandidateConnectionQuery.
	 * 
	 * @param server	NIServer object used to fetch relevant service objects.
	 * @param nici		NIClientInterface object on which query is executed.
	 */
	public void execute(NIServer server, NIClientInterface nici) {
		NIPPRCService pprcService = server.getPPRCService();
    	try {
    		// The source and target are passed in that order to the FCP path query.
    		results = pprcService.queryFCPAvailableForPPRC(source, target);  	
    	} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException sse) {
    		setException(sse);
    	} catch (Exception e) {
    		// Any exception that is not a server exception is reduced to
    		// NIUnknownServerException(NIServerException.COMPLETED_MAYBE).
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
        }
	}
	
	/**
	 * returns an array of NIFCPCandidateConnection's for this command.
	 * 
	 * @return	NIFCPCandidateConnection[] Array of candidate FCP connections between
	 * 			source LSS and target LSS.
	 */
	public NIFCPCandidateConnection[] getConnections() {
		// Returns null if execute has not run or it failed.
		return results;
	}
    
	public String toString() {
		// Throws NullPointerException if the source or target is null.
		return "FCP Candidate Connection Query: Parameters" +
			   "[Source LLSID=" + source.getLSSNumber() + ", " +
			   "Target LSSID=" + target.getLSSNumber() + "]";										
	}
}
