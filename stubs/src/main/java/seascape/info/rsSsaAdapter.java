// Stand-in for the storage unit's configuration server (its configuration tree), which can't be had
// here.
package seascape.info;

import java.util.Vector;

/**
 * An SSA device adapter: its slot and its loops.
 */
public class rsSsaAdapter extends rsAdapterCard
{
  private short slot;
  private Vector loops;

  /**
   * Holds the slot and the loops (rsSsaLoop).
   */
  public rsSsaAdapter(short slot, Vector loops)
  {
    this.slot = slot;
    this.loops = loops;
  }

  /**
   * Returns the slot of the adapter.
   */
  public short slot()
  {
    return slot;
  }

  /**
   * Returns the number of loops.
   */
  public int numberOfSsaLoops()
  {
    return loops.size();
  }

  /**
   * Returns the loop at the index.
   */
  public rsSsaLoop ssaLoop(int index)
  {
    return (rsSsaLoop) loops.elementAt(index);
  }
}
