package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/***************************************************************************
 * NIXDCResultImpl Class
 * 
 * The implementation class for typical results returned by most NI XDC
 * commands. Other more specific xdc result classes will extend this class.
 ***************************************************************************/
public class NIXDCResultImpl extends NIResultImpl implements NIXDCResult,
		Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIXDCResultImpl.class);

	/** Version id for this class. */
	private static final long serialVersionUID = 1L;

	/* ------------------         Constructors           ---------------------- */

	/**********************************************************************
	 * Constructor for NIXDCResultImpl
	 * 
	 * @param success
	 *            if true, execution was successful, otherwise unsuccessful
	 * 
	 * @param code
	 *            The error code for the result
	 * 
	 *********************************************************************/
	public NIXDCResultImpl(boolean success, long code) {
		// Only passes the arguments on; the XDC subclasses turn a raw status into (status == 0,
		// status) before calling this.
		super(success, code);
	}

}
