/*
 * Holds the attributes of a FlashCopy relationship as a read-only result: the constructor copies
 * its eleven arguments into the matching private fields, and each accessor returns one field as
 * stored, with no method changing them afterwards. toString renders every field on one
 * comma-separated line.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Date;

/** This class implements the ESS CLI NIFlashCopyAttribute interface. **/

public class NIFlashCopyAttributeImpl extends NIAttributeImpl implements
		NIFlashCopyAttribute {
	private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopyAttributeImpl.class);

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each default below is overwritten by the constructor, which assigns all eleven fields, so
	 * callers never see these defaults.
	 */
	private boolean persistent = false;
	private boolean changeRecordingEnabled = false;
	private boolean establishedWithBackground = false;
	private boolean backgroundCopyActive = false;
	/**
	 * Target-side write inhibit, filled from in_trgtWriteInihibited and returned by
	 * isTargetWriteInhibited; the source side is kept apart in srcWriteInhibited.
	 */
	private boolean writeInihibited = false;
    private boolean valid = false;
	/**
	 * Both dates are stored as the references passed in, so either may be null; toString then
	 * prints the word null for it.
	 */
	private Date    whenCreated = null;
	private Date    whenSynced = null;
	private boolean revertible = false;
	private boolean srcWriteInhibited = false;
	private int     flcSequenceNumber = -1;

	public NIFlashCopyAttributeImpl(boolean in_persistent,boolean in_changeRecordingEnabled,
			boolean in_establishedWithBackground,boolean in_backgroundCopyActive,
			boolean in_trgtWriteInihibited,Date in_whenCreated, Date in_whenSynced,
			boolean in_valid, boolean in_isRevertible,
			boolean in_srcWriteInhibited,int in_flcSequenceNumber) {		

		super();
		persistent = in_persistent;
		changeRecordingEnabled = in_changeRecordingEnabled;
		establishedWithBackground = in_establishedWithBackground;
		backgroundCopyActive = in_backgroundCopyActive;
		writeInihibited = in_trgtWriteInihibited;
		valid = in_valid;
		whenCreated = in_whenCreated;
		whenSynced = in_whenSynced;
		revertible = in_isRevertible;
		srcWriteInhibited = in_srcWriteInhibited;
		flcSequenceNumber = in_flcSequenceNumber;
	}


	public boolean isPersistent() {
		return persistent;
	}

	public boolean isChangeRecordingEnabled() {
		return changeRecordingEnabled;
	}
 
	public boolean wasEstablishedWithBackGroundCopy() {
		return establishedWithBackground;
	}

	public boolean isBackGroundCopyActive() {
		return backgroundCopyActive;
	}
	
	public boolean isTargetWriteInhibited() {
		return writeInihibited;
	}

	public Date whenCreated() {
		return whenCreated;
	}
	
	public Date whenSynced() {
		return whenSynced;
	}

	public boolean isValid() {
		return valid;
	}
	
	public boolean isRevertible() {
		return revertible;
	}


	public boolean isSrcWriteInhibited() {
		
		return srcWriteInhibited;
	}
	
	public int getFLCSequenceNumber(){
		
		return flcSequenceNumber;
	}


	/**
	 * Fields appear in declaration order except that valid follows the two dates, and the target
	 * write-inhibit and sequence fields use an equals sign where the others use a colon, so the
	 * separator is not uniform.
	 */
	public String toString() {
		return
			"persistent: "+persistent+", "+
			"changeRecordingEnabled: "+changeRecordingEnabled+", "+
			"establishedWithBackground: "+establishedWithBackground+", "+
			"backgroundCopyActive: "+backgroundCopyActive+", "+
			"trgtWriteInihibited = "+writeInihibited+", "+
			"whenCreated: "+whenCreated+", "+
			"whenSynced: "+whenSynced +", "+
			"valid: "+valid+", "+
			"revertible:  "+revertible+", "+
			"srcWriteInhibited:  "+srcWriteInhibited+", "+
			"flcSequenceNumber = "+flcSequenceNumber;
	}
}
