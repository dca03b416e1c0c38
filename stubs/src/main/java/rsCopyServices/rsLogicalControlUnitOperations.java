/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * A logical subsystem (LSS) of a storage unit.
 */
public interface rsLogicalControlUnitOperations
{
   /**
    * @return the subsystem identifier
    */
   int getSSID();

   /**
    * @return 1 for CKD, 0 for fixed block
    */
   int getLogicalControlUnitType();

   /**
    * @return the number of volumes
    */
   int getNumberOfVolumes();

   /**
    * @return the volumes
    */
   rsVolume[] getVolumeRefs();
}
