/*
 * Wraps one request that manages the member volumes of a session on an LSS. The volumes are given
 * either as an explicit array of volume numbers or as a first-to-last range. Each constructor
 * fills only its own form. execute inspects volume to pick the matching manageMemberSession
 * overload on the server's session service and stores the result for getResults. Failures are
 * recorded through setException rather than thrown.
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

public class NISessionMemberManageAction extends NISessionAction {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIFlashCopyConsistencyGroupAction.class);

	private static final long serialVersionUID = 1;
	private NILSSID LSS;
	private NISessionID sessionID = null;
	/**
	 * Set only by the array constructor, and null after the range constructor, which is how
	 * execute tells the two forms apart.
	 */
	private int[] volume = null;
	private NISession[] options = null;
	/**
	 * firstVolume and lastVolume are set only by the range constructor and stay 0 when the array
	 * constructor is used.
	 */
	private int firstVolume;
	private int lastVolume;
	@SuppressWarnings("unused")
	private int action;

	private NISessionResult results = null;

	public NISessionMemberManageAction(NILSSID LSS, NISessionID sessionID,
			int[] volume, NISession[] options) {
		this.LSS = LSS;
		this.sessionID = sessionID;
		this.volume = volume;
		this.options = options;
	}

	public NISessionMemberManageAction(NILSSID LSS, NISessionID sessionID,
			int firstVolume, int lastVolume, NISession[] options) {
		this.LSS = LSS;
		this.sessionID = sessionID;
		this.firstVolume = firstVolume;
		this.lastVolume = lastVolume;
		this.options = options;
	}

	public void execute(NIServer server, NIClientInterface clientInterface) {
		NISessionService service = server.getSessionService();

		try {
			// the range constructor leaves volume unset
			if (volume == null || volume.length == 0) {
				results = service.manageMemberSession(LSS, sessionID,
						firstVolume, lastVolume, options);
			} else {
				results = service.manageMemberSession(LSS, sessionID, volume,
						options);
			}

		} catch (NIUnauthorizedServerException e) {
			setException(e);
		} catch (NIServerException e) {
			setException(e);
		} catch (Exception e) {
			// Any other exception is swapped for a new unknown-server exception flagged
			// COMPLETED_MAYBE, and the original is dropped.
			setException(new NIUnknownServerException(NIServerException.COMPLETED_MAYBE));
		}
	}

	public NIResourceID[] getResources() {
		return null;
	}

	public NISessionResult getResults() {
		return results;
	}

	public NISessionID getSessionID() {
		return sessionID;
	}

	public String toString() {
		// LSS and sessionID must be non-null here, since their numbers are read directly.
		int lssNumber = LSS.getLSSNumber();
		int sessionNumber = sessionID.getSessionNumber();
		String str = null;
		StringBuffer opts = new StringBuffer();
		if (null != options && options.length != 0) {
			for (int i = 0; i < options.length; i++) {
				opts.append(options[i].getClass()).append(", ");
			}
		}
		// Only null selects the range text here, so an empty array prints no volume entries even
		// though execute sent it as a range.
		if (volume != null) {
			for (int i = 0; i < volume.length; i++) {
				// Entries build up in index order, each labelled with its position, so volume {5,
				// 9} gives Volume[0] = 5 then Volume[1] = 9.
				str = new StringBuffer().append(str).append("Volume[").append(i)
						.append("] = ").append(volume[i]).toString();
			}
		} else {
			str = new StringBuffer().append(str)
					.append("First volume = ").append(firstVolume).append(
							"Last volume = ").append(lastVolume).toString();
		}
		return new StringBuffer().append("LSS number = ").append(lssNumber)
				.append(", session number = ").append(sessionNumber)
				.append(str).append("options = ").append(opts.toString())
				.toString();
	}
}
