// Stand-in for the CIMOM host's service-location provider base class, which can't be had here.
package com.ibm.cimom.util;

/**
 * Base class of the classes that give the service location under which the CIM agent is
 * registered for discovery.
 */
public class ServiceProvider
{
  private String className;

  /**
   * Holds the name of the providing class.
   */
  public ServiceProvider(String className)
  {
    this.className = className;
  }

  /**
   * Returns the name of the providing class.
   */
  public String toString()
  {
    return className;
  }
}
