/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import org.omg.CORBA.LocalObject;

/**
 * A configured volume of the simulated storage unit.
 */
class rsVolumeImpl extends LocalObject implements rsVolume
{
   private int number;
   private int type;
   private int capacity;

   rsVolumeImpl(int number, int type, int capacity)
   {
      this.number = number;
      this.type = type;
      this.capacity = capacity;
   }

   public int getVolumeType()
   {
      return type;
   }

   public int getVolumeNumber()
   {
      return number;
   }

   public int getVolumeCapacity()
   {
      return capacity;
   }
}
