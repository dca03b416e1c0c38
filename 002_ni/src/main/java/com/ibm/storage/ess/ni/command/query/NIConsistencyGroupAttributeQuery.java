package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

/**
 * This is the command class used for a consistency group application.
 * This query retrieves the consistency group attribute of an LSS.
 *
 * <br><strong>Usage</strong><br>
 *
 * That is, the client passes the parameters necessary to instantiate
 * an instance of this class.  The client executes the command and requests
 * the result from this command object through <b>getResults()</b>.
 * The return value is a NIConsistencyGroupAttribute.
 */
public class NIConsistencyGroupAttributeQuery extends NIQuery {

	private NILSSID lss;
	private NIConsistencyGroupAttribute results;
	private final static Logger logger = NILoggerFactory.getLogger(NIConsistencyGroupAttributeQuery.class);
	private final static long serialVersionUID = 1L;

	/**
	 * Constructs an instance of a NIConsistencyGroupAttributeQuery,
	 * an NICommand object used to process a query about the 
	 * consistency group attribute setting of an LSS.
	 *
	 * @param lss				The LSS which this command is
	 *								to be run.
	 */
	public NIConsistencyGroupAttributeQuery(NILSSID lss) {
		this.lss = lss;
	}
	
	/**
	 * Executes this command on the given server.
	 *
	 * @param server	The server to which this command
	 *					will be run.
	 */
    public void execute(NIServer server, NIClientInterface nici) {
    	// The copy common service is taken from the server on every execution rather than held in
    	// a field.
    	NICopyCommonService commonService = server.getCopyCommonService();
    	// The order of the catch clauses matters: NIUnauthorizedServerException is caught before
    	// NIServerException, and the generic Exception comes last.
    	try {		
    		results = commonService.queryConsistencyGroupSetting(lss); 	
    	} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException sse) {
    		setException(sse);
    	} catch (Exception e) {
    		// An unexpected exception becomes NIUnknownServerException(NIServerException.COMPLETED_MAYBE), and results keeps
    		// whatever value it held before the call.
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
    	}
    }
    
    /**
	 * Returns the results of this query command
     * @return  consistency group attribute of the specified LSS.
     */   
	public NIConsistencyGroupAttribute getResults() {
		// Returns null if execute has not run or the query failed; check the recorded exception
		// first.
		return results;
	}

	public String toString() {
		// Throws NullPointerException if the command was built with a null LSS.
		return "Consistency Group Attribute Query: Parameters" +
			   "[LSSid=" + lss.getLSSNumber() + "]";										
	}
}
