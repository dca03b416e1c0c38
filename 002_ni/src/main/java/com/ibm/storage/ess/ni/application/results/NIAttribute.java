package com.ibm.storage.ess.ni.application.results;

/**
 * Attributes of a copy relationship or setting.
 */
public interface NIAttribute
{
    /**
     * @return true if the attribute values are valid
     */
    public boolean isValid();
}
