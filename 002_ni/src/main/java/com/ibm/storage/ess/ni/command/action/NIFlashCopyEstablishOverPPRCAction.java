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
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

/**
 * The NIFlashCopyEstablishOverPPRCAction class is an action that performs a
 * flash copy establish over PPRC link service at the server.
 */
public class NIFlashCopyEstablishOverPPRCAction extends NIFlashCopyAction {

    // Class logger.
    private static final Logger logger = NILoggerFactory
            .getLogger(NIFlashCopyEstablishOverPPRCAction.class);

    // Local data.
    private static final long serialVersionUID = 1L;

    /**
     * Conduit LSS identifier.
     */
    private NILSSID conduitLSS;

    /**
     * Pairs of volumes.
     */
    private NIResourceIDPair[] volumes;

    /**
     * Options for flash copy establish service.
     */
    private NIFlashCopyEstablish[] options;

    /**
     * Results of flash copy establish over PPRC link operation.
     */
    private NICopyResult[] results;

    /**
     * Constructor. The purpose of this method is to form a flash copy establish
     * over PPRC link action object that can be executed at the server.
     * 
     * @param conduitLSS     
     *                  Conduit LSS ID used for the operation over the PPRC
     *                  link.
     * @param volumes     
     *                  Pairs of source and target volume IDs for establishing 
     *                  flash copy relationships.
     * @param options     
     *                  Options for flash establish operation. This variable 
     *                  is an array of options, each member of which 
     *                  specifies a specific detail of establishing the 
     *                  flash copy relationship.
     */
    public NIFlashCopyEstablishOverPPRCAction(NILSSID conduitLSS,
            NIResourceIDPair[] volumes, NIFlashCopyEstablish[] options) {
        // Keep track of the LSS, volumes and options supplied.
        this.conduitLSS = conduitLSS;
        // The caller's arrays and LSS ID are stored as given, not copied, so changes the caller
        // makes before execute runs reach the server call.
        this.volumes = volumes;
        this.options = options;
    }

    /**
     * Execute this flash copy establish over PPRC link action at the server.
     * That is, perform the flash copy establish over PPRC link operation.
     * 
     * @param server     
     *               Reference to NI server.
     * @param nici     
     *               Reference to NI client interface.
     */
    public void execute(NIServer server, NIClientInterface nici) {
        // Get a reference to the flash copy services.
        NIFlashCopyService flashCopyService = server.getFlashCopyService();

        // Failures are stored through setException rather than thrown, which leaves results null.
        // Server exceptions are kept as they are. Anything else becomes an
        // NIUnknownServerException with code 0, which drops the original cause.
        try {
            // Do whatever it takes to perform the flash copy establish over
            // PPRC link.
            results = flashCopyService.establishOverPPRCLink(conduitLSS,
                    volumes, options);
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
     * A read accessor to Flash Copy establish over PPRC link resources.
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
     * @return Flash Copy establish over PPRC link result
     */
    public NICopyResult[] getResults() {
        // Null before execute, and null after a failed execute.
        return results;
    }

    /**
     * Get a readable String representation of the flash copy establish over
     * PPRC link action.
     * 
     * @return A String description of the flash copy establish over PPRC link
     *         action.
     */
    public String toString() {
        String volumesString = "";
        String optionsString = "";

        // Get description of the volume IDs.
        NIVolumeID sourceVolume;
        NIVolumeID targetVolume;
        // volumes, options and conduitLSS must all be non-null for this method. Each pair must
        // hold NIVolumeID values, or the cast fails.
        for (int i = 0; i < volumes.length; i++) {
            volumesString += "Volume pair " + i + "(";
            sourceVolume = (NIVolumeID) volumes[i].getSource();
            targetVolume = (NIVolumeID) volumes[i].getTarget();
            volumesString += "source volume id = ";
            // Hex without padding; for example, volume number 255 prints as "ff".
            volumesString += Integer.toHexString(sourceVolume.getVolNumber());
            volumesString += ", target volume id = ";
            volumesString += Integer.toHexString(targetVolume.getVolNumber());
            volumesString += ")";
        }

        // Get description of the options.
        for (int i = 0; i < options.length; i++) {
            // Options are listed by class name only, each followed by ", ".
            optionsString += options[i].getClass() + ", ";
        }

        // Construct and return a descriptive result.
        return "FlashCopy Establish Over PPRC: " + "Parameters[" + volumesString
                + "]" + " Options[" + optionsString + "]"
                + " Conduit LSS ID[" + conduitLSS.getLSSNumber() + "]";
    }
}
