/*
 * Pairs a master LSS with a subordinate LSS: the constructor stores both identifiers, null
 * included, and the two getters return them exactly as given, with nothing changing them
 * afterwards.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIMasterSubordinateTopology;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

public class NIMasterSubordinateTopologyImpl implements NIMasterSubordinateTopology {

	private NILSSID masterLSS;
	private NILSSID subordinateLSS;
	public NIMasterSubordinateTopologyImpl(NILSSID in_masterLSS, NILSSID in_subordinateLSS) {

		masterLSS = in_masterLSS;
		subordinateLSS = in_subordinateLSS;
	}
	public NILSSID getMasterLSS() {
		
		return masterLSS;
	}

	public NILSSID getSubordinateLSS() {
		
		return subordinateLSS;
	}

}
