package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIPPRC Path Remove Action class.
 * 
 * @ibm-spi
 **/
public class NIPPRCPathRemoveAction extends NIPPRCPathAction
{

    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = 
        NILoggerFactory.getLogger(NIPPRCPathRemoveAction.class);

    /**
     * Source argument for the removePath method.
     **/
    private NILSSID sourceLSS;

    /**
     * Target argument for the removePath method.
     **/
    private NILSSID targetLSS;

    /**
     * Options argument for the removePath method.
     **/
    private NIPPRCRemovePath[] options;
    
    /**
     * Result of running the removePath method.
     **/
    private NICopyResult results;

	/**
	 * Create a new path remove action.
	 * 
	 * @param sourceLSS
	 *            Source LSS of the path.
	 * @param targetLSS
	 *            Target LSS of the path.
	 * @param options
	 *            Options for the path remove.
	 **/
	public NIPPRCPathRemoveAction(NILSSID sourceLSS,
			NILSSID targetLSS, NIPPRCRemovePath[] options)
	{
        super();
        this.sourceLSS = sourceLSS;
        this.targetLSS = targetLSS;
        // The arguments are stored without copying or null checks.
        this.options = options;
	}

	/**
	 * Run the path remove on the given server.
	 * 
	 * @param server
	 *            Server object to run the command on.
	 **/
	public void execute(NIServer server, NIClientInterface client) 
    {
        NIPPRCService pprc = server.getPPRCService();
        
        try 
        {
            // A single result is returned; it stays null when removePath throws.
            results = pprc.removePath(sourceLSS, targetLSS, options);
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
           
            // Other exceptions are reduced to a generic one with code 0, losing the original
            // cause.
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
        // Null until the path remove has succeeded.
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
            optionsString = optionsString + options[i].getClass() + ", ";
        }
        
        // LSS numbers are written in decimal, so LSS 17 prints as "17".
        return "PPRC Path Remove: " +
                "Parameters[sourceLSS=" + sourceLSS.getLSSNumber() + ", targetLSS=" + 
                targetLSS.getLSSNumber() + "]" +
                " Options[" + optionsString + "]";
    }
}
