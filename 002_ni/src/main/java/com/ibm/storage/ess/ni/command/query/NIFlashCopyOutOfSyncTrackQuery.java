package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * <p>The NIFlashCopyOutOfSyncTrackQuery is a class which queries the number
 * of out of synchronize tracks for a set of FlashCopy pairs.
 */
public class NIFlashCopyOutOfSyncTrackQuery extends NIOutOfSyncTrackQuery {
	
	private final static Logger logger = NILoggerFactory.getLogger(NIFlashCopyOutOfSyncTrackQuery.class);
	private final static long serialVersionUID = 1L;
	
	private NIResourceIDPair[] volumes;
	/**
	 * Holds whatever long array the flash copy service returns for the volume pairs.
	 */
	private long[] results;
	
	public NIFlashCopyOutOfSyncTrackQuery(NIResourceIDPair[] volumes) {
		this.volumes = volumes;
	}
	
	/**
	 * The core of this query command, retrieving the out of sync
	 * track count for the provided array of volume IDs.
	 * 
	 * @param server NIServer object used to fetch relevant service objects.
	 * @param nici NIClientInterface object on which query is executed.
	 */
	public void execute(NIServer server, NIClientInterface nici) {
		NIFlashCopyService fcService = server.getFlashCopyService();
		try {
			// Failures are recorded with setException and not rethrown, so results may stay null.
			results = fcService.queryOutOfSync(volumes);
		} catch (NIUnauthorizedServerException use) {
    		setException(use);
    	} catch (NIServerException se) {
    		setException(se);
    	} catch (Exception e) {
    		setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE)); 
        }
    }
	
	/**
	 * Returns the query results of this NIFlashCopyOutOfSyncTrackQuery.
	 * 
	 * @return long[]
	 */
	public long[] getResults() {
		return results;
	}
	
	public String toString() {
		String outStr = "";
		// A null volumes array throws NullPointerException here, and an empty array gives an empty
		// parameter list.
		for (int i=0; i<volumes.length; i++) {
			outStr = outStr+"Volume pair "+i+"(";
			// The cast assumes that both ends of every pair are NIVolumeID, and a different
			// resource type throws ClassCastException.
			NIVolumeID srcVol = (NIVolumeID)volumes[i].getSource();
			NIVolumeID tgtVol = (NIVolumeID)volumes[i].getTarget();
			outStr = outStr+"source volume id = ";
			// Volume numbers are shown in hex, so volume 26 prints as "1a".
			outStr = outStr+Integer.toHexString(srcVol.getVolNumber());
			outStr = outStr+", target volume id = ";
			outStr = outStr+Integer.toHexString(tgtVol.getVolNumber());
			outStr = outStr+")";
			}
		return "Flash Copy Out of Synch Track Query: Parameters" +
			   "[" + outStr + "]";
	}
}
