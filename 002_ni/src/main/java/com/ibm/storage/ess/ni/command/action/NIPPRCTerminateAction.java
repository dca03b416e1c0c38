package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIPPRC Terminate Action class.
 * 
 * @ibm-spi
 **/
public class NIPPRCTerminateAction extends NIPPRCAction
{

    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = 
        NILoggerFactory.getLogger(NIPPRCTerminateAction.class);

    /**
     * Volumes argument for the terminate method.
     **/
    private NIResourceIDPair[] volumes;

    /**
     * Options argument for the terminate method.
     **/
    private NIPPRCTerminate[] options;
    
    /**
     * Result of running the terminate method.
     **/
    private NICopyResult[] results;

	/**
	 * Create a new terminate action.
	 * 
	 * @param volumePairs
	 *            Volume pairs to terminate.
	 * @param options
	 *            Options for the terminate.
	 **/
	public NIPPRCTerminateAction(NIResourceIDPair[] volumePairs, NIPPRCTerminate[] options)
	{
        super();
        volumes = volumePairs;
        // Both arrays are stored by reference.
        this.options = options;
	}

	/**
	 * Run the terminate on the given server.
	 * 
	 * @param server
	 *            Server object to run the command on.
	 **/
	public void execute(NIServer server, NIClientInterface client) 
    {
        NIPPRCService pprc = server.getPPRCService();
        
        try 
        {
            // results stays null if terminate throws.
            results = pprc.terminate(volumes, options);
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
           
            // Unexpected exceptions are replaced by a generic one with code 0, and the original is
            // lost.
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
     * @see com.ibm.storage.ess.ni.command.action.NIPPRCAction#getResults()
     */

    public NICopyResult[] getResults() {
        // Null until a terminate has succeeded.
        return results;
    }

    /**
     * String representation of this object.
     * 
     * @see Object#toString()
     **/
    public String toString()
    {
        String volsString = "";
        String optionsString = "";
        
        /* Create a string representation of our parameters. */
        for (int i = 0; i < volumes.length; i++)
        {
            volsString = volsString + "Volume pair " + i + "(";
            // The casts require volume ids in each pair.
            NIVolumeID src = (NIVolumeID) volumes[i].getSource();
            NIVolumeID tgt = (NIVolumeID) volumes[i].getTarget();
            volsString += "source volume id = ";
            // Printed in hex, so volume 10 appears as "a".
            volsString += Integer.toHexString(src.getVolNumber());
            volsString += ", target volume id = ";
            volsString += Integer.toHexString(tgt.getVolNumber());
            volsString += ")";
        }
        
        for (int i = 0; i < options.length; i++)
        {
            optionsString = optionsString + options[i].getClass() + ", ";
        }
        
        return "PPRC Terminate: " +
                "Parameters[" + volsString + "]" +
                " Options[" + optionsString + "]";
    }
}
