// Stand-in for the CIMOM host's uint32 value, which can't be had here.
package com.ibm.cim;

/**
 * A CIM uint32 value, such as the return code of an extrinsic method.
 */
public class UnsignedInt32
{
  private long value;

  /**
   * Holds the number.
   */
  public UnsignedInt32(long value)
  {
    this.value = value;
  }

  /**
   * Returns the number.
   */
  public long longValue()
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
