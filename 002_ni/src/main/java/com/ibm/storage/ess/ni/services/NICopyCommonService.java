package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

/**
 * Operations shared by FlashCopy and PPRC that act on one LSS's consistency group settings.
 */
public interface NICopyCommonService {

	/**
	 * Query the current Consistency Group setting for the specified LSSID.
	 * 
	 * @param lssid The lssid of the logical subsystem on which the query is to be
	 * performed
	 * @return NIConsistencyGroupAttribute which provides this LSSID's Consistency Group Setting
	 * @throws NIUnsupportedException The operation is not supported.
	 * @throws NIUnauthorizedServerException Not authorized to execute this request.
	 */
	NIConsistencyGroupAttribute queryConsistencyGroupSetting(NILSSID lssid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;

	/**
	 * Set the consistency group attribute for the specified LSSID.
	 * 
	 * @param lssid The lssid of the logical subsystem on which the set attributes command
	 * is to be performed
	 * @param timeoutEnable Whether the consistency group timeout is enabled
	 * @param timeoutValue The consistency group timeout value, paired with timeoutEnable
	 * @return NIResult indicating the result of the operation
	 * @throws NIUnsupportedException The operation is not supported.
	 * @throws NIUnauthorizedServerException Not authorized to execute this request.
	 */
	NIResult setConsistencyGroupAttribute(NILSSID lssid, boolean timeoutEnable,
		long timeoutValue) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
		NIUnauthorizedServerException;
}
