// Stand-in for the storage unit's configuration server (its configuration tree), which can't be had
// here.
package seascape.info;

import java.util.Vector;

/**
 * An SSA loop: its indicator and its disk groups.
 */
public class rsSsaLoop
{
  private char indicator;
  private Vector groups;

  /**
   * Holds the indicator and the disk groups (rsDiskGroup).
   */
  public rsSsaLoop(char indicator, Vector groups)
  {
    this.indicator = indicator;
    this.groups = groups;
  }

  /**
   * Returns the loop indicator, such as 'A'.
   */
  public char loopIndicator()
  {
    return indicator;
  }

  /**
   * Returns the number of disk groups.
   */
  public int numberOfDiskGroups()
  {
    return groups.size();
  }

  /**
   * Returns the disk group at the index.
   */
  public rsDiskGroup diskGroup(int index)
  {
    return (rsDiskGroup) groups.elementAt(index);
  }
}
