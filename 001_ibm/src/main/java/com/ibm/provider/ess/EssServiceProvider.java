package com.ibm.provider.ess;

import com.ibm.cim.CIMOMServiceProvider;
import com.ibm.cimom.CIMOM;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.ServiceProvider;

import java.net.InetAddress;
import java.util.StringTokenizer;

public class EssServiceProvider extends ServiceProvider implements CIMOMServiceProvider
{
  /**
   * These strings become SLP attributes built in getAttr.
   */
  public final static String SERVICE_HI_NAME = "ESS CIM Agent 1.2.0.0";
  public final static String SERVICE_HI_DESCRIPTION = "IBM ESS CIM Agent Version 1.2";
  public final static String COMMUNICATION_MECHANISM = "cim-xml";
  public final static String CIM_INTEROP_SCHEMA_NAMESPACE = "/root/ibm";
  public final static String PROTOCOL_VERSION = "1";
  public final static String FUNCTIONAL_PROFILES_SUPPORTED = "Basic Read, Basic Write, Instance Manipulation, Association Traversal, Query Execution, Qualifier Declaration, Indications";
  public final static String AUTHENTICATION_MECHANISM_SUPPORTED = "Basic";
  public final static String NAMESPACE = "/root/ibm";
  public final static String MULTIPLE_OPERATIONS_SUPPORTED = "false";
  public static String parmFile = "cimom.properties";

  // Used by validateIpAddress method to validate the address
  private static final int MAX_QUAD_VALUE = 255;

  public EssServiceProvider()
  {
    super("com.ibm.provider.ess.EssServiceProvider");
  }

  public void initialize()
  {
  }

  /**
   * Gets the language of the service.
   *
   * @return String
   */
  public String getLang()
  {
    return "en_US";
  }

  /**
   * Gets the service location URL of the service.
   *
   * @return String
   */
  public String getServiceLocationURLwithoutPort()
  {
    boolean validate = false;
    String ip = "";
    try
    {
      // Load the global parameters from the parm file
      GlobalParms gp = new GlobalParms(parmFile);

      // "Off" (any case) means the local host address is used instead of a configured one.
      if (!GlobalParms.iPToRegisterWithSLP.equalsIgnoreCase("Off"))
      {
        validate = validateIpAddress(GlobalParms.iPToRegisterWithSLP);
      }

      String url = "http://";
      if(GlobalParms.communicationSSL)
      {
        url="https://";
      }
      // A configured address that fails validation falls back to the local host address.
      if (validate)
        ip = GlobalParms.iPToRegisterWithSLP;
      else
        ip = InetAddress.getLocalHost().getHostAddress();

      return url + ip;
    }
    catch (Exception e)
    {
      // Any failure, including a missing parm file, returns this text in place of a URL.
      return ("not available");
    }
  }

  public String getServiceLocationURL()
  {
    try
    {
      // Load the global parameters from the parm file
      GlobalParms gp = new GlobalParms(parmFile);

      // Reloads the parm file a second time, through getServiceLocationURLwithoutPort.
      return getServiceLocationURLwithoutPort() + ":" + gp.port;
    }
    catch (Exception e)
    {
      return ("not available");
    }
  }

  public String getAttr()
  {
    StringBuffer attr = new StringBuffer();
    String name = "";

    name += "(Service-hi-name=" + SERVICE_HI_NAME + ")";
    name += ",(service-hi-description=" + SERVICE_HI_DESCRIPTION + ")";
    // This value embeds the port, while the template URL below leaves it out.
    name += ",(service-location-tcp=" + getServiceLocationURL() + "),";
    // This is null until CIMOM.main has run.
    name += "(service-id=" + CIMOM.getServiceID() + "),";
    name += "(template-url-syntax=" + getServiceLocationURLwithoutPort() + "),";
    name += "(CommunicationMechanism=" + COMMUNICATION_MECHANISM + "),";
    name += "(InteropSchemaNamespace=" + CIM_INTEROP_SCHEMA_NAMESPACE + "),";
    name += "(FunctionalProfilesSupported=" + FUNCTIONAL_PROFILES_SUPPORTED + "),";
    name += "(MultipleOperationsSupported=" + MULTIPLE_OPERATIONS_SUPPORTED + "),";
    name += "(ProtocolVersion=" + PROTOCOL_VERSION + "),";
    name += "(AuthenticationMechanismSupported=" + AUTHENTICATION_MECHANISM_SUPPORTED + "),";
    name += "(Namespace=" + NAMESPACE + ")";

    attr.append(name);
    return (attr.toString());
  }

   /** Validate the IP address given in ipAddress by verifying that each of its
    * parts are in the range of 0-255.
    * @param ipAddress - The IP address to validate.
    * @return - true if all of its parts are 0-255, false otherwise.
    */
   private boolean validateIpAddress(String ipAddress)
   {
       boolean valid = true;
       String segments[] = new String[4];
       // Only the first four dot-separated parts are checked, so "1.2.3.4.5" passes, while fewer
       // than four parts throw and fail.
       StringTokenizer st = new StringTokenizer(ipAddress, ".");
       try
       {
           for (int i = 0; i < 4; i++)
           {
               segments[i] = (String) st.nextElement();
               if(!validateQuad(segments[i]))
               {
                   valid = false;
               }
           }
       }
       catch (Exception e)
       {
           valid = false;
       }

       return valid;
   }

   /** Check the IP addresss quad given in quad by validating that the
    * value is between 0 and 255.
    * @param quad - The IP quad to validate.
    * @return - true if value is between 0 and 255, false otherwise.
    */
   private boolean validateQuad(String quad)
   {
       boolean valid = true;

       if (quad != null)
       {
           // Surrounding spaces are trimmed, so " 10" is accepted.
           quad = quad.trim();

           if (quad != null && quad.length() > 0)
           {
               if (!validateInt(quad, 0, MAX_QUAD_VALUE))
               {
                   valid = false;
               }
           }
           else
           {
               // if quad is null or zero length then it is bad
               valid = false;
           }
       }
       else
       {
           // If quad = null, it is bad
           valid = false;
       }

       return valid;
   }

   /** Validate that the given String value represents an integer
    * that is between min and max inclusive.
    * @param value - String holding the integer value
    * @param min - Integer representing the lower limit.
    * @param max - Integer representing the upper limit.
    * @return - true if value is between min and max, false otherwise
    */
   private boolean validateInt(String value, int min, int max)
   {
       try
       {
           // Get the value as an integer
           int i = Integer.parseInt(value);

           // if the value is outside the range, return false
           if (i < min || i > max)
           {
               return false;
           }

           // Value is ok, so return true
           return true;
       }
       catch (NumberFormatException nfe)
       {
           return false;
       }
   }
}
