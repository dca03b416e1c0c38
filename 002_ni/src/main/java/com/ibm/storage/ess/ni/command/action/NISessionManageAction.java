/*
 * Wraps one session-management request for an LSS and session as an action that a server runs
 * later. The constructor only stores its arguments. execute takes the server's session service,
 * passes them to manageSession and keeps the returned result for getResults. Failures are recorded
 * through setException rather than thrown, so callers check for a recorded exception before
 * reading getResults.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.services.NISessionService;

public class NISessionManageAction extends NISessionAction {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIFlashCopyConsistencyGroupAction.class);

	private static final long serialVersionUID = 1;
	private NILSSID LSS;
	private NISessionID sessionID = null;
	private NISession[] options = null;
	/**
	 * Stays null until execute succeeds, and a failed call leaves any earlier value in place.
	 */
	private NISessionResult results = null;

	public NISessionManageAction(NILSSID LSS, NISessionID sessionID,
			NISession[] options) {
		this.LSS = LSS;
		this.sessionID = sessionID;
		this.options = options;
	}

	public void execute(NIServer server, NIClientInterface clientInterface) {

		NISessionService service = server.getSessionService();

		try {
			results = service.manageSession(LSS, sessionID, options);
		} catch (NIUnauthorizedServerException e) {
			setException(e);
		} catch (NIServerException e) {
			setException(e);
		} catch (Exception e) {
			// Any other exception, runtime ones included, is replaced by a new unknown-server
			// exception flagged COMPLETED_MAYBE, and the original exception is not kept.
			setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
		}
	}

	public NIResourceID[] getResources() {
		// This action names no resources and always answers null.
		return null;
	}

	public NISessionResult getResults() {
		return results;
	}

	public NISessionID getSessionID() {
		return sessionID;
	}

	public String toString() {
		// Both LSS and sessionID are dereferenced here, so toString needs both to be non-null.
		int lssNumber = LSS.getLSSNumber();
		int sessionNumber = sessionID.getSessionNumber();

		StringBuffer opts = new StringBuffer();
		if (null != options && options.length != 0) {
			for (int i = 0; i < options.length; i++) {
				// Each option is shown by its class name followed by a comma and space, so two
				// options yield "class A, class B, " with a trailing separator.
				opts.append(options[i].getClass()).append(", ");
			}
		}
		return new StringBuffer().append("LSS number = ").append(lssNumber)
				.append(", session number = ").append(sessionNumber).append(
						"options = ").append(opts.toString()).toString();
	}
}
