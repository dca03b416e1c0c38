package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

/**
 * The NIAsyncPPRCQuery is a concrete class which emcompasses the fetching of
 * asynchronous PPRC status of a logical storage subsystem of an ESS sub-system.
 */
public class NIAsyncPPRCQuery extends NIQuery {

	private final static Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCQuery.class);
	private final static long serialVersionUID = 1L;
    
	private NILSSID lssID;
	private NIAsyncPPRCStatus results;
	
	/**
	 * Constructor that takes in the LSS from which the query results 
	 * will be retrieved.
	 * 
	 * @param lssID		LSS ID 
	 */
	public NIAsyncPPRCQuery(NILSSID lssID) {
		this.lssID = lssID;
	}
	
	/**
	 * Method that executes the logic required to fetch the
	 * results of this NIAsyncPPRCQuery.
	 * 
	 * @param server	NIServer object used to fetch relevant service objects.
	 * @param nici		NIClientInterface object on which query is executed.
	 */
	public void execute(NIServer server, NIClientInterface nici) {
		NIAsyncPPRCService asyncPPRCService = server.getAsyncPPRCService();
       	// Each failure is recorded with setException rather than thrown, so the caller must check
       	// the exception as well as the results.
       	try {
       		// Results stay null if the service call throws.
       		results = asyncPPRCService.queryAsyncPPRC(lssID);
       	} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException sse) {
    		setException(sse);
    	} catch (Exception e) {
    		// Any other exception is replaced by an NIUnknownServerException with code 0, so its
    		// original type and message are not kept.
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
        }
	}
	
	/**
	 * Returns the query results of this NIAsyncPPRCQuery.
	 * 
	 * @return NIAsyncPPRCStatus  	Query results of this NIAsyncPPRCQuery.
	 */
	public NIAsyncPPRCStatus getResults() {
		return results;
	}
}
