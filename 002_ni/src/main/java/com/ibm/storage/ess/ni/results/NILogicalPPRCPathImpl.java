package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** This class implements the ESS CLI NILogicalPPRCPath interface. **/

public class NILogicalPPRCPathImpl implements NILogicalPPRCPath, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NILogicalPPRCPathImpl.class);
    
    /**
     * Field defaults are overwritten by the only constructor, so they apply only if that
     * constructor is bypassed, for example by deserialization of an older stream.
     */
    private static final long serialVersionUID = 1L;
    /** The NILSSID of the logical PPRC source LSS of the path. */
    private NILSSID sourceLSS = null;
    
    /** The target LSS number for the path.
     */
    private int     targetLSS = -1;
    /** The target SSID for the path.
     */
    private int     targetSSID = -1; 
    
    /** The sequence number for the target's LSS 
     */
    private String  targetSequenceNumber = UNKNOWN_TARGET_ESS_SEQUENCE_NUMBER;
    
    /**  The path state, 65535 until set
     */
    
    private int      state = PATH_STATE_UNKNOWN;
    
    
    /** The local port for a fibre channel PPRC path.
     */
    private NIHostPortID localPort = null;
    
    /** The destination port for a fibre channel PPRC path.
     */
    private NIResourceID destinationPort = null;
    
    /** Creates an NILogicalPPRCPathImpl for the given source LSS,
     * target LSS, target SSID, target sequence number, ports and state.
     * @param source the NILSSID of the source LSS.
     * @param target_lss the target LSS number.
     * @param target_ssid the target SSID.
     * @param sequence_number the sequence number of the target.
     * @param local the local port for the path.
     * @param destination the destination port for the path.
     * @param path_state the path state.
     */
    public NILogicalPPRCPathImpl (NILSSID source, int target_lss, int target_ssid, String sequence_number,
            NIHostPortID local, NIResourceID destination, int path_state) {
        // All arguments are stored as given, without validation; a null source or sequence number
        // passes through to the getters.
        sourceLSS = source;
        targetLSS = target_lss;
        targetSSID = target_ssid;
        targetSequenceNumber = sequence_number;
        localPort = local;
        destinationPort = destination;
        state = path_state;
        
    }
    
    /** Returns the NILSSID of the source LSS.
     * @return the NILSSID of the source LSS.
     */
    public NILSSID getSourceLSS() {
        return sourceLSS;
    }
    
    /** Returns the target LSS number for this path
     * @return the Target LSS number.
     */
    public int  getTargetLSSNumber() {
    	return targetLSS;
    }
    /** Returns the target SSID number for this path
     * @return the Target SSID.
     */
    public int  getTargetSSID() {
    	return targetSSID;
    }
    
    /** Returns the path state
     * @return the path state.
     */
    public int  getState() {
    	return state;
    }
    
    /** Returns the local port for a FCP path.
     * @return the local port for a FCP path.
     */
    public NIHostPortID getPort() {
        return localPort;
    }
    
    /** Returns the destination port for a FCP path.
     * @return the destination port for a FCP path.
     */
    public NIResourceID getDestinationPort() {
        return destinationPort;
    }
    /** Returns the sequence number for the target.
     * @return a String representing the target's sequence number.
     */
    public String getTargetSequenceNumber() {
    	return targetSequenceNumber;
    }
}
