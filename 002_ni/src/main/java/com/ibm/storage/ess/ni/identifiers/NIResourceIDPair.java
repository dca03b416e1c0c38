/*
 * Holds a source and a target identifier, either of which may be null. compareTo orders pairs by
 * source first and by target on a tie, placing a null before any non-null value, while the two
 * comparators in this package sort by one side only.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This class holds a pair of resource IDs.
 * 
 */
public class NIResourceIDPair implements Serializable {

    private static final Logger logger = NILoggerFactory.getLogger(NIResourceIDPair.class);

    private static final long serialVersionUID = 1L;
    private NIResourceID source;
    private NIResourceID target;


    public NIResourceIDPair(NIResourceID source, NIResourceID target) {		
        this.source = source;
        this.target = target;
    }


    public NIResourceID getSource() {
        return source;
    }

    public NIResourceID getTarget() {
        return target;
    }

    public int compareTo(Object o) {
        NIResourceIDPair other = (NIResourceIDPair) o;
        if (other.getSource() == null && this.getSource() != null) {
            return 1;
        }
        if (this.getSource() == null && other.getSource() != null) {
            return -1;
        }
        // Reached only when both sources are null or both are set; two nulls tie, otherwise the
        // source's own compareTo decides.
        int sourceCompare = (this.getSource() == null && other.getSource() == null) ? 0 : source.compareTo(other.getSource());
        if (sourceCompare != 0) {
            return sourceCompare;
        }
        // The targets decide only between pairs of equal sources, by the same rule.
        if (other.getTarget() == null && this.getTarget() != null) {
            return 1;
        }
        if (this.getTarget() == null && other.getTarget() != null) {
            return -1;
        }
        return (this.getTarget() == null && other.getTarget() == null) ? 0 : target.compareTo(other.getTarget());
    }

    /**
     * A missing side counts as valid, so a pair fails only when a present source or target reports
     * itself invalid.
     */
    public boolean isValid() {
        return ((source == null) || source.isValid()) && ((target == null) || target.isValid());
    }
}
