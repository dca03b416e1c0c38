// Stand-in for the storage unit's configuration server (its configuration tree), which can't be had
// here.
package seascape.info;

import java.util.Vector;

/**
 * The configuration of the storage unit: its device adapters.
 */
public class rsSeascape
{
  private Vector adapters;

  /**
   * Holds the device adapters (rsAdapterCard).
   */
  public rsSeascape(Vector adapters)
  {
    this.adapters = adapters;
  }

  /**
   * Returns the number of device adapters.
   */
  public int numberOfDeviceAdapters()
  {
    return adapters.size();
  }

  /**
   * Returns the device adapter at the index.
   */
  public rsAdapterCard deviceAdapter(int index)
  {
    return (rsAdapterCard) adapters.elementAt(index);
  }
}
