// Stand-in for the CIMOM host's CIM class, which can't be had here.
package com.ibm.cim;

/**
 * A CIM class definition. The stand-in host keeps no class definitions, so it has no members.
 */
public class CIMClass
{
}
