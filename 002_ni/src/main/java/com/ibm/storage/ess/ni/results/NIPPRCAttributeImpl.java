/*
 * Records the attributes of a PPRC relationship. The constructor reduces six state flags to a
 * single relationshipState code by taking the first true flag in a fixed order, and the six state
 * predicates each compare that code with one constant, so at most one of them is true. The
 * remaining fields are stored as passed and returned by plain getters, and toString maps the code
 * back to its constant's name.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/** This class implements the ESS CLI NIPPRCAttribute interface. **/

public class NIPPRCAttributeImpl extends NIAttributeImpl implements
		NIPPRCAttribute, Serializable {
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCAttributeImpl.class);
	
	private static final long serialVersionUID = 1L;
	private boolean extendedDistance = false;
	private boolean synchronous = false;
    /**
     * Starts at STATE_FULL_DUPLEX and is kept when all six constructor flags are false, so such an
     * object reports isFullDuplex true although in_fullDuplex was false.
     */
    private int     relationshipState = STATE_FULL_DUPLEX;
    private boolean secondaryReadEnabled = false;
    private boolean eligibleForAutoUnsuspend = false;
    /**
     * The cascading settings are ints, not booleans, and isSourceCascadingEnabled and
     * isTargetCascadingEnabled return them unchanged.
     */
    private int     sourceCascadingEnabled = 0;
    private int     targetCascadingEnabled = 0;
    private boolean valid = false;
    private int     suspendReason = 0;
    private Date    whenSuspended = null;
	
	public NIPPRCAttributeImpl(
			boolean in_extendedDistance,
			boolean in_synchronous,
			boolean in_fullDuplex, 
			boolean in_copyPending,
			boolean in_secondaryFullDuplex,
			boolean in_secondaryCopyPending,
			boolean in_suspended, 
			boolean in_secondarySuspended,
			boolean in_secondaryReadEnabled,
			int in_sourceCascadingEnabled,
			int in_targetCascadingEnabled,
			boolean in_valid,
			int in_suspendReason,
			Date in_whenSuspended,
			boolean in_eligibleForAutoUnsuspend) {
		super();
		extendedDistance = in_extendedDistance;
		synchronous = in_synchronous;
        secondaryReadEnabled = in_secondaryReadEnabled;
        sourceCascadingEnabled = in_sourceCascadingEnabled;
        targetCascadingEnabled = in_targetCascadingEnabled;
        valid = in_valid;
        // suspendReason and whenSuspended are kept as passed even when no suspended flag is set;
        // whenSuspended may be null.
        suspendReason = in_suspendReason;
        whenSuspended = in_whenSuspended;
        eligibleForAutoUnsuspend = in_eligibleForAutoUnsuspend;
        // The else-if chain sets priority: full duplex, copy pending, secondary full duplex,
        // secondary copy pending, suspended, secondary suspended. For example, in_copyPending and
        // in_suspended both true give STATE_COPY_PENDING, so isSuspended returns false and the
        // suspended flag is lost.
        if (in_fullDuplex) {
        	relationshipState = STATE_FULL_DUPLEX;
        }
        else if (in_copyPending) {
        	relationshipState = STATE_COPY_PENDING;
        }
        else if (in_secondaryFullDuplex) {
        	relationshipState = STATE_SECONDARY_FULL_DUPLEX;
        }
        else if (in_secondaryCopyPending) {
        	relationshipState = STATE_SECONDARY_COPY_PENDING;
        }
        else if (in_suspended) {
        	relationshipState = STATE_SUSPENDED;
        }
        else if (in_secondarySuspended) {
        	relationshipState = STATE_SECONDARY_SUSPENDED;
        }
	}
    public boolean isCopyPending() {
    	return (relationshipState==STATE_COPY_PENDING);
    }

	
	public boolean isFullDuplex() {
    	return (relationshipState==STATE_FULL_DUPLEX);
    }
	
	public boolean isSecondaryCopyPending() {
    	return (relationshipState==STATE_SECONDARY_COPY_PENDING);
    }

	
	public boolean isSecondaryFullDuplex() {
    	return (relationshipState==STATE_SECONDARY_FULL_DUPLEX);
    }
	
	public boolean isSecondarySuspended() {
    	return (relationshipState==STATE_SECONDARY_SUSPENDED);
    }

    public boolean isSuspended() {
    	return (relationshipState==STATE_SUSPENDED);
   }

	public boolean isExtendedDistance() {
		return extendedDistance;
	}

	public boolean isSynchronous() {
		return synchronous;
	}

	/**
	 * Returns the code chosen in the constructor; the six state predicates above are only
	 * comparisons against it.
	 */
	public int getRelationshipState() {
		return relationshipState;
	}
	
	public int getSuspendReason() {
		return suspendReason;
	}

	public boolean isSecondaryReadEnabled() {
		return secondaryReadEnabled;
	}

	/**
	 * Despite the is prefix this returns the stored int, not a boolean.
	 */
	public int isSourceCascadingEnabled() {
		return sourceCascadingEnabled;
	}

	public int isTargetCascadingEnabled() {
		return targetCascadingEnabled;
	}

	public Date whenSuspended() {
		return whenSuspended;
	}
	public boolean isValid() {
		return valid;
	}
	
	public boolean isEligibleForAutoUnsuspend() {
		return eligibleForAutoUnsuspend;
	}	


	public String toString() {
		// Fallback label, kept if relationshipState matches none of the six cases below.
		String state = "UNKNOWN STATE";
		switch (relationshipState) {
			case STATE_FULL_DUPLEX :         { state = "STATE_FULL_DUPLEX"; break; }
			case STATE_COPY_PENDING :        { state = "STATE_COPY_PENDING"; break; }
			case STATE_SUSPENDED :           { state = "STATE_SUSPENDED"; break; }
			case STATE_SECONDARY_FULL_DUPLEX : { state = "STATE_SECONDARY_FULL_DUPLEX"; break; }
			case STATE_SECONDARY_COPY_PENDING: { state = "STATE_SECONDARY_COPY_PENDING"; break; }
			case STATE_SECONDARY_SUSPENDED:    { state = "STATE_SECONDARY_SUSPENDED"; break; }
		}
		
		// Shows the state by its constant name and every other field by its raw value, so the
		// cascading settings appear as numbers.
		return
			"extendedDistance: "+extendedDistance+", "+
			"synchronous: "+synchronous+", "+
			"relationshipState: "+state+", "+
			"secondaryReadEnabled: "+secondaryReadEnabled+", "+
		    "sourceCascadingEnabled: "+sourceCascadingEnabled+", "+
		    "targetCascadingEnabled: "+targetCascadingEnabled+", "+
		    "valid: "+valid+", "+
		    "suspendReason: "+suspendReason+", "+
		    "whenSuspended: "+whenSuspended+", "+
		    "eligibleForAutoUnsuspend: "+eligibleForAutoUnsuspend;
	}
}
