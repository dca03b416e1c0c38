/*
 * Attribute of a copy relationship: flags for persistence, change recording, background copy and
 * write inhibition on source and target, a revertible flag, creation and sync times, and a
 * sequence number.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Date;

public interface NIFlashCopyAttribute extends NIAttribute
{
    public boolean      isPersistent();
    public boolean      isChangeRecordingEnabled();
    public boolean      wasEstablishedWithBackGroundCopy();
    public boolean      isBackGroundCopyActive();
    public boolean	isTargetWriteInhibited();
    public boolean	isRevertible();
    public boolean	isSrcWriteInhibited();
    public Date         whenCreated();
    public Date         whenSynced();
    public int		getFLCSequenceNumber();
}
