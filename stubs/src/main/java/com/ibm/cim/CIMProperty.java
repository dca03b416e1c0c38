// Stand-in for the CIMOM host's CIM property, which can't be had here.
package com.ibm.cim;

/**
 * A named CIM value, such as an output parameter of an extrinsic method.
 */
public class CIMProperty
{
  private String name;
  private CIMValue value;

  /**
   * Holds the name and the value.
   */
  public CIMProperty(String name, CIMValue value)
  {
    this.name = name;
    this.value = value;
  }

  /**
   * Returns the value given to the constructor.
   */
  public CIMValue getValue()
  {
    return value;
  }

  /**
   * Returns the name and the value as text.
   */
  public String toString()
  {
    return name + "=" + value;
  }
}
