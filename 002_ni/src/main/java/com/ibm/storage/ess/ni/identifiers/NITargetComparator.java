/*
 * Sorts resource identifier pairs by their target alone, through the target's own compareTo.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Comparator;

/**
 * This class is a comparator for the target resource ID.
 * 
 */
public class NITargetComparator implements Comparator {
    private static final Logger logger = NILoggerFactory.getLogger(NITargetComparator.class);

    /**
     * A pair with a null target as the first argument throws NullPointerException here.
     */
    public int compare(Object o1, Object o2) {
        return (((NIResourceIDPair) o1).getTarget()).compareTo(((
                NIResourceIDPair) o2).getTarget());
    }
}
