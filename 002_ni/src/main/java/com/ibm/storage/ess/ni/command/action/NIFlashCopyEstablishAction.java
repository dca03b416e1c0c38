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
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * The NIFlashCopyEstablishAction class is an action that performs a flash copy
 * establish service at the server.
 */
public class NIFlashCopyEstablishAction extends NIFlashCopyAction {

    // Class logger.
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFlashCopyEstablishAction.class);

    // Local data.
    private static final long serialVersionUID = 1L;

    /**
     * Pairs of volumes.
     */
    private NIResourceIDPair[] volumes;

    /**
     * Options for flash copy establish service.
     */
    private NIFlashCopyEstablish[] options;

    /**
     * Results of flash copy establish operation.
     */
    private NICopyResult[] results;

    /**
     * Constructor. The purpose of this method is to form a flash copy establish
     * action object that can be executed at the server.
     * 
     * @param volumes     
     *                  Pairs of source and target volume IDs for 
     *                  establishing flash copy relationships.
     * @param options      
     *                  Options for flash establish operation. This variable is 
     *                  an array of options, each member of which specifies a 
     *                  specific detail of establishing the flash copy 
     *                  relationship.
     */
    public NIFlashCopyEstablishAction(NIResourceIDPair[] volumes,
            NIFlashCopyEstablish[] options) {
        // Keep track of the volumes and options supplied.
        this.volumes = volumes;
        // The caller's arrays are stored as given, not copied, so changes the caller makes to them
        // before execute runs are seen by the server call.
        this.options = options;
    }

    /**
     * Execute this flash copy establish action at the server. That is, perform
     * the flash copy establish operation.
     * 
     * @param server     
     *               Reference to NI server.
     * @param nici     
     *               Reference to NI client interface.
     */
    public void execute(NIServer server, NIClientInterface nici) {
        // Get a reference to the flash copy services.
        NIFlashCopyService flashCopyService = server.getFlashCopyService();

        // Any failure is recorded through setException instead of being thrown, so results stays
        // null and the client reads the exception. Server exceptions are passed on as they are.
        // Any other exception is replaced by an NIUnknownServerException with code 0, so its own
        // detail does not reach the client.
        try {
            // Do whatever it takes to establish the flash copy.
            results = flashCopyService.establish(volumes, options);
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
     * A read accessor to Flash Copy establish resources.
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
     * @return Flash Copy establish result
     */
    public NICopyResult[] getResults() {
        // Null until execute has run, and still null if the service call threw.
        return results;
    }

    /**
     * Get a readable String representation of the flash copy establish action.
     * 
     * @return A String description of the flash copy establish action.
     */
    public String toString() {
        String volumesString = "";
        String optionsString = "";

        // Get description of the volume IDs.
        NIVolumeID sourceVolume;
        NIVolumeID targetVolume;
        // volumes and options must be non-null here. Each pair's source and target must be
        // NIVolumeID instances, or the cast throws ClassCastException.
        for (int i = 0; i < volumes.length; i++) {
            volumesString += "Volume pair " + i + "(";
            sourceVolume = (NIVolumeID) volumes[i].getSource();
            targetVolume = (NIVolumeID) volumes[i].getTarget();
            volumesString += "source volume id = ";
            // Volume numbers are shown in hex without padding; for example, volume number 26
            // appears as "1a".
            volumesString += Integer.toHexString(sourceVolume.getVolNumber());
            volumesString += ", target volume id = ";
            volumesString += Integer.toHexString(targetVolume.getVolNumber());
            volumesString += ")";
        }

        // Get description of the options.
        for (int i = 0; i < options.length; i++) {
            // Only the class of each option is shown, not its settings, and every entry is
            // followed by ", ".
            optionsString += options[i].getClass() + ", ";
        }

        // Construct and return a descriptive result.
        return "FlashCopy Establish: " + "Parameters[" + volumesString + "]"
                + " Options[" + optionsString + "]";
    }
}
