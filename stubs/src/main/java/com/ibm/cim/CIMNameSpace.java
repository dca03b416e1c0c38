// Stand-in for the CIMOM host's CIM namespace, which can't be had here.
package com.ibm.cim;

/**
 * A CIM namespace, such as "\root\ibm".
 */
public class CIMNameSpace
{
  private String name;

  /**
   * Holds the namespace name.
   */
  public CIMNameSpace(String name)
  {
    this.name = name;
  }

  /**
   * Returns the namespace name.
   */
  public String toString()
  {
    return name;
  }
}
