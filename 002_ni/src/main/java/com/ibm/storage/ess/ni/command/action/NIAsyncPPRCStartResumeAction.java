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
 * For Async PPRC start or resume command - sent to Server which             *
 * issue AsycPPRC Start and Resume command and return Session Request        *
 * result.                                                                   *
 *                                                                           * 
 *****************************************************************************/
public class NIAsyncPPRCStartResumeAction extends NIAsyncPPRCAction{

    // Get an instance of the logger for the id supplied
    private static final Logger logger = NILoggerFactory.getLogger (NIFlashCopyConsistencyGroupAction.class);

    //Inorder to make Request Marshaling
    private static final long serialVersionUID = 1L;

    //Master Lss Id of the pair
    private NILSSID masterLSSID;

    /**
     * This field is never assigned, so it keeps its default of 0.
     */
    private int subordinateCount;

    private int action;

    private NIResourceIDPair[] masterSubordinateAssoc;

    //Async PPRC Result
    private NIAsyncPPRCResult results;

    //get the SessionID from command issue by NI client
    private NISessionID sessionID;

    //Get CGroup Interval time
    private int cgIntervalTime;

    //Get Ext distance consistency time
    private int extDistConsisTime;

    //Get maximum CGroup drain time
    private int maxCGDrainTime;

    private NIAsyncPPRC[] options;

    /**
     * Create Async PPRC start or resume request will get
     * @param masterLSSID Master Lss Id of the pair
     * @param cgIntervalTime  Get CGroup Interval time
     * @param extDistConsisTime Get Ext distance consistency time
     * @param maxCGDrainTime Get maximum CGroup drain time
     */
    public NIAsyncPPRCStartResumeAction(NISessionID sessionID,
                                      int cgIntervalTime,
                                      int extDistConsisTime,
                                      int maxCGDrainTime,
                                      NILSSID masterLSSID,
                                      NIResourceIDPair[] masterSubordinateAssoc,
                                      NIAsyncPPRC[] options,
                                      int action) {
        this.sessionID = sessionID;
        this.cgIntervalTime = cgIntervalTime;
        this.extDistConsisTime = extDistConsisTime;
        this.maxCGDrainTime = maxCGDrainTime;
        this.masterLSSID = masterLSSID;
        this.masterSubordinateAssoc = masterSubordinateAssoc;
        this.options = options;
        this.action = action;
    }

    /**
     * Create Async PPRC request resume request will get
     * @param masterLSSID Master Lss Id of the pair
     * @param sessionID request will get for Session which involved in Aysnc PPRC pair’s asset to
     * associate acquired resource to a Session this Session ID is needed to be associated with
     * acquired resources any further auditing that may be needed.
     */
    public NIAsyncPPRCStartResumeAction(NISessionID sessionID,
                                           NILSSID masterLSSID,
                                           NIResourceIDPair[] masterSubordinateAssoc,
                                           NIAsyncPPRC[] options,
                                           int action) {
        // The timer fields are left at 0. That is only meaningful for resumeAsyncPPRCNoModify,
        // which does not pass them on.
        this.sessionID = sessionID;
        this.masterLSSID = masterLSSID;
        this.masterSubordinateAssoc = masterSubordinateAssoc;
        this.options = options;
        this.action = action;
    }

    /**
     * Starts or resumes Async PPRC through the server's Async PPRC service
     * and keeps the returned result
     * @param server	 - reference to NIServer object
     * calls the NIServer to perform the requested action.
     */
    public void execute(NIServer server, NIClientInterface clientInterface) {
        NIAsyncPPRCService service = server.getAsyncPPRCService();

        try
        {
            // Only start and resume-without-modify are tested explicitly. Every other code,
            // including a pause or terminate code, becomes a resume with modified timers.
            if (action == startAsyncPPRC)
                results = service.startAsyncPPRC( sessionID, cgIntervalTime, extDistConsisTime, maxCGDrainTime,
                                                  masterLSSID, masterSubordinateAssoc, options);
            else
                if (action == resumeAsyncPPRCNoModify)
                    results = service.resumeAsyncPPRC(sessionID, masterLSSID, masterSubordinateAssoc, options);
                else
                    results = service.resumeAsyncPPRC( sessionID, cgIntervalTime, extDistConsisTime, maxCGDrainTime,
                                                      masterLSSID, masterSubordinateAssoc, options);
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
     * @return Async PPRC Result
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
     * Returns a string containing Master LSS ID, Session number, Consistency Group
     * Interval Timer, Extended Distance Consistency Timer, Maximum Consistency Group
     * drain time, Master/Subordinate pairs and options of the Async PPRC Request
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

        if ((options != null) && ((options.length) != 0)){
            for(int i=0; i<options.length; i++)
                optionsBuf.append(options[i].getClass()).append(", ");
        }
        if (masterSubordinateAssoc != null) {
            for(int i=0; i<masterSubordinateAssoc.length; i++) {
                // When either side of a pair is null, the opening parenthesis is left unclosed.
                pairsBuf.append("Master/Subordinate pair ").append(i).append(" (");
                NIResourceID source = masterSubordinateAssoc[i].getSource();
                NIResourceID target = masterSubordinateAssoc[i].getTarget();

                if ((source != null) && (target != null)) {
                    pairsBuf.append("Master LSS = ").append(source);
                    pairsBuf.append(", Subordinate LSS = ").append(target);
                    pairsBuf.append(")");
                }
            }
        }

        // The output contains ", , " after SessionNum, because both that append and the next label
        // add a comma. maxCGDrainTime is printed under an interval-timer label.
        return new StringBuffer()
            .append("MasterLSS = ").append(lssid).append(", ")
            .append("SessionNum = ").append(sessid).append(", ")
            .append(", Consistency Group Interval Timer = ").append(cgIntervalTime).append(", ")
            .append("Extended Distance Consistency Timer = ").append(extDistConsisTime).append(", ")
            .append("Maximum Consistency Group Interval Timer = ").append(maxCGDrainTime).append(", ")
            .append(pairsBuf.toString()).append(", ")
            .append("options = ").append(optionsBuf.toString()).toString();
    }
} // end NIAsyncPPRCStartResumeAction
