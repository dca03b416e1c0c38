/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import org.omg.CORBA.BAD_PARAM;

/**
 * Narrows object references to rsTask.
 */
public abstract class rsTaskHelper
{
   /**
    * @param obj an object reference
    * @return the reference as rsTask, or null for null
    */
   public static rsTask narrow(org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      if (obj instanceof rsTask)
         return (rsTask) obj;
      // Unlike a generated IDL helper, there is no _is_a check or remote stub here: any reference
      // that is not a local rsTask gets BAD_PARAM.
      throw new BAD_PARAM("not a rsTask");
   }
}
