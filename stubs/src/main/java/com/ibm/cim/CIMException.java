// Stand-in for the CIMOM host's CIM exception, which can't be had here.
package com.ibm.cim;

/**
 * A failure of a CIM operation.
 */
public class CIMException extends Exception
{
  /**
   * Makes the exception with its message.
   */
  public CIMException(String message)
  {
    super(message);
  }
}
