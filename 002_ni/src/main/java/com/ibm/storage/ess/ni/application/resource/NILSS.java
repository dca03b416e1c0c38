/*
 * Declares a read-only view of one resource, exposing its identifier, device type, SSID and LSS
 * number through getters.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

public interface NILSS extends NIResource
{
    public NIResourceID		getID();
    public NIDeviceType		getDeviceType(); 
    public int			getSSID();
    public int      		getLSSNumber();
}
