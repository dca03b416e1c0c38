// Stand-in for the storage unit's configuration server (its configuration tree), which can't be had
// here.
package seascape.info;

/**
 * A disk group on a loop.
 */
public class rsDiskGroup
{
  private short number;

  /**
   * Holds the group number.
   */
  public rsDiskGroup(short number)
  {
    this.number = number;
  }

  /**
   * Returns the group number.
   */
  public short groupNumber()
  {
    return number;
  }
}
