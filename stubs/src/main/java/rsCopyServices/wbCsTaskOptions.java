/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.util.Vector;

/**
 * Collects the option codes of a task.
 */
public class wbCsTaskOptions
{
   private Vector options = new Vector();

   /**
    * @param option an option code
    */
   public void setOption(int option)
   {
      options.add(new Integer(option));
   }

   /**
    * @return the option codes in the order they were set
    */
   public int[] getOptions()
   {
      int[] codes = new int[options.size()];
      for (int i = 0; i < codes.length; i++)
         codes[i] = ((Integer) options.elementAt(i)).intValue();
      return codes;
   }

   public String toString()
   {
      return "wbCsTaskOptions" + options;
   }
}
