// Stand-in for the CIMOM host's CIM value type, which can't be had here.
package com.ibm.cim;

import java.util.Arrays;

/**
 * A CIM value: an object and its CIM data type.
 */
public class CIMValue
{
  private Object value;
  private CIMDataType type;

  /**
   * Holds the value and its type.
   *
   * @param value the value, for example an UnsignedInt32, an int[] or a String[]
   * @param type  the CIM data type of the value
   */
  public CIMValue(Object value, CIMDataType type)
  {
    this.value = value;
    this.type = type;
  }

  /**
   * Returns the value given to the constructor.
   */
  public Object getValue()
  {
    return value;
  }

  /**
   * Returns the value, an array with its elements, and its type as text.
   */
  public String toString()
  {
    String text = value instanceof int[] ? Arrays.toString((int[]) value)
      : value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
    return text + " (" + type + ")";
  }
}
