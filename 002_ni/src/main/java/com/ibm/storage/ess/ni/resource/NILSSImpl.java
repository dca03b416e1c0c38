/*
 * Holds one logical subsystem's storage-unit identifier, LSS number, SSID and device type as given
 * at construction, and returns them through the NILSS getters. The constructor also builds an
 * NILSSID from the unit, number and SSID, so getID returns the same identifier object on every
 * call. toString picks its label from the device type and prints the LSS number and SSID in
 * hexadecimal.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

public class NILSSImpl implements NILSS {

    protected NIESSID essId = null;
    /**
     * -1 and 0 are only defaults; the constructor always overwrites both.
     */
    protected int lssNumber = -1;
    protected int SSID = 0;
    protected NIDeviceType deviceType = null;
    protected NILSSID lssId  = null;
    
    public NILSSImpl (NIESSID essID,
                      int lssNumber,
                      int ssid,
                      NIDeviceType deviceType) {
        this.essId = essID;
        this.lssNumber = lssNumber;
        this.SSID = ssid;
        this.deviceType = deviceType;
        
        // Built once from the constructor arguments; later changes to the protected fields do not
        // update it.
        this.lssId = new NILSSID (essID, lssNumber, ssid);
    }
    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NILSS#getID()
    */
    public NIResourceID getID() {

        return lssId;
    }

    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NILSS#getDeviceType()
    */
    public NIDeviceType getDeviceType() {
        return deviceType;
    }

    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NILSS#getSSID()
    */
    public int getSSID() {
        return SSID;
    }

    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NILSS#getLSSNumber()
    */
    public int getLSSNumber() {
        return this.lssNumber;
    }
    
    public String toString() {
        //first check for nulls
        if (lssId == null) { 
            return "LSSID is null, SSID: 0x" + Integer.toHexString(SSID);
        } else if (deviceType instanceof NIDeviceTypeCKD) {
           return "CKD LSS " + lssId.toString() +
           "LSS: 0x"+Integer.toHexString(getLSSNumber()) +
           " SSID: 0x"+Integer.toHexString(SSID);
        } else if (deviceType instanceof NIDeviceTypeFB) {
            return "FB LSS " + lssId.toString() +
           "LSS: 0x"+Integer.toHexString(getLSSNumber()) +
           " SSID: 0x"+Integer.toHexString(SSID);
        } else {
            return "UNKNOWN TYPE LSS " + lssId.toString() +
           "LSS: 0x"+Integer.toHexString(getLSSNumber()) +
           " SSID: 0x"+Integer.toHexString(SSID);
        }
        
    }

}
