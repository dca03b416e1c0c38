// Stand-in for the CIMOM host's provider base class, which can't be had here.
package com.ibm.provider.common;

/**
 * Base class of the device providers.
 */
public class GenericProvider
{
  /**
   * Returns the API service of the device at the address; a provider that serves devices
   * overrides this.
   *
   * @return null: the base class serves no device
   */
  public Object getAPIService(String apiIpAddress)
  {
    return null;
  }
}
