// Stand-in for the storage unit's configuration server (its responses), which can't be had here.
package seascape.server;

import seascape.info.rsSeascape;

/**
 * A response of the configuration server: its code (0 for success) and the configuration.
 */
public class rsResponse
{
  private int code;
  private rsSeascape info;

  /**
   * Holds the response code and the configuration, null unless the code is 0.
   */
  public rsResponse(int code, rsSeascape info)
  {
    this.code = code;
    this.info = info;
  }

  /**
   * Returns the configuration.
   */
  public rsSeascape info()
  {
    return info;
  }

  /**
   * Returns the response code: 0 success, 1 unknown request, 2 not logged on.
   */
  public int responseCode()
  {
    return code;
  }
}
