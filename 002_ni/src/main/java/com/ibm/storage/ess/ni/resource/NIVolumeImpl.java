/*
 * Describes one volume by its LSS identifier, volume identifier, data type, MTM value and
 * capacity, all fixed at construction. The constructor derives a device-type field from the data
 * type by comparing it with the shared Option instances. getDeviceType works out its answer again
 * with instanceof checks and falls back to the unknown type. toString reads the stored field, not
 * getDeviceType, so for a data type outside the five known ones the field stays null and the text
 * reads NULL.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeUnknown;

public class NIVolumeImpl implements NIVolume {

    protected NILSSID lss = null;
    protected int volumeNumber = -1;
    protected NIVolumeID baseVolume = null;
    protected NIDataType dataType = null;
    /**
     * Null unless the constructor maps the data type to CKD or FB.
     */
    protected NIDeviceType deviceType = null;
    protected long capacity = 0;
    protected int mtm = 0;
    
    public NIVolumeImpl (
        NILSSID lss,
        NIVolumeID volume,
        NIDataType dataType,
        int mtm,
        long capacity) {
        
        this.lss = lss;
        this.baseVolume = volume;
        this.dataType = dataType;
        this.mtm = mtm;
        this.capacity = capacity;
        
        // Compared by reference with each type's Option instance. 3380 and 3390 map to CKD and the
        // three block types map to FB. Anything else, including null, leaves deviceType null.
        if (dataType == NIDataType3380.Option ||
            dataType == NIDataType3390.Option) {
            deviceType = NIDeviceTypeCKD.Option;
        } else if (dataType == NIDataTypeBlock512.Option ||
            dataType == NIDataTypeBlock520Protected.Option ||
            dataType == NIDataTypeBlock520Unprotected.Option) {
            deviceType = NIDeviceTypeFB.Option;
        } 
    }
    
    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NIVolume#getID()
    */
    public NIResourceID getID() {
        return baseVolume;
    }

    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NIVolume#getDataType()
    */
    public NIDataType getDataType() {
        return dataType;
    }
    
    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NIVolume#getDeviceType()
    */
    public NIDeviceType getDeviceType() {
        // Recomputed on each call instead of read from the field, so a null or unlisted data type
        // yields NIDeviceTypeUnknown.Option rather than null.
        if (  dataType instanceof NIDataType3380 || 
              dataType instanceof NIDataType3390 ) {
            
            return NIDeviceTypeCKD.Option;
        } else if (  
                    dataType instanceof NIDataTypeBlock512 ||
                    dataType instanceof NIDataTypeBlock520Protected ||
                    dataType instanceof NIDataTypeBlock520Unprotected ) {
            
            return NIDeviceTypeFB.Option;
        }

        return NIDeviceTypeUnknown.Option;
    }

    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NIVolume#getCapacity()
    */
    public long getCapacity() {
        return capacity;
    }
    
    /* (non-Javadoc)
    * @see com.ibm.storage.ess.ni.application.resource.NIVolume#getMTM()
    */
    public int getMTM() {
        return mtm;
    }
    
    public String toString() {
       // baseVolume must be non-null or this throws NullPointerException; its volume number is
       // printed in hex and followed by a tab.
       String out = Integer.toHexString(baseVolume.getVolNumber())+"\t";
       
       if (deviceType instanceof NIDeviceTypeCKD) {
           out += "CKD Volume ";
       } else if (deviceType instanceof NIDeviceTypeFB) {
           out += "FB Volume ";
       } else if (deviceType instanceof NIDeviceTypeUnknown) {
           out += "UNKNOWN Volume ";
       } else if (deviceType == null) {
           out += "NULL";
       } else {
           out += "SOMETHING ELSE ";
       }
       
       // These checks are separate ifs. A data type that matches none adds nothing, so the text
       // runs from the volume label straight into the MTM part. Example: volume 10, data type
       // 3390, MTM 2105, LSS 1 and capacity 1000 give "a\tCKD Volume Data Type 3390 MTM: 2105  LSS
       // 0x1 Capacity: 1000".
       if (dataType instanceof NIDataType3380) {
           out += "Data Type 3380";
       }
       if (dataType instanceof NIDataType3390) {
           out += "Data Type 3390";
       }
       if (dataType instanceof NIDataTypeBlock512) {
           out += "Data Type FB 512";
       }
       if (dataType instanceof NIDataTypeBlock520Protected) {
           out += "Data Type Open Sys 520 Protected";
       }
       if (dataType instanceof NIDataTypeBlock520Unprotected) {
           out += "Data Type Open Sys 520 Unprotected";
       }
       out += " MTM: " + this.mtm;
       // lss must be non-null here. The MTM is printed in decimal and the LSS number in hex.
       out += "  LSS 0x" + Integer.toHexString(lss.getLSSNumber()) + " Capacity: " + capacity;
       return out;
    }

}
