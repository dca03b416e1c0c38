package com.ibm.provider.ess;

import com.ibm.cim.CIMDataType;

/**
 * Constants shared by the classes of the device provider.
 */
public interface EssProviderConstants
{
    /** CIM type uint32 (code 5): the type of the return code of every extrinsic method. */
    public static final CIMDataType DT_UINT32 = new CIMDataType(5);

    /** CIM type string array (code 30): the type of the rows that syncQueryRelationship returns. */
    public static final CIMDataType DT_STRING_ARRAY = new CIMDataType(30);
}
