/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * A volume of an LSS.
 */
public interface rsVolumeOperations
{
   /**
    * @return the volume type code, for example 1 for 3390 or 9 for 512-byte blocks
    */
   int getVolumeType();

   /**
    * @return the volume number within its LSS
    */
   int getVolumeNumber();

   /**
    * @return the capacity
    */
   int getVolumeCapacity();
}
