/*
 * Raw query result holding session entries and volume entries as untyped Enumerations, each with
 * its own separate count.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Enumeration;

public interface NIXDCSessionStatus extends NIRawQueryResult
{
    public int	    getSessionCount();
    public Enumeration getXDCSessions();
    public int	    getVolumeCount();
    public Enumeration	getAllVolumes();
    public int[]    getRawData();
}
