/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import org.omg.CORBA.BAD_PARAM;

/**
 * Narrows object references to rsTaskManager.
 */
public abstract class rsTaskManagerHelper
{
   /**
    * @param obj an object reference
    * @return the reference as rsTaskManager, or null for null
    */
   public static rsTaskManager narrow(org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      if (obj instanceof rsTaskManager)
         return (rsTaskManager) obj;
      // Unlike a generated IDL helper, there is no _is_a check or remote stub here: any reference
      // that is not a local rsTaskManager gets BAD_PARAM.
      throw new BAD_PARAM("not a rsTaskManager");
   }
}
