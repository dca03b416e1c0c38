// Stand-in for the CIMOM host's device record, which can't be had here.
package com.ibm.provider.common;

import java.util.StringTokenizer;

/**
 * A storage unit served by a provider: its identity, its code level, and the addresses and users
 * of its API and of its two clusters. ipAddressA is null when there is no second cluster.
 */
public class DeviceConfiguration
{
  /** Identity of the device. */
  public String id = null;
  /** Code level of the device, such as "2.4.1". */
  public String version = null;
  /** Address of the device's API server. */
  public String apiIpAddress = null;
  /** Address, user and password of the first cluster. */
  public String ipAddress = null;
  public String userName = null;
  public String password = null;
  /** Address, user and password of the second cluster. */
  public String ipAddressA = null;
  public String userNameA = null;
  public String passwordA = null;

  /**
   * Tells whether the device's code level is at least the given one. Levels are compared number
   * by number, so "2.10" is above "2.4"; a device with no level supports nothing.
   */
  public boolean checkVersionSupport(String minVersion)
  {
    if (version == null)
      return false;
    StringTokenizer have = new StringTokenizer(version, ".");
    StringTokenizer need = new StringTokenizer(minVersion, ".");
    while (need.hasMoreTokens())
    {
      int h = have.hasMoreTokens() ? Integer.parseInt(have.nextToken()) : 0;
      int n = Integer.parseInt(need.nextToken());
      if (h != n)
        return h > n;
    }
    return true;
  }
}
