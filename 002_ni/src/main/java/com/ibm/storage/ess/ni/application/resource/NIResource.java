package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

import java.io.Serializable;

/**
 * A resource of a storage server, such as an LSS or a volume. Resources travel to the client
 * inside query results.
 */
public interface NIResource extends Serializable
{
    /**
     * Implementations travel serialized, so the values behind these getters must be serializable
     * or transient.
     */
    public NIResourceID		getID();
    public NIDeviceType		getDeviceType();
}
