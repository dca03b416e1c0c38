// Stand-in for the storage unit's configuration server (its configuration tree), which can't be had
// here.
package seascape.info;

/**
 * A disk group that is configured as a disk array, with the array's name.
 */
public class rsDiskArray extends rsDiskGroup
{
  /** Name of the array. */
  public String strArrayName;

  /**
   * Holds the group number and the array name.
   */
  public rsDiskArray(short number, String name)
  {
    super(number);
    strArrayName = name;
  }
}
