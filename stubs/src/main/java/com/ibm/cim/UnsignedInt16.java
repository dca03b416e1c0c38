// Stand-in for the CIMOM host's uint16 value, which can't be had here.
package com.ibm.cim;

/**
 * A CIM uint16 value. Two values are equal when their numbers are.
 */
public class UnsignedInt16
{
  private int value;

  /**
   * Holds the number.
   */
  public UnsignedInt16(int value)
  {
    this.value = value;
  }

  /**
   * Returns the number.
   */
  public int intValue()
  {
    return value;
  }

  /**
   * Values are equal when their numbers are.
   */
  public boolean equals(Object o)
  {
    return o instanceof UnsignedInt16 && ((UnsignedInt16) o).value == value;
  }

  /**
   * Returns the number.
   */
  public int hashCode()
  {
    return value;
  }

  /**
   * Returns the number as text.
   */
  public String toString()
  {
    return String.valueOf(value);
  }
}
