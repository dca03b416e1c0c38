package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * The NIESCONCandidateConnectionQuery class is a concrete class which encompasses the
 * determining of all possible ESCON paths between a specific source LSSID and 
 * target LSSID.
 */
public class NIESCONCandidateConnectionQuery extends NIPPRCCandidateConnectionQuery {
	private final static Logger logger = NILoggerFactory.getLogger(NIESCONCandidateConnectionQuery.class);
	private final static long serialVersionUID = 1L;
	
	/**
	 * Source and target are held separately from any fields in NIPPRCCandidateConnectionQuery, and
	 * this class reads only its own.
	 */
	private NILSSID source;
	private NILSSID target;
	private NIESCONCandidateConnection[] results;
	
    /**
     * Creates a new NIESCONCandidateConnectionQuery.
     */
	public NIESCONCandidateConnectionQuery(NILSSID source, NILSSID target) {
		this.source = source;
		this.target = target;
	}
	
	/**
	 * Method that executes the logic required to fetch the
	 * results of this NIESCONCandidateConnectionQuery.
	 * 
	 * @param server	NIServer object used to fetch relevant service objects.
	 * @param nici		NIClientInterface object on which query is executed.
	 */
	public void execute(NIServer server, NIClientInterface nici) {
		NIPPRCService pprcService = server.getPPRCService();
    	try {
    		// The order of the arguments matters: source first, then target.
    		results = pprcService.queryESCONAvailableForPPRC(source, target);  	
    	} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException sse) {
    		setException(sse);
    	} catch (Exception e) {
    		// An unexpected failure is wrapped as NIUnknownServerException(NIServerException.COMPLETED_MAYBE), and results stays
    		// null on a first run.
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
        }
	}
	
	/**
	 * returns an array of NIESCONCandidateConnection's for this command.
	 * 
	 * @return	NIESCONCandidateConnection[] Array of candidate ESCON connections between
	 * 			src LSS and tgt LSS.
	 */
	public NIESCONCandidateConnection[] getConnections() {
		// Returns null when execute has not run or the query failed.
		return results;
	}
	
    public String toString() {
		// Throws NullPointerException if either LSS is null.
		return "ESCON Candidate Connection Query: Parameters" +
			   "[Source LLSID=" + source.getLSSNumber() + ", " +
			   "Target LSSID=" + target.getLSSNumber() + "]";										
	}
}
