package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

/**
 * This class contains the definition of identifier attributes for a resource.
 * 
 */
public abstract class NIResourceID implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;

    /**
     * Two resource identifiers are equal when they are of one class and compareTo reports no
     * difference.
     */
    public boolean equals(Object o) {
        // Equality follows compareTo, which casts to the own class, so another class is unequal.
        if (o != null && o.getClass() == getClass() && this.compareTo(o) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Equal identifiers are of one class, so the hash of the class is consistent with equals.
     */
    public int hashCode() {
        return getClass().hashCode();
    }

    /**
     * Method for validating the resource ID. Subclasses may override it; by default every
     * resource ID is valid.
     */
    public boolean isValid() {
        return true;
    }

    public abstract int compareTo(Object o);
}
