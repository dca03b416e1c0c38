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
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * Query command for PPRC relationships given as explicit source/target volume pairs; the results
 * are held in the inherited results field.
 */
public class NIPPRCRelationshipQuery extends NIRelationshipQuery
{
    private final static Logger logger = NILoggerFactory
            .getLogger(NIPPRCRelationshipQuery.class);
    private static final long serialVersionUID = 1L;

    /**
     * The source/target volume pairs of the PPRC relationships to be queried.
     * 
     * @serial
     */
    private NIResourceIDPair[] volumes;

    /**
     * Constructs an <code>NIPPRCRelationshipQuery</code> object using the
     * given parameters.
     * 
     * @param volumes an array of source/target volume pairs determining the
     *        PPRC relationships to be queried
     */
    public NIPPRCRelationshipQuery(NIResourceIDPair[] volumes)
    {
        // Keeps the caller's array reference, not a copy.
        this.volumes = volumes;
    }

    /**
     * Executes the query by calling the queryRelationship() method of the
     * server's NIPPRCService implementation.
     * 
     * @param server the server against which the command is to be executed
     * @param nici a reference to the client-side interface implementation
     *        object, enabling the command to register asynchronous message
     *        handlers and/or receive messages
     */
    public void execute(NIServer server, NIClientInterface nici)
    {
        NIPPRCService pprcService;

        pprcService = server.getPPRCService();
        try
        {
            // Fills the inherited results only on success; on failure it keeps its previous value.
            results = pprcService.queryRelationship(volumes);
        } catch (NIUnauthorizedServerException se)
        {
            setException(se);
        } catch (NIServerException se)
        {
            setException(se);
        } catch (Exception readex)
        {
            // Exceptions that are not server exceptions are reported as NIUnknownServerException
            // with code 0, and the cause is not kept.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    /**
     * Returns a <code>String</code> representation of this
     * <code>NIPPRCRelationshipQuery</code> object.
     * 
     * @return a <code>String</code> representation of this
     *         <code>NIPPRCRelationshipQuery</code> object
     */
    public String toString()
    {
        String volumeIDs = "";

        // volumes must be non-null, and each pair must have both a source and a target.
        for (int i = 0; i < volumes.length; i++)
        {
            volumeIDs = volumeIDs + "Volume pair " + i + "(";
            NIVolumeID sourceID = null;
            NIVolumeID targetID = null;
            // Both ends are cast to NIVolumeID, so a pair holding any other ID type throws
            // ClassCastException here.
            sourceID = (NIVolumeID)volumes[i].getSource();
            targetID = (NIVolumeID)volumes[i].getTarget();
            volumeIDs +=  "source volume id = ";
            // Volume numbers are printed in hexadecimal, for example volume 26 prints as "1a".
            volumeIDs +=  Integer.toHexString(sourceID.getVolNumber()); 

            volumeIDs +=  ", target volume id = ";

            volumeIDs +=  Integer.toHexString(targetID.getVolNumber()); 
            volumeIDs +=  ")";
        }

        return "PPRC Relationship Query: Parameters[" + volumeIDs + "]";
    }
}
