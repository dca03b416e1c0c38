// Stand-in for the CIMOM host's provider call context, which can't be had here.
package com.ibm.provider.common;

import java.util.Vector;

/**
 * The context of one extrinsic method call: the device, the provider and the output parameters.
 */
public class ProviderContext
{
  /** The device the call is for. */
  public DeviceConfiguration config = null;
  /** The provider that serves the device. */
  public GenericProvider source = null;
  /** The output parameters (CIMProperty) that the method adds. */
  public Vector out = new Vector();
}
