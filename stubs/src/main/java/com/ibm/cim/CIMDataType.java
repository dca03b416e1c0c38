// Stand-in for the CIMOM host's CIM data type, which can't be had here.
package com.ibm.cim;

/**
 * A CIM data type, named by its code: 5 is uint32, 26 an array of uint32 and 30 an array of
 * strings. Two types with the same code are equal.
 */
public class CIMDataType
{
  private int code;

  /**
   * Makes the data type with the given code.
   */
  public CIMDataType(int code)
  {
    this.code = code;
  }

  /**
   * Types are equal when their codes are.
   */
  public boolean equals(Object o)
  {
    return o instanceof CIMDataType && ((CIMDataType) o).code == code;
  }

  /**
   * Returns the code.
   */
  public int hashCode()
  {
    return code;
  }

  /**
   * Returns "type " and the code.
   */
  public String toString()
  {
    return "type " + code;
  }
}
