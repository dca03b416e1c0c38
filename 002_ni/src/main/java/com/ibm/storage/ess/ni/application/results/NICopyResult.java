/*
 * Extends NIResult with a catalogue of long codes that getCode can report for copy operations, and
 * names the resource pair the result concerns. A caller checks isSuccessful first, then compares
 * getCode with these constants to choose a reaction. None of these values collides with NIResult's
 * REASON_ codes 0, 1 and 2, because the lowest code here is 17, so both sets can be tested in one
 * comparison chain.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

public interface NICopyResult extends NIResult
{
    /**
     * Codes in this first band are sparse: 20, 23 to 26 and 29 to 33 have no constant. Any switch
     * over getCode therefore needs a default branch for values that are not listed.
     */
    static public final long NOT_READY_FOR_RESYNC		= 17;
    static public final long VOLUMES_NOT_SIMPLEX		= 18;
    static public final long VOLUME_LONG_BUSY			= 19;
    static public final long PINNED_DATA			= 21;
    static public final long INVALID_PPRC_SECONDARY		= 22;
    static public final long NO_PPRC_EXISTS			= 27;
    static public final long PPRC_COPY_PENDING			= 28;
    static public final long DEVICE_STATUS_CANNOT_BE_DETERMINED	= 34;
    static public final long VOLUME_MISMATCH			= 38;
    static public final long CODE_LOAD_IN_PROGRESS		= 55;

    /**
     * This band runs without gaps from 81 to 90. A range test such as code >= 81 && code <= 90
     * matches exactly these ten constants.
     */
    static public final long PATH_LIMITED_EXCEEDED		= 81;
    static public final long CHANNEL_EXTENDER_ERROR		= 82;
    static public final long INVALID_SSID			= 83;
    static public final long SECONDARY_ERROR			= 84;
    static public final long PATH_ESTABLISH_FAILED		= 85;
    static public final long PINNED_DATA_DURING_ESTABLISH	= 86;
    static public final long WRITE_PROHIBITED_BY_SUSPEND	= 87;
    static public final long PREEXISTING_PPRC			= 88;
    static public final long PAIRS_REMAIN			= 89;
    static public final long PATH_TIMEOUT			= 90;

    /**
     * From 96 to 183 the codes skip values again, for example 97, 99, 100, 136 and 137. Do not
     * assume that neighbouring numbers are defined.
     */
    static public final long TARGET_ONLINE			= 96;
    static public final long LSS_OWNERSHIP			= 98;
    static public final long VOLUME_RESERVED			= 101;
    static public final long RELATIONSHIP_COUNT_EXCEEDED	= 130;
    static public final long BATTERY_FEATURE_UNAVAILABLE	= 131;
    static public final long INVALID_FLASHCOPY_VOLUMES		= 132;
    static public final long INVALID_FLASHCOPY_TARGET		= 133;
    static public final long FEATURE_NOT_INSTALLED		= 134;
    static public final long VOLUME_IN_USE			= 135;
    static public final long VOLUME_NOT_RESTORABLE		= 138;
    static public final long CRITICAL_VOLUME_MODE_UNAVAILABLE	= 139;
    static public final long REMOTE_ESTABLISH_EXISTING		= 141;
    static public final long FLASHCOPY_TARGET_EXISTING		= 143;
    static public final long INBAND_PATH_UNAVAILABLE		= 148;
    static public final long INVALID_PPRC_TRANSITION		= 150;
    static public final long INCREMENT_MISMATCH			= 151;
    static public final long ACTION_NOT_SUPPORTED		= 153;
    static public final long INCREMENT_INTERNAL_ERROR		= 154;
    static public final long TARGET_RESERVED			= 155;
    static public final long FLASHCOPY_ESS_LIMITATION_EXCEEDED	= 156;
    static public final long FLASHCOPY_VOLUME_LIMITATION_EXCEEDED= 157;
    static public final long INVALID_INBAND_FLASHCOPY_SOURCE	= 160;
    static public final long DUPLICATE_SOURCE_DESTINTATION_PORT	= 161;
    static public final long MIXED_ADAPTERS_SPECIFIED		= 162;
    static public final long INVALID_WWNN_FOR_ESS		= 163;
    static public final long INVALID_FCP_CONFIGURATION		= 164;
    static public final long INVALID_FLC_EXTENT			= 165;
    static public final long FLASHCOPY_TARGET_LIMITATION_EXCEEDED= 166;
    static public final long CASCADING_FLASHCOPY_PROHIBITED	= 167;
    static public final long FLASHCOPY_INHIBITED		= 169;
    static public final long VOLUME_INACCESSIBLE		= 173;
    static public final long FLC_TARGET_EXISTS			= 174;
    static public final long FLC_SOURCE_EXISTS			= 175;
    static public final long ESCON_FCP_ESTABLISH_COLLISION	= 176;
    static public final long FCP_FICON_PATH_ESTABLISH_COLLISION	= 177;
    static public final long ESCON_FCP_REMOVE_COLLISION		= 178;
    static public final long PATH_TYPE_MISMATCH			= 179;
    static public final long REVERSE_BITMAP_NON_ZERO		= 180;
    static public final long NO_VOLUME_ZERO			= 181;
    static public final long EXISTING_FLASHCOPY_STATE		= 182;
    static public final long VM_MINIDISK			= 183;
    static public final long INVALID_REVERTIBLE_RELATIONSHIP	= 184;

    /**
     * This band runs from 191 to 215, with 206, 207 and 213 absent. It groups recovery, cascading,
     * session and asynchronous-process codes.
     */
    static public final long PPRC_RECOVERY_COMMAND_REJECTED	= 191;
    static public final long FAILOVER_PRIMARY_INVALID		= 192;
    static public final long FAILOVER_SECONDARY_INVALID		= 193;
    static public final long FAILBACK_PRIMARY_INVALID		= 194;
    static public final long FAILBACK_PRIMARY_NOT_SUSPENDED	= 195;
    static public final long XDC_CONSISTENCY_CANNOT_MAINTAIN	= 196;
    static public final long VOLUMES_IN_SESSION			= 197;
    static public final long CASCADING_SECONDARY_SYNCHRONOUS	= 198;
    static public final long CASCADING_SECONDARY_NONCASCADE	= 199;
    static public final long CASCADING_PRIMARY_EXTENDED_DISTANCE= 200;
    static public final long SESSION_ALREADY_OPEN		= 201;
    static public final long VOLUME_IN_SESSION			= 202;
    static public final long SESSION_NOT_OPEN			= 203;
    static public final long INVALID_SESSION_STATE		= 204;
    static public final long INVALID_SESSION_STATE_FOR_FLC	= 205;
    static public final long TOPOLOGY_MISSING_PATHS		= 208;
    static public final long EXISTING_MASTER_PROCESS		= 209;
    static public final long NON_EXISTENT_ASYNC_CONFIGURATION	= 210;
    static public final long MAX_MASTERS_SPECIFIED		= 211;
    static public final long MISMATCHED_SEQUENCE_NUMBERS	= 212;
    static public final long ALREADY_PROCESSING_ASYNC_COMMAND	= 214;
    static public final long ASYNC_STRUCTURES_UNAVAILABLE	= 215;

    /**
     * Hexadecimal band, contiguous from 0x0F00 (3840) to 0x0F10 (3856). These values sit far above
     * the highest decimal code, 215, so a test such as code >= 0x0F00 separates them from every
     * other constant. The mixed-case literals 0x0F00 and 0x0f01 are ordinary hex values and differ
     * only by one.
     */
    static public final long WARMSTART_OCCURRED			= 0x0F00;
    static public final long ACTION_CANCELLED_BY_LACK_OF_RESOURCES = 0x0f01;
    static public final long COPY_SERVICES_SERVER_INTERNAL_ERROR= 0x0f02;
    static public final long ACTION_NOT_SUPPORTED_BY_ESS	= 0x0f03;
    static public final long ESS_NOT_FOUND			= 0x0f04;
    static public final long LSS_NOT_FOUND			= 0x0f05;
    static public final long VOLUMES_NOT_FOUND			= 0x0f06;
    static public final long PAIR_CAPACITY_MISMATCH		= 0x0f07;
    static public final long ESS_NOT_AVAILABLE			= 0x0f08;
    static public final long COPY_FEATURE_NOT_INSTALLED		= 0x0f09;
    static public final long CKD_MANAGEMENT_DISABLED		= 0x0f0a;
    static public final long COPY_FEATURE_NOT_SUPPORTED		= 0x0f0b;
    static public final long PARAMETER_INVALID			= 0x0f0c;
    static public final long PARAMTER_TRACK_INVALID		= 0x0f0d;
    static public final long PPRC_SECONDARY_COMMAND_INVALID	= 0x0f0e;
    static public final long REDRIVE_COMMAND			= 0x0f0f;
    static public final long DEVICE_NOT_FOUND			= 0x0f10;

    /**
     * Returns the pair of resource identifiers that this code applies to. This lets results for
     * different pairs be told apart.
     */
    public NIResourceIDPair getResourcePair();
}
