// Stand-in for the CIMOM host's CIM object path, which can't be had here.
package com.ibm.cim;

/**
 * The path of a CIM class or instance: its namespace and its class name.
 */
public class CIMObjectPath
{
  private String className;
  private String nameSpace = null;

  /**
   * Makes the path of the named class.
   */
  public CIMObjectPath(String className)
  {
    this.className = className;
  }

  /**
   * Sets the namespace of the path.
   */
  public void setNameSpace(String nameSpace)
  {
    this.nameSpace = nameSpace;
  }

  /**
   * Returns the path as "namespace:class".
   */
  public String toString()
  {
    return nameSpace + ":" + className;
  }
}
