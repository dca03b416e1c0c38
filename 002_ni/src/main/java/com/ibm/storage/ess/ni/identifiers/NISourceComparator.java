/*
 * Sorts resource identifier pairs by their source alone, through the source's own compareTo.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Comparator;

/**
 * This class is a comparator for the source resource ID.
 * 
 */
public class NISourceComparator implements Comparator {

    private static final Logger logger = NILoggerFactory.getLogger(NISourceComparator.class);

    /**
     * A pair with a null source as the first argument throws NullPointerException here.
     */
    public int compare(Object o1, Object o2) {
        return (((NIResourceIDPair) o1).getSource()).compareTo(((
                NIResourceIDPair) o2).getSource());
    }


}
