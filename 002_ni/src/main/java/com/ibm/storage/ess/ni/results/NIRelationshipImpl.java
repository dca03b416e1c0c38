package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIRelationshipImpl Class
 * 
 * The implementation class for relationships between two resources.
 ***************************************************************************/
public class NIRelationshipImpl implements NIRelationship, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIRelationshipImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Member Variables       ---------------------- */
	/** Resource id pair associated with this Relationship. */
	private NIResourceIDPair pair = null;
	/** Attributes associated with this Relationship. */
	private NIAttributeImpl attributes = null;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIRelationshipImpl for Relationship
	 *********************************************************************/
	public NIRelationshipImpl(NIResourceIDPair resId, NIAttributeImpl attr) {
		// The pair is kept by reference and may be null, because the constructor does not check
		// it.
		pair = resId;
		// The field is typed as the implementation class, but getAttributes hands it out only
		// through the NIAttribute interface.
		attributes = attr;
	}

	/*
	 * ==========================================================================
	 * P U B L I C F U N C T I O N S
	 * ==========================================================================
	 */

	/**********************************************************************
	 * NIResourceIDPair getResourcePair()
	 * 
	 * This method returns the resource id pair.
	 * 
	 * @return The pair of resources associated with this class
	 * 
	 **********************************************************************/
	public NIResourceIDPair getResourcePair() {
		return pair;
	}

	/**********************************************************************
	 * NIAttribute getAttributes() This method returns the attributes for this
	 * Relationship.
	 * 
	 * @return The attributes for this Relationship
	 * 
	 **********************************************************************/
	public NIAttribute getAttributes() {
		// Returns the same object given to the constructor, so changes made through it are seen by
		// every holder of this relationship.
		return attributes;
	}

}
