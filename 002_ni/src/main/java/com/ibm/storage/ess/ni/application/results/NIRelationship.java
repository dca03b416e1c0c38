package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

/**
 * A copy relationship between two resources.
 */
public interface NIRelationship
{
    /**
     * @return the source and target of the relationship
     */
    public NIResourceIDPair getResourcePair();

    /**
     * @return the attributes of the relationship
     */
    public NIAttribute getAttributes();
}
