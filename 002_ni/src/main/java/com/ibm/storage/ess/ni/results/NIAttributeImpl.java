/*
 * Abstract serializable base for attribute results; each subclass supplies its own isValid.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIAttribute;

import java.io.Serializable;

public abstract class NIAttributeImpl implements NIAttribute, Serializable {
    private static final long serialVersionUID = 1L;

    public abstract boolean isValid();
}
