/*
 * Asks the shared utilities for the physical control units the copy-services server knows, and
 * copies the identity of each one into an NIESSID. CORBA system failures during the remote calls
 * are logged and turned into a copy-services server exception.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

import org.omg.CORBA.SystemException;

import rsCopyServices.rsPhysicalControlUnitOperations;

/**
 * Lists the storage units that the copy-services server manages, with their identity as the NI
 * names it.
 */
public class NICopyServerDomainService implements NIDomainService {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServerDomainService.class);

	private NICopyServerUtilities utility = null;

	/**
	 * @param utility the utilities
	 */
	public NICopyServerDomainService(NICopyServerUtilities utility) {
		this.utility = utility;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIDomainService#getAllESS()
	 */
	public NIESSID[] getAllESS()
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException {

		logger.trace("Begin getAllESS");
		try {
			rsPhysicalControlUnitOperations[] units = utility.getPhysicalControlUnits();
			// One entry per control unit, in the order the utilities return them, so no units
			// gives an empty array rather than null.
			NIESSID[] ess = new NIESSID[units.length];
			for (int i = 0; i < units.length; i++) {
				// Each getter is a remote call on the unit object, which is why the whole loop
				// sits inside the CORBA catch.
				ess[i] = new NIESSID(units[i].getMachineType(), units[i].getModel(), units[i].getManufacturingPlant(),
					units[i].getSerialNumber(), units[i].getWWNN());
			}
			return ess;
		} catch (SystemException sysEx) {
			// Only CORBA SystemException is translated, marked COMPLETED_NO. Other exceptions from
			// the utilities pass through unchanged.
			logger.throwable(sysEx);
			throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
		}
	}
}
