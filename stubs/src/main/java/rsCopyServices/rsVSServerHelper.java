/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import org.omg.CORBA.BAD_PARAM;

/**
 * Narrows object references to rsVSServer.
 */
public abstract class rsVSServerHelper
{
   /**
    * @param obj an object reference
    * @return the reference as rsVSServer, or null for null
    */
   public static rsVSServer narrow(org.omg.CORBA.Object obj)
   {
      if (obj == null)
         return null;
      if (obj instanceof rsVSServer)
         return (rsVSServer) obj;
      // Unlike an IDL-generated helper, this stub never asks the object via _is_a and throws
      // instead.
      throw new BAD_PARAM("not a rsVSServer");
   }
}
