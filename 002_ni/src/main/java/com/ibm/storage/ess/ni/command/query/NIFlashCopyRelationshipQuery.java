package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * The NIFlashCopyRelationshipQuery class is a concrete class which queries the
 * flash copy relationships of a volume.
 */
public class NIFlashCopyRelationshipQuery extends NIRelationshipQuery {
	private final static Logger logger = NILoggerFactory.getLogger(NIFlashCopyRelationshipQuery.class);
	private final static long serialVersionUID = 1L;
	
	private NIVolumeID volume;
	
	/**
	 * Creates a new NIFlashCopyRelationshipQuery.
	 */
	public NIFlashCopyRelationshipQuery(NIVolumeID volume) {
		this.volume = volume;
	}
	
	/**
	 * Executes the relationship query for the volume through the
	 * flash copy service.
	 * 
	 * @param server	NIServer
	 */
	public void execute(NIServer server, NIClientInterface nici) {
    	NIFlashCopyService fcService = server.getFlashCopyService();
		try {
			// Stores the answer in the results field inherited from NIRelationshipQuery.
			results = fcService.queryRelationship(volume);  	
    	} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException sse) {
    		setException(sse);
    	} catch (Exception e) {
    		// Other exceptions are replaced by NIUnknownServerException(NIServerException.COMPLETED_MAYBE), so their cause is
    		// lost.
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
	}
	
	public String toString() {
		// Throws NullPointerException for a null volume, and the number is printed in decimal.
		return "Flash Copy Relationship Query: Parameters" +
			   "[Volumeid=" + volume.getVolNumber() + "]";										
	}
}
