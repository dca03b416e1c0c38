/*
 * Queries PPRC relationships for the volumes from a start volume ID to an end volume ID, keeping
 * the server's answer in the inherited results array. execute asks the server's PPRC service for
 * that range and records any failure through setException instead of throwing it, so callers read
 * the results or the stored exception afterwards.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCRelationshipRangeQuery extends NIRelationshipQuery
{
    private static final long serialVersionUID = 1L;

	private final static Logger logger = NILoggerFactory
			.getLogger(NIPPRCRelationshipRangeQuery.class);

    private NIVolumeID startVolume = null;

    private NIVolumeID endVolume = null;

    public NIPPRCRelationshipRangeQuery(NIVolumeID startVolume,
            NIVolumeID endVolume)
    {
    	logger.enter("<init>", "NIPPRCRelationshipRangeQuery");
		this.startVolume = startVolume;
        this.endVolume = endVolume;
    }

    public void execute(NIServer server, NIClientInterface nici)
    {
    	logger.enter("NIPPRCRelationshipRangeQuery", "execute");

        try
        {
            // If this call throws, results is never assigned and keeps its earlier value.
            results = server.getPPRCService().queryRelationship(startVolume, endVolume);
        } catch (NIServerException se)
        {
        	logger.warning("NIServerException caught", "NIPPRCRelationshipRangeQuery", "execute", null);
        	logger.throwable(se);
            setException(se);
        }
        catch (Exception readex)
        {
        	// Any non-server exception is only logged; the stored exception is a new
        	// NIUnknownServerException marked COMPLETED_MAYBE.
        	logger.warning("Exception caught", "NIPPRCRelationshipRangeQuery", "execute", null);
        	logger.throwable(readex);
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
        logger.exit("NIPPRCRelationshipRangeQuery", "execute");
    }

    public String toString()
    {
        // Volume numbers are printed in decimal.
        return "PPRC Relationship Range Query: Parameters[Start VolumeID="
                + startVolume.getVolNumber() + ", End VolumeID="
                + endVolume.getVolNumber() + "]";
    }
}
