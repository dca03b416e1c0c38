/*
 * Identifies a switch by manufacturer, type, model and sequence, all fixed at construction, and
 * orders switches by these strings in that order.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class is the identifier object for a switch.
 * 
 */
public class NISwitchID extends NIResourceID  {

    private static final Logger logger = NILoggerFactory.getLogger(NISwitchID.class);

    private String manufacturer;
    private String type;
    private String model;
    private String sequence;
    private static final long serialVersionUID = 1L;


    public NISwitchID(String manufacturer, String type, String model, String sequence) {
        this.manufacturer = manufacturer;
        this.type = type;
        this.model = model;
        this.sequence = sequence;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getType() {
        return this.type;
    }

    public String getModel() {
        return this.model;
    }

    public String getSequence() {
        return this.sequence;
    }


    /**
     * Compares field by field with String.compareTo, returning at the first difference; for
     * example two switches of one manufacturer whose types are "A" and "B" order by type without
     * looking at model or sequence. A null field in this object or the other throws
     * NullPointerException.
     */
    public int compareTo(Object o) {
        int result = 0;
        NISwitchID switchToCompare = (NISwitchID) o;

        result = manufacturer.compareTo(switchToCompare.manufacturer);
        if (result != 0)
            return result;

        result = type.compareTo(switchToCompare.type);
        if (result != 0)
            return result;

        result = model.compareTo(switchToCompare.model);
        if (result != 0)
            return result;

        result = sequence.compareTo(switchToCompare.sequence);
        if (result != 0)
            return result;

        return result;
    }

}
