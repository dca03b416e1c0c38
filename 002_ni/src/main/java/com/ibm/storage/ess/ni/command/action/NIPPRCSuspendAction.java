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
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIPPRC Suspend Action class.
 * 
 * @ibm-spi
 **/
public class NIPPRCSuspendAction extends NIPPRCAction
{

    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = 
        NILoggerFactory.getLogger(NIPPRCSuspendAction.class);

    /**
     * Volumes argument for the suspend method.
     **/
    private NIResourceIDPair[] volumes;

    /**
     * Options argument for the suspend method.
     **/
    private NIPPRCSuspend[] options;
    
    /**
     * Result of running the suspend method.
     **/
    private NICopyResult[] results;

	/**
	 * Create a new suspend action.
	 * 
	 * @param volumePairs
	 *            Volume pairs to suspend.
	 * @param options
	 *            Options for the suspend.
	 **/
	public NIPPRCSuspendAction(NIResourceIDPair[] volumePairs, NIPPRCSuspend[] options)
	{
        super();
        volumes = volumePairs;
        // The arrays are kept by reference, not copied.
        this.options = options;
	}

	/**
	 * Run the suspend on the given server.
	 * 
	 * @param server
	 *            Server object to run the command on.
	 **/
	public void execute(NIServer server, NIClientInterface client) 
    {
        NIPPRCService pprc = server.getPPRCService();
        
        try 
        {
            // results is only set when suspend returns normally; otherwise it stays null.
            results = pprc.suspend(volumes, options);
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
           
            // Other exceptions become a generic one with code 0 and their details are dropped.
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
        // Null until a suspend has succeeded.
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
            // Each pair must hold volume ids, or the cast throws ClassCastException.
            NIVolumeID src = (NIVolumeID) volumes[i].getSource();
            NIVolumeID tgt = (NIVolumeID) volumes[i].getTarget();
            volsString += "source volume id = ";
            // Hex output without padding, so volume 255 prints as "ff".
            volsString += Integer.toHexString(src.getVolNumber());
            volsString += ", target volume id = ";
            volsString += Integer.toHexString(tgt.getVolNumber());
            volsString += ")";
        }
        
        for (int i = 0; i < options.length; i++)
        {
            optionsString = optionsString + options[i].getClass() + ", ";
        }
        
        return "PPRC Suspend: " +
                "Parameters[" + volsString + "]" +
                " Options[" + optionsString + "]";
    }
}
