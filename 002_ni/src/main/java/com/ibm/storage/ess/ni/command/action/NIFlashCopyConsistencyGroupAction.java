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
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/***************** Program Description and Change Activity *********************
 *                                                                           *
 * PROGRAM DESCRIPTION                                                       *
 * This is Connection Java Program for NI request                            *
 * For FlashCopy consistency group command - sent to Server which resets    *
 * the consistency group long busy state and return results.                *
 *****************************************************************************/
public class NIFlashCopyConsistencyGroupAction extends NIFlashCopyAction{

    // Get an instance of the logger for the id supplied
    private static final Logger logger = NILoggerFactory.getLogger (
                                            NIFlashCopyConsistencyGroupAction.class);
    /**
     * This class ships between the client and the server, so changing its fields breaks
     * compatibility unless this value changes too.
     */
    private static final long serialVersionUID = 1L;

    private NILSSID[] sourceLSS;

    private NICopyResult[] results;

    /**
     * Create a new NIFlashCopyConsistencyGroupAction
     * @param sourceLss Source Lss Ids of the consistency group
     */
    public NIFlashCopyConsistencyGroupAction(NILSSID[] sourceLss) {
        // The array is stored as given, so later changes the caller makes to it are visible here.
        this.sourceLSS = sourceLss;
    }

    /**
     * Flash Copy Consistency Group request is handled by the specific server
     *
     * @param niServer  - reference to NIServer object
     * calls the Specific NIServer to perform the requested action.
     * To do so, it gets the specific FlashCopy service, from the specific Server
     * and calls resetConsistencyGroupLongBusy on that service.
     */
    public void execute(NIServer server, NIClientInterface clientInterface) {
        NIFlashCopyService service = server.getFlashCopyService();
        try
        {
            // Service-side errors travel back inside the command, and results stays null.
            results = service.resetConsistencyGroupLongBusy(sourceLSS);
        }
        catch (NIUnauthorizedServerException ex) {
            setException(ex);
        } catch (NIServerException serverEx)
        {
            setException(serverEx);
        } catch (Exception ex) {
            // Authorization and server errors pass through unchanged. Any other exception loses
            // its detail.
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    /**
     * This Action does not acquire or associate any resources with the current Session
     * So it's return null value
     */
    public NIResourceID[] getResources(){
        return null;
    }

    /**
     * @return results of the FlashCopy niCopyResult
     */
    public NICopyResult[] getResults(){
        return results;
    }

    /**
     * Returns a string containing all Consistency Group Source LSS IDs 
     * using for FlashCopy Request.
     * @return modeID string
     */
    public String toString() {
        String lssNumbers="";
        // Throws if sourceLSS or one of its elements is null. Each number is followed by ", ", so
        // two LSS numbers 1 and 2 give "[1, 2, ]".
        for(int c=0;c<sourceLSS.length;c++)
            lssNumbers = new StringBuffer().append(lssNumbers)
                .append(sourceLSS[c].getLSSNumber())
                .append(", ").toString();

        return new StringBuffer().append("Flash Copy Consistency Group Source LSS IDs [").append(lssNumbers).append("]").toString();
    }
} // end NIFlashCopyConsistencyGroupAction
