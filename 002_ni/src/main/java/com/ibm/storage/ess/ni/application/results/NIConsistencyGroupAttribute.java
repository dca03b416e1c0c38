/*
 * Attribute naming one LSS and a timeout value, which is held as a long.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NILSSID;

public interface NIConsistencyGroupAttribute extends NIAttribute
{
    public NILSSID  getLSS();
    public long	    getTimeOut();
}
