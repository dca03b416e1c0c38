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
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIPPRC Establish Action class.
 * 
 * @ibm-spi
 **/
public class NIPPRCEstablishPairAction extends NIPPRCAction
{

    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = 
        NILoggerFactory.getLogger(NIPPRCEstablishPairAction.class);

    /**
     * Volumes argument for the establish method.
     **/
    private NIResourceIDPair[] volumes;

    /**
     * Options argument for the establish method.
     **/
    private NIPPRCEstablish[] options;
    
    /**
     * Result of running the establish method.
     **/
    private NICopyResult[] results;

	/**
	 * Create a new establish pair action.
	 * 
	 * @param volumePairs
	 *            Volume pairs to establish.
	 * @param options
	 *            Options for the establish.
	 **/
	public NIPPRCEstablishPairAction(NIResourceIDPair[] volumePairs, NIPPRCEstablish[] options)
	{
        super();
        // The arrays are kept by reference, so later changes by the caller show up in execute and
        // toString.
        volumes = volumePairs;
        this.options = options;
	}

	/**
	 * Run the establish on the given server.
	 * 
	 * @param server
	 *            Server object to run the command on.
	 **/
	public void execute(NIServer server, NIClientInterface client) 
    {
        NIPPRCService pprc = server.getPPRCService();
        
        try 
        {
            // results is only assigned when establish returns normally; after any exception it
            // keeps its earlier value, null on a fresh action.
            results = pprc.establish(volumes, options);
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
           
            // Any other exception is replaced by a generic one with code 0, so its type and
            // message are not passed on to setException.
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
        // Null until execute succeeds; callers should check the stored exception before using
        // this.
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
            // The casts assume every pair holds volume ids; any other resource id type causes a
            // ClassCastException here.
            NIVolumeID src = (NIVolumeID) volumes[i].getSource();
            NIVolumeID tgt = (NIVolumeID) volumes[i].getTarget();
            volsString += "source volume id = ";
            // Volume numbers are printed in hex without padding, so 16 shows as "10".
            volsString += Integer.toHexString(src.getVolNumber());
            volsString += ", target volume id = ";
            volsString += Integer.toHexString(tgt.getVolNumber());
            volsString += ")";
        }
        
        for (int i = 0; i < options.length; i++)
        {
            // Only the class of each option is printed, not its settings, and a trailing ", " is
            // always left.
            optionsString = optionsString + options[i].getClass() + ", ";
        }
        
        return "PPRC Establish: " +
                "Parameters[" + volsString + "]" +
                " Options[" + optionsString + "]";

    }
}
