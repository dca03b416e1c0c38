// Stand-in for the storage unit's configuration server (its configuration tree), which can't be had
// here.
package seascape.info;

/**
 * A device adapter card of the storage unit.
 */
public class rsAdapterCard
{
}
