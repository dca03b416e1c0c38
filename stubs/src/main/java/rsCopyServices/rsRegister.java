/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * Finds the copy-services server and builds the registration texts.
 */
public class rsRegister
{
   /**
    * Asks the name server on a host for the copy-services server.
    * @param hostAddress the host
    * @param port the name server port
    * @param secure whether to use a secure connection
    * @return the host and the server reference, or null if the host runs no copy-services server
    */
   public static String[] getNameServerInformation(String hostAddress, int port, boolean secure)
   {
      if (!rsVSServerImpl.isServerHost(hostAddress))
         return null;
      return new String[] {hostAddress, rsVSServerImpl.REFERENCE};
   }

   /**
    * Builds the text that describes a client when it registers.
    * @return the description
    */
   public static String buildCliFmtString(int format, int version, String hostName, String hostAddress, String product,
      String key, boolean flag1, boolean flag2, boolean flag3)
   {
      return format + ";" + version + ";" + hostName + ";" + hostAddress + ";" + product;
   }

   /**
    * Reads the server's registration reply.
    * @param format the reply format
    * @param reply the reply
    * @param lexId receives ids from the reply
    * @param lexString receives texts from the reply
    * @param flag unused
    * @return the values of the reply; the first is the client id
    */
   public static int[] parseCliFmtString(int format, String reply, int[] lexId, String[] lexString, boolean flag)
   {
      try
      {
         return new int[] {Integer.parseInt(reply.trim())};
      }
      catch (RuntimeException e)
      {
         return new int[] {-1};
      }
   }
}
