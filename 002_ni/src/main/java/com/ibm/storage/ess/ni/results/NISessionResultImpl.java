package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NISessionResultImpl Class
 * 
 * The implementation class for command results related to NI Sessions.
 ***************************************************************************/
public class NISessionResultImpl extends NIResultImpl implements
		NISessionResult, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NISessionResultImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NISessionResultImpl
	 * 
	 * @param success
	 *            if true, execution was successful, otherwise unsuccessful
	 * 
	 * @param code
	 *            The error code for the result
	 * 
	 *********************************************************************/
	public NISessionResultImpl(boolean success, long code) {
		// All the rules about success and code come from NIResultImpl, so a successful session
		// result always reports code 0.
		super(success, code);
	}

}
