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
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * The NIFlashCopyWithdrawAction class is an action that performs a flash copy
 * withdraw service at the server.
 */
public class NIFlashCopyWithdrawAction extends NIFlashCopyAction {

    // Class logger.
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFlashCopyWithdrawAction.class);

    // Local data.
    private static final long serialVersionUID = 1L;

    /**
     * Pairs of volumes.
     */
    private NIResourceIDPair[] volumes;

    /**
     * Options for flash copy withdraw service.
     */
    private NIFlashCopyWithdraw[] options;

    /**
     * Results of flash copy withdraw operation.
     */
    private NICopyResult[] results;

    /**
     * Constructor. The purpose of this method is to form a flash copy withdraw
     * action object that can be executed at the server.
     * 
     * @param volumes     
     *               Pairs of source and target volume IDs for withdrawing the 
     *               flash copy relationships.
     * @param options     
     *               Options for flash withdraw operation. This variable is an 
     *               array of options, each member of which specifies a 
     *               specific detail of withdrawing the flash copy relationship.
     */
    public NIFlashCopyWithdrawAction(NIResourceIDPair[] volumes,
            NIFlashCopyWithdraw[] options) {
        // Keep track of the volumes and options supplied.
        this.volumes = volumes;
        // The arrays are kept by reference, so the caller must not change them before execute
        // runs.
        this.options = options;
    }

    /**
     * Execute this flash copy withdraw action at the server. That is, perform
     * the flash copy withdraw operation.
     * 
     * @param server      
     *                Reference to NI server.
     * @param nici      
     *                Reference to NI client interface.
     */
    public void execute(NIServer server, NIClientInterface nici) {
        // Get a reference to the flash copy services.
        NIFlashCopyService flashCopyService = server.getFlashCopyService();

        // Errors are stored through setException instead of thrown, and results stays null.
        // Exceptions other than server exceptions are reported as NIUnknownServerException with
        // code 0, without the original detail.
        try {
            // Do whatever it takes to withdraw the flash copy.
            results = flashCopyService.withdraw(volumes, options);
        } catch (NIUnauthorizedServerException e) {
            // Keep track of the exception to return to the client.
            setException(e);
        } catch (NIServerException e) {
            // Keep track of the exception to return to the client.
            setException(e);
        } catch (Exception e) {
            // Catch all the exceptions
            setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
        }
    }

    /**
     * A read accessor to Flash Copy withdraw resources.
     * 
     * @return Always a null as it does not process any resource.
     */
    public NIResourceID[] getResources() {
        // No resource provided by this action.
        return null;
    }

    /**
     * Home grown method to fetch the Action result.
     * 
     * @return Flash Copy withdraw result
     */
    public NICopyResult[] getResults() {
        // Null until a successful execute has run.
        return results;
    }

    /**
     * Get a readable String representation of the flash copy withdraw action.
     * 
     * @return A String description of the flash copy withdraw action.
     */
    public String toString() {
        String volumesString = "";
        String optionsString = "";

        // Get description of the volume IDs.
        NIVolumeID sourceVolume;
        NIVolumeID targetVolume;
        // volumes and options must be non-null. Each pair's source and target must be NIVolumeID
        // instances, or a ClassCastException is thrown.
        for (int i = 0; i < volumes.length; i++) {
            volumesString += "Volume pair " + i + "(";
            sourceVolume = (NIVolumeID) volumes[i].getSource();
            targetVolume = (NIVolumeID) volumes[i].getTarget();
            volumesString += "source volume id = ";
            // Hex without padding; for example, volume number 16 appears as "10".
            volumesString += Integer.toHexString(sourceVolume.getVolNumber());
            volumesString += ", target volume id = ";
            volumesString += Integer.toHexString(targetVolume.getVolNumber());
            volumesString += ")";
        }

        // Get description of the options.
        for (int i = 0; i < options.length; i++) {
            // Each option is described only by its class, followed by ", ".
            optionsString += options[i].getClass() + ", ";
        }

        // Construct and return a descriptive result.
        return "FlashCopy Withdraw: " + "Parameters[" + volumesString + "]"
                + " Options[" + optionsString + "]";
    }
}
