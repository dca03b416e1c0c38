/*
 * Identifies a storage server by type, model, manufacture plant, sequence and WWNN, all set once
 * in the constructor and read through getters. compareTo orders servers by sequence and then type,
 * and NIResourceID.equals turns that into equality, so model, plant and WWNN play no part in
 * sorting or equality. The dotted name from toString is what the LSS and volume identifiers
 * extend.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class defines an identifier object for the enterprise storage server.
 * 
 */
public class NIESSID extends NIResourceID {

    private static final Logger logger = NILoggerFactory.getLogger(NIESSID.class);

    private static final long serialVersionUID = 1L;
    public static final String TYPE_2105 = "2105";
    public static final String TYPE_UNKNOWN = "Unknown";
    public static final String MODEL_800 = "800";
    public static final String MODEL_F20 = "F20";
    public static final String MODEL_E20 = "E20";
    public static final String MODEL_UNKNOWN = "Unknown";
    public static final String POM_UNKNOWN = "Unknown";
    public static final long WWNN_UNKNOWN = 0;
    public static String SEQUENCE_UNKNOWN = "Unknown";
    private String type;
    private String model;
    private String manufactureplant;
    private String sequence;
    private long wwnn;


    public NIESSID(String type, String model, String manufactureplant, String sequence, long wwnn) {
        this.type = type;
        this.model = model;
        this.manufactureplant = manufactureplant;
        this.sequence = sequence;
        this.wwnn = wwnn;
    }


    public String getType() {
        return this.type;
    }


    public String getModel() {
        return this.model;
    }


    public String getManufacturePlant() {
        return this.manufactureplant;
    }


    public String getSequence() {
        return this.sequence;
    }


    public long getWWNN() {
        return wwnn;
    }


    /**
     * Joins type, model, plant and sequence with dots and leaves out the WWNN; for type "2105",
     * model "800", plant "13" and sequence "12345" it gives "2105.800.13.12345".
     */
    public String toString() {
        return new StringBuffer().append(this.type).append(".").append(
            this.model).append(".").append(this.manufactureplant)
            .append(".").append(this.sequence).toString();
    }


    public int compareTo(Object o) {
        int result = 0;
        // A null sequence or type sorts as equal to another null one and before a non-null one.
        if (sequence == null) {
            if (((NIESSID) o).sequence == null) {
                result = 0;
            }
            else {
                result = -1;
            }
        }
        else {
            // With both sequences set they are compared as strings, and only a tie moves on to the
            // type; a null sequence on the other side makes this one sort after it.
            result = (((NIESSID) o).getSequence() == null) ? 1 : sequence.compareTo(((NIESSID) o).getSequence());
            if (result == 0) {
                if (type == null) {
                    if (((NIESSID) o).type == null) {
                        result = 0;
                    }
                    else {
                        result = -1;
                    }
                }
                else {
                    result = (((NIESSID) o).getType() == null) ? 1 : type.compareTo(((NIESSID) o).getType());
                }
            }

        }
        return result;

    }


    /**
     * A server counts as valid only when its sequence is known, that is non-null and not equal to
     * SEQUENCE_UNKNOWN; type, model and WWNN are not checked.
     */
    public boolean isValid() {
        return (sequence != null && !sequence.equals(SEQUENCE_UNKNOWN));
    }


}
