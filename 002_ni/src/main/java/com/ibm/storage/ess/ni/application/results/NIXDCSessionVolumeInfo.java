/*
 * Session result for one volume: whether it belongs to a session, whether it is primary or
 * secondary, and, for each side, whether the pair is copy pending, full duplex or suspended.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NIXDCSessionVolumeInfo extends NISessionResult
{
    public NIVolumeID getVolume();
    public NISessionID	getSessionID();
    public boolean	inXDCSession();
    public boolean	isPrimary();
    public boolean	isPrimaryCopyPending();
    public boolean	isPrimaryFullDuplex();
    public boolean	isPrimarySuspended();
    /**
     * The secondary side has the same three state flags as the primary, mirroring the
     * side-specific states in NIPPRCAttribute.
     */
    public boolean	isSecondary();
    public boolean	isSecondaryCopyPending();
    public boolean	isSecondaryFullDuplex();
    public boolean	isSecondarySuspended();
}
