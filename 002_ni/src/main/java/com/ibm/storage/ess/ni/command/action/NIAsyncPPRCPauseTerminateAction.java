package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

/***************** Program Description and Change Activity **********************
 *                                                                           *
 * PROGRAM DESCRIPTION                                                       *
 * This is Connection Java Program for NI request                            *
 * For Async PPRC Pause or Terminate command - sent to Server which          *
 * issue Async PPRC Pause, Async PPRC Terminate and Async PPRC Force         *
 * Terminate commands and Return results                                     *
 *                                                                           *
 *****************************************************************************/
public class NIAsyncPPRCPauseTerminateAction extends NIAsyncPPRCAction {

    // Get an instance of the logger for the id supplied
    private static final Logger logger = NILoggerFactory.getLogger (NIFlashCopyConsistencyGroupAction.class);

    //Return Async PPRC pause pair result
    private NIAsyncPPRCResult results;

    //Inorder to make session request Marshaling
    private static final long serialVersionUID = 1L;

    //Master Lss Id of the pair
    private NILSSID masterLSSID;

    //SessionID of the pair
    private NISessionID sessionID;

    /**
     * Any value that is not pauseAsyncPPRC or terminateAsyncPPRC falls through to a force
     * terminate.
     */
    private int action;

    private NIAsyncPPRC[] options;

    private NIResourceIDPair[] masterSubordinateAssoc;

    /**
     * Async PPRC Pause or Terminate Request will get
     * @param masterLSSID Master Lss Id of the pair
     * @param sessionID request will get for Session which involved in Aysnc PPRC pair’s asset to
     * associate acquired resource to a Session this Session ID is needed to be associated with
     * acquired resources any further auditing that may be needed.
     */
    public NIAsyncPPRCPauseTerminateAction(NISessionID sessionID,
                                           NILSSID masterLSSID,
                                           NIResourceIDPair[] masterSubordinateAssoc, 
                                           NIAsyncPPRC[] options,
                                           int action) {
        this.sessionID = sessionID;
        this.masterLSSID = masterLSSID;
        this.masterSubordinateAssoc = masterSubordinateAssoc;
        this.options = options;
        this.action = action;
    }

    /**
     * Async PPRC Pause or Terminate request is handled by the specific server
     * @param niServer - reference to NIServer object
     * calls the Specific NIServer to perform the requested action.
     * To do so, it gets the specific NIAsyncPPRC service, from the specific Server
     * and calls the pause, terminate or force terminate method on that service.
     */
    public void execute(NIServer server, NIClientInterface clientInterface) {
        NIAsyncPPRCService service = server.getAsyncPPRCService();
        try
        {
            // Only pause and terminate are tested explicitly, so a start or resume code sent to
            // this class results in a force terminate.
            if (action == pauseAsyncPPRC)
                results = service.pauseAsyncPPRC(sessionID, masterLSSID, masterSubordinateAssoc, options);
            else
                if (action == terminateAsyncPPRC)
                    results = service.terminateAsyncPPRC(sessionID, masterLSSID, masterSubordinateAssoc, options);
                else
                    results = service.forceTerminateAsyncPPRC(sessionID, masterLSSID, masterSubordinateAssoc, options);
        }
        catch (NIUnauthorizedServerException ex) {
            // Authorization errors and other server errors are both kept as they are. Anything
            // else is reduced to an unknown error with code 0.
            setException(ex);
        } catch (NIServerException serverEx)
        {
            setException(serverEx);
        } catch (Exception ex) {
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    /**
     * This Request does not acquire or associate any resources with the current Session
     * So it's return null value
     */
    public NIResourceID[] getResources(){
        // Null is returned because this request takes no resources.
        return null;
    }

    /**
     * @return results of Async PPRC pause pair results
     */
    public NIAsyncPPRCResult getResults(){
        // Stays null if the service call failed. In that case checkException reports the stored
        // error.
        return results;
    }

    /**
     * The Request will have get a specific SessionID dedicated for the request it was
     * sent from, symply returns this specific SessionID
     * @return NISessionID get
     */
    public NISessionID getSessionID() {
        return sessionID;
    }

    /**
     * Returns a string containing Master LSS ID, Session number,
     * Master/Subordinate pairs and options of the Async PPRC Request
     * @return modeID string
     */
    public String toString() {
        int lssid, sessid;
        // Throws if masterLSSID or sessionID is null. The executor calls toString for debug
        // logging before it runs the command.
        lssid = masterLSSID.getLSSNumber();
        sessid = sessionID.getSessionNumber();

        StringBuffer optionsBuf = new StringBuffer();
        StringBuffer pairsBuf = new StringBuffer();

        // Only the class of each option is logged, with a trailing ", " after each one.
        if ((options != null) && ((options.length) != 0)){
            for(int i=0; i<options.length; i++)
                optionsBuf.append(options[i].getClass()).append(", ");
        }
        if (masterSubordinateAssoc != null) {
            for(int i=0; i<masterSubordinateAssoc.length; i++) {
                // When either side of a pair is null, the opening parenthesis is left unclosed.
                pairsBuf.append("Master/Subordinate pair ").append(i).append(" (");
                // A null element in the pair array throws here.
                NIResourceID source = masterSubordinateAssoc[i].getSource();
                NIResourceID target = masterSubordinateAssoc[i].getTarget();

                if ((source != null) && (target != null)) {
                    pairsBuf.append("Master LSS = ").append(source);
                    pairsBuf.append(", Subordinate LSS = ").append(target);
                    pairsBuf.append(")");
                }
            }
        } 

        return new StringBuffer()
            .append("MasterLSS = ").append(lssid).append(", ")
            .append("SessionNum = ").append(sessid).append(", ")
            .append(pairsBuf.toString()).append(", ")
            .append("options = ").append(optionsBuf.toString()).toString();
    }

} // End NIAsyncPPRCPauseTerminateAction
