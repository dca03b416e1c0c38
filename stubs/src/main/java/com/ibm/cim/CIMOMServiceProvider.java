// Stand-in for the CIMOM host's service-location provider contract, which can't be had here.
package com.ibm.cim;

/**
 * Marks a class that gives the service location and attributes under which the CIM agent is
 * registered for discovery. The stand-in host registers nothing, so it has no members.
 */
public interface CIMOMServiceProvider
{
}
