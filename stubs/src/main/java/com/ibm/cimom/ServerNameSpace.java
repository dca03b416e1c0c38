// Stand-in for the CIMOM host's server-side namespace, which can't be had here.
package com.ibm.cimom;

import com.ibm.cim.CIMNameSpace;
import com.ibm.indication.IndicationProcessor;

/**
 * The server side of a namespace. It shares the indication processor.
 */
public class ServerNameSpace
{
  /** The indication processor, shared with IndicationProcessor.irh. */
  public static IndicationProcessor irh = null;

  private CIMNameSpace nameSpace;

  /**
   * Makes the server side of the namespace.
   */
  public ServerNameSpace(CIMNameSpace nameSpace)
  {
    this.nameSpace = nameSpace;
  }

  /**
   * Returns the namespace name.
   */
  public String toString()
  {
    return nameSpace.toString();
  }
}
