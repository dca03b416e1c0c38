/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * A storage unit, seen through the copy-services server.
 */
public interface rsPhysicalControlUnitOperations
{
   /**
    * @return 32 entries, one for each LSS number: -1 where no LSS is configured, otherwise its
    *         number of volumes
    */
   int[] getAllLogicalControlUnits();

   /**
    * @param lss the LSS number
    * @return the LSS, or null if it is not configured
    */
   rsLogicalControlUnitOperations getLogicalControlUnit(int lss);

   /**
    * @return the machine type
    */
   String getMachineType();

   /**
    * @return the model
    */
   String getModel();

   /**
    * @return the manufacturing plant
    */
   String getManufacturingPlant();

   /**
    * @return the serial number
    */
   String getSerialNumber();

   /**
    * @return the world wide node name
    */
   long getWWNN();
}
