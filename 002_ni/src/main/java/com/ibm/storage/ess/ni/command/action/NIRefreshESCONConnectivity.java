package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIRefreshESCONConnectivity.java
 * 
 * Class that calls the refreshESCONConnectivity method of the NIPPRCService
 * object.
 * 
 * @ibm-spi
 **/
public class NIRefreshESCONConnectivity extends NIAction
{
    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = NILoggerFactory
            .getLogger(NIRefreshESCONConnectivity.class);

    /**
     * Result for the refresh of the ESCON connectivity.
     **/
    private NIResult results;

    /**
     * Create a new NIRefreshESCONConnectivity object.
     **/
    public NIRefreshESCONConnectivity()
    {
    }

    /**
     * @see com.ibm.storage.ess.ni.command.action.NIAction#execute(com.ibm.storage.ess.ni.server.common.NIServer,
     *      com.ibm.storage.ess.ni.communication.common.NIClientInterface)
     **/
    public void execute(NIServer server, NIClientInterface client)
    {
        // This action takes no arguments; it depends only on the PPRC service of the server.
        NIPPRCService pprc = server.getPPRCService();

        try
        {
            // results is set only on normal return and stays null after any exception.
            results = pprc.refreshESCONConnectivity();
        } catch (NIUnauthorizedServerException use)
        {
            setException(use);
        } catch (NIServerException ise)
        {
            setException(ise);
        } catch (Exception e)
        {

            // Any other exception is replaced by a generic one with code 0, and its details are
            // not kept.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }

    }

    /**
     * @see com.ibm.storage.ess.ni.command.action.NIAction#getResources()
     **/
    public NIResourceID[] getResources()
    {
        // No resources.
        return null;
    }

    /**
     * Returns the results of this operation.
     * 
     * @return The results of this operation.
     **/
    public NIResult getResults()
    {
        // Null until the refresh has succeeded.
        return results;
    }

    /**
     * String representation of this object.
     **/
    public String toString()
    {

        return "Refresh ESCON Connectivity";
    }
}
