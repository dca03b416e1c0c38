package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 * The NIFlashCopyRelationshipRangeQuery is a concrete class which queries the
 * flash copy relationships for a range of volumes.
 */
public class NIFlashCopyRelationshipRangeQuery extends NIRelationshipQuery {
	private final static long serialVersionUID = 1L;

	private final static Logger logger = NILoggerFactory.getLogger(NIFlashCopyRelationshipRangeQuery.class);
	/**
	 * Both ends of the range come from the constructor, and neither is checked for null or for its
	 * order.
	 */
	private NIVolumeID startVolume = null;
	private NIVolumeID endVolume = null;
	
	public NIFlashCopyRelationshipRangeQuery(NIVolumeID startVolume, NIVolumeID endVolume) {
		logger.enter("<init>", "NIFlashCopyRelationshipRangeQuery");
		this.startVolume = startVolume;
		this.endVolume = endVolume;
	}
	
	/**
	 * Executes the relationship query for the volumes from the start volume
	 * to the end volume through the flash copy service.
	 * 
	 * @param server	NIServer
	 */
	public void execute(NIServer server, NIClientInterface nici) {
		logger.enter("NIFlashCopyRelationshipRangeQuery", "execute");
		try {
			// Unlike the single-volume query, there is no separate catch for
			// NIUnauthorizedServerException, so any such exception that is an NIServerException is
			// handled here.
			results = server.getFlashCopyService().queryRelationship(startVolume, endVolume);
		} catch (NIServerException se) {
			// Every failure is logged together with its throwable before it is recorded.
			logger.warning("NIServerException caught", "NIFlashCopyRelationshipRangeQuery", "execute", null);
			logger.throwable(se);
			setException(se);
		} catch (Exception e) {
			logger.warning("Exception caught", "NIFlashCopyRelationshipRangeQuery", "execute", null);
			logger.throwable(e);
			// Any other exception is replaced by NIUnknownServerException(NIServerException.COMPLETED_MAYBE), and only the log
			// keeps the original.
			setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
        }
		logger.exit("NIFlashCopyRelationshipRangeQuery", "execute");
	}
	
    public String toString() {
		// The label reads "FCP Candidate Connection Query" even though this is a range query, so
		// searching logs by label will not tell the two apart.
		return "FCP Candidate Connection Query: Parameters" +
			   "[Start VolumeID=" + startVolume.getVolNumber() + ", " +
			   "End VolumeID=" + endVolume.getVolNumber() + "]";										
	}
}
