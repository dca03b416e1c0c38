/*
 * Declares a read-only view of a volume resource: its identifier, data type, device type, capacity
 * as a long, and an integer model code that callers match against the constants below.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

public interface NIVolume extends NIResource
{
    /**
     * Possible getMTM results. The values do not follow the name suffixes (A01 is 10, A81 is 11,
     * A02 is 12), so a caller should match on the constant itself rather than derive a code from a
     * suffix.
     */
    static public final int MTM_2105_921	= 1;
    static public final int MTM_2105_A01	= 10;
    static public final int MTM_2105_A04	= 16;
    static public final int MTM_2105_A07	= 22;
    static public final int MTM_2105_A81	= 11;
    static public final int MTM_2105_A84	= 17;
    static public final int MTM_2105_A87	= 23;
    static public final int MTM_2105_A02	= 12;
    static public final int MTM_2105_A82	= 13;
    static public final int MTM_2105_A03	= 14;
    static public final int MTM_2105_A83	= 15;
    static public final int MTM_2105_A05	= 18;
    static public final int MTM_2105_A85	= 19;
    static public final int MTM_2105_A06	= 20;
    static public final int MTM_2105_A86	= 21;
    static public final int MTM_3380_002	= 40;
    static public final int MTM_3380_003	= 41;
    static public final int MTM_3390_003	= 42;
    static public final int MTM_3390_009	= 43;
    static public final int MTM_3390_100	= 44;
    /**
     * Zero marks a model that is not recognised, and no other constant here uses it.
     */
    static public final int MTM_2105_Unknown	= 0;

    public NIResourceID	    	getID();
    public NIDataType       	getDataType();
    public NIDeviceType     	getDeviceType();
    public long             	getCapacity();
    public int			getMTM();
}
