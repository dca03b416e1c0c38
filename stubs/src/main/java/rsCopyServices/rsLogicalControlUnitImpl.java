/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.util.Vector;

/**
 * A configured LSS of the simulated storage unit.
 */
class rsLogicalControlUnitImpl implements rsLogicalControlUnitOperations
{
   private int ssid;
   private int type;
   private Vector volumes = new Vector();

   rsLogicalControlUnitImpl(int ssid, int type)
   {
      this.ssid = ssid;
      this.type = type;
   }

   /**
    * Adds a volume.
    */
   void addVolume(rsVolumeImpl volume)
   {
      volumes.add(volume);
   }

   /**
    * @return true if the LSS has a volume with that number
    */
   boolean hasVolume(int number)
   {
      for (int i = 0; i < volumes.size(); i++)
      {
         if (((rsVolumeImpl) volumes.elementAt(i)).getVolumeNumber() == number)
            return true;
      }
      return false;
   }

   public int getSSID()
   {
      return ssid;
   }

   public int getLogicalControlUnitType()
   {
      return type;
   }

   public int getNumberOfVolumes()
   {
      return volumes.size();
   }

   public rsVolume[] getVolumeRefs()
   {
      return (rsVolume[]) volumes.toArray(new rsVolume[volumes.size()]);
   }
}
