package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIDomainService;

/**
 * The NIESSDomainQuery is a concrete class which encompasses the fetching of
 * known ESS sub-systems.
 */
public class NIESSDomainQuery extends NIQuery {

	private final static Logger logger = NILoggerFactory.getLogger(NIESSDomainQuery.class);
	private final static long serialVersionUID = 1L;
    
	/**
	 * Null until a successful execute, and it stays null when any exception is recorded.
	 */
	private NIESSID[] results;
	
	/**
	 * Constructor that has no need for any parameters as it returns a list
	 * of all known ESS's.
	 */
	public NIESSDomainQuery() {}
	
	/**
	 * Method that executes the logic required to fetch the
	 * results of this NIESSDomainQuery.
	 * 
	 * @param server	NIServer object used to fetch relevant service objects.
	 * @param nici		NIClientInterface object on which query is executed.
	 */
	public void execute(NIServer server, NIClientInterface nici) {
		NIDomainService domainService = server.getDomainService();
    	try {
    		// The query has no parameters, so every call asks the domain service for all ESS IDs.
    		results = domainService.getAllESS();		
    	} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException sse) {
    		setException(sse);
    	} catch (Exception e) {
    		// Unexpected exceptions lose their detail and are reported as NIUnknownServerException
    		// with code 0.
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
        }
	}
	
	/**
	 * Returns the query results of this NIESSDomainQuery.
	 * 
	 * @return NIESSID[]  	Array of ESS ID's of this NIESSDomainQuery.
	 */
	public NIESSID[] getResults() {
		// Callers should check for a recorded exception before reading this array.
		return results;
	}
	
	public String toString() {
		return "ESS Domain Query";
	}
}
