package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIPPRCService;

/**
 * NIPPRC Freeze Consistency Group Action class.
 * 
 * @ibm-spi
 **/
public class NIPPRCFreezeAction extends NIPPRCAction
{

    /**
     * Unique identifier for this class.
     **/
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     **/
    private final static Logger logger = 
        NILoggerFactory.getLogger(NIPPRCFreezeAction.class);

    /**
     * The LSSs argument for the freezeConsistencyGroup method.
     **/
    private NIResourceIDPair[] lss;
    
    /**
     * Result of running the freezeConsistencyGroup method.
     **/
    private NICopyResult[] results;

	/**
	 * Create a new freeze action.
	 * 
	 * @param lss
	 *            LSS pairs to freeze.
	 **/
	public NIPPRCFreezeAction(NIResourceIDPair[] lss)
	{
        super();
        // The array is kept by reference, not copied.
        this.lss = lss;
	}

	/**
	 * Run the freeze on the given server.
	 * 
	 * @param server
	 *            Server object to run the command on.
	 **/
	public void execute(NIServer server, NIClientInterface client) 
    {
        NIPPRCService pprc = server.getPPRCService();
        
        try 
        {            
            // results is set only on normal return; on any exception it stays null for a new
            // action.
            results = pprc.freezeConsistencyGroup(lss);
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
           
            // Unexpected exceptions are replaced by a generic one with code 0, so the original
            // cause is not passed on.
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
        // Null until a freeze has succeeded.
        return results;
    }

    /**
     * String representation of this object.
     * 
     * @see Object#toString()
     **/
    public String toString()
    {
        String lssString = "";
        
        /* Create a string representation of our parameters. */
        for (int i = 0; i < lss.length; i++)
        {
            lssString = lssString + "LSS pair " + i + "(";
            // The casts assume each pair holds LSS ids; volume pairs would throw
            // ClassCastException.
            NILSSID src = (NILSSID) lss[i].getSource();
            NILSSID tgt = (NILSSID) lss[i].getTarget();
            lssString += "source LSS id = ";
            // Printed in hex, so LSS 17 appears as "11".
            lssString += Integer.toHexString(src.getLSSNumber());
            lssString += ", target LSS id = ";
            lssString += Integer.toHexString(tgt.getLSSNumber());
            lssString += ")";
        }
        
        return "PPRC Freeze: " +
                "Parameters[" + lssString + "]";
    }
}
