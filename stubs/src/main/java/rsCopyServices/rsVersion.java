/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

/**
 * The version a client announces when it registers its status object.
 */
public class rsVersion
{
   private int versionType;

   /**
    * @param versionType the version
    */
   public rsVersion(int versionType)
   {
      this.versionType = versionType;
   }

   /**
    * @return the version
    */
   public int getVersionType()
   {
      return versionType;
   }

   /**
    * @return the version as text
    */
   public String getVersionString()
   {
      return Integer.toString(versionType);
   }
}
