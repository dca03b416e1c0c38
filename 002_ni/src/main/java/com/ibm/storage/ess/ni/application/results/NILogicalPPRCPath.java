/*
 * Describes one logical path from a source LSS to a target LSS. The target is identified only by
 * its LSS number and SSID. The path also carries its ports, the target sequence number as text,
 * and a numeric state.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NILogicalPPRCPath
{
    /**
     * getState returns one of these codes. 0xFFFF marks an unknown state and 0x0000 marks no path.
     * The list has no constant for 0x000E, so a lookup over these values needs a fallback for any
     * code that is not listed.
     */
    static public final int	PATH_STATE_UNKNOWN			= 0xFFFF;
    static public final int	PATH_STATE_NONE				= 0x0000;
    static public final int	PATH_STATE_ESTABLSIHED			= 0x0001;
    static public final int	PATH_STATE_ESCON_FAILED			= 0x0002;
    static public final int	PATH_STATE_TIMEOUT			= 0x0003;
    static public final int	PATH_STATE_PRIMARY_NO_RESOURCES		= 0x0004;
    static public final int	PATH_STATE_SECONDARY_NO_RESOURCES	= 0x0005;
    static public final int	PATH_STATE_SECONDARY_MISMATCH		= 0x0006;
    static public final int	PATH_STATE_SECONDARY_SS_MISMATCH	= 0x0007;
    static public final int	PATH_STATE_ESCON_LINK_OFFLINE		= 0x0008;
    static public final int	PATH_STATE_RETRY			= 0x0009;
    static public final int	PATH_STATE_ESCON_CHANNEL_DIRECTION	= 0x000A;
    static public final int	PATH_STATE_STK				= 0x000B;
    static public final int	PATH_STATE_ESTABLISH_FIBRE_CHANNEL	= 0x000C;
    static public final int	PATH_STATE_FCP_DOWN			= 0x000D;
    static public final int	PATH_STATE_FCP_RETRY_EXCEEDED		= 0x000F;
    static public final int	PATH_STATE_CONFIGURATION_ERROR		= 0x0010;
    static public final int	PATH_STATE_FCP_SECONDARY_UNAVAILABLE	= 0x0011;
    static public final int	PATH_STATE_FCP_PRIMARY_LOGIN_EXCEEDED	= 0x0012;
    static public final int	PATH_STATE_FCP_SECONDARY_LOGIN_EXCEEDED	= 0x0013;

    /**
     * Text that getTargetSequenceNumber gives when the target's sequence number is not known.
     * Compare with equals rather than ==, because the returned String need not be this same
     * instance.
     */
    static public final String UNKNOWN_TARGET_ESS_SEQUENCE_NUMBER	= "Unknown";

    public NILSSID  	getSourceLSS();
    public int		getTargetLSSNumber();
    public int		getTargetSSID();
    public int		getState();
    /**
     * The source-side port is typed as a host port, while the destination below is a general
     * resource identifier. The two ends therefore cannot be compared directly.
     */
    public NIHostPortID getPort();
    public NIResourceID	getDestinationPort();
    public String 		getTargetSequenceNumber();
}
