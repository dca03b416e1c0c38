/*
 * Attribute of a PPRC pair: state flags for the primary and secondary sides, a combined
 * relationship state, a suspend reason, cascading flags, the time of suspension, and read and
 * unsuspend settings.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Date;

public interface NIPPRCAttribute extends NIAttribute
{
    /**
     * Three-valued constants suited to the int-returning cascading queries below. UNKNOWN (2)
     * covers an answer that is neither yes nor no.
     */
    static public final int FALSE	= 0;
    static public final int TRUE	= 1;
    static public final int UNKNOWN	= 2;

    /**
     * Values for getSuspendReason. 0 means unknown and 1 means not suspended, and 2 has no
     * constant, so a lookup needs a fallback.
     */
    static public final int SUSPEND_REASON_UNKNOWN			= 0;
    static public final int SUSPEND_REASON_NOT_SUSPENDED		= 1;
    static public final int SUSPEND_REASON_HOST_PRIMARY			= 3;
    static public final int SUSPEND_REASON_HOST_SECONDARY		= 4;
    static public final int SUSPEND_REASON_UPDATE_SECONDARY		= 5;
    static public final int SUSPEND_REASON_INTERNAL_CONDITIONS_BOTH	= 6;
    static public final int SUSPEND_REASON_SIMPLEX_SECONDARY		= 7;
    static public final int SUSPEND_REASON_INTERNAL_CONDITIONS_SECONDARY= 8;
    static public final int SUSPEND_REASON_POWER			= 9;
    static public final int SUSPEND_REASON_FREEZE			= 10;
    static public final int SUSPEND_REASON_VOL_NOT_CONFIGURED		= 11;
    static public final int SUSPEND_REASON_VOL_NOT_IN_PPRC_RELATIONSHIP	= 12;

    /**
     * Each state is a distinct power of two, so several can share one int. For example, 4 | 32 =
     * 36 holds both the suspended and secondary-suspended bits, and (state & STATE_SUSPENDED) != 0
     * tests one of them.
     */
    static public final int STATE_FULL_DUPLEX			= 1;
    static public final int STATE_COPY_PENDING			= 2;
    static public final int STATE_SUSPENDED			= 4;
    static public final int STATE_SECONDARY_FULL_DUPLEX		= 8;
    static public final int STATE_SECONDARY_COPY_PENDING	= 16;
    static public final int STATE_SECONDARY_SUSPENDED		= 32;

    public boolean isExtendedDistance();

    public boolean isFullDuplex();
    public boolean isCopyPending();
    public boolean isSuspended();

    public boolean isSecondaryFullDuplex();
    public boolean isSecondaryCopyPending();
    public boolean isSecondarySuspended();

    public boolean isSynchronous();
    public int	   getRelationshipState();
    public int	   getSuspendReason();
    public boolean isSecondaryReadEnabled();
    /**
     * Returns one of FALSE, TRUE or UNKNOWN rather than a boolean, so that an undetermined answer
     * can be reported.
     */
    public int	   isSourceCascadingEnabled();
    public int	   isTargetCascadingEnabled();
    public Date	   whenSuspended();
    public boolean isEligibleForAutoUnsuspend();
}
