package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIPPRC Path Establish Action class.
 * 
 * @ibm-spi
 **/
public class NIPPRCPathEstablishAction extends NIPPRCPathAction
{

    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = 
        NILoggerFactory.getLogger(NIPPRCPathEstablishAction.class);

    /**
     * Source argument for the establishPath method.
     **/
    private NILSSID sourceLSS;

    /**
     * Target argument for the establishPath method.
     **/
    private NILSSID targetLSS;

    /**
     * Options argument for the establishPath method.
     **/
    private NIPPRCEstablishPath[] options;
    
    /**
     * Candidate connections argument for the establishPath method.
     **/
    private NIPPRCCandidateConnection[] connections;
    /**
     * Result of running the establishPath method.
     **/
    private NICopyResult results;

	/**
	 * Create a new path establish action.
	 * 
	 * @param sourceLSS
	 *            Source LSS of the path.
	 * @param targetLSS
	 *            Target LSS of the path.
	 * @param options
	 *            Options for the path establish.
	 * @param connections
	 *            Candidate connections for the path.
	 **/
	public NIPPRCPathEstablishAction(NILSSID sourceLSS,
			NILSSID targetLSS, NIPPRCEstablishPath[] options, NIPPRCCandidateConnection[] connections)
	{
        super();
        this.sourceLSS = sourceLSS;
        this.targetLSS = targetLSS;
        this.options = options;
        // All four arguments are stored as given, with no null checks or copies.
        this.connections = connections;
	}

	/**
	 * Run the path establish on the given server.
	 * 
	 * @param server
	 *            Server object to run the command on.
	 **/
	public void execute(NIServer server, NIClientInterface client) 
    {
        NIPPRCService pprc = server.getPPRCService();
        
        try 
        {
            // Unlike the pair actions, this yields a single result, not an array; it stays null if
            // an exception is thrown.
            results = pprc.establishPath(sourceLSS, targetLSS, options, connections);
        } 
        catch (NIUnauthorizedServerException use)
        {
            setException(use);
        }
        catch (NIServerException ise) 
        {
            setException(ise);
        } 
        catch (Exception e) 
        {
           
            // Any other failure becomes a generic exception with code 0, and the original is
            // dropped.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
			
	}
    
    /**
     * @see com.ibm.storage.ess.ni.command.action.NIAction#getResources()
     */
    public NIResourceID[] getResources() 
    {
        // No resources.		
        return null;
    }
    
    /**
     * @see com.ibm.storage.ess.ni.command.action.NIPPRCPathAction#getResults()
     */

    public NICopyResult getResults() {
        // Null until the path establish has succeeded.
        return results;
    }

    /**
     * String representation of this object.
     * 
     * @see Object#toString()
     **/
    public String toString()
    {
    	String optionsString = "";
        
    	/* Create a string representation of our parameters. */
        for (int i = 0; i < options.length; i++)
        {
            // Only option class names are listed, each followed by ", ".
            optionsString = optionsString + options[i].getClass() + ", ";
        }
        
        // LSS numbers are printed in decimal here, unlike the hex used by the freeze action.
        return "PPRC Path Establish: " +
                "Parameters[sourceLSS=" + sourceLSS.getLSSNumber() + ", targetLSS=" + 
                targetLSS.getLSSNumber() + "]" +
                " Options[" + optionsString + "]";
    }
}
