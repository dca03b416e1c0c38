package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

/**
 * A resource of a storage server, such as an LSS or a volume.
 */
public interface NIResource
{
    public NIResourceID		getID();
    public NIDeviceType		getDeviceType();
}
