package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

/**
 * This class contains the definition of identifier attributes for a resource.
 * 
 */
public abstract class NIResourceID implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;

    /**
     * Two resource identifiers are equal when compareTo reports no difference.
     */
    public boolean equals(Object o) {
        // Equality follows compareTo, so any subclass compareTo that casts will throw
        // ClassCastException on a foreign type instead of returning false. hashCode is not
        // overridden to match.
        if (this.compareTo(o) == 0) {
            return true;
        }

        return false;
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
