/*
 * Identifies a logical subsystem by its server, its LSS number and an SSID; ordering and equality
 * use the server and LSS number only, so the SSID does not affect them.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class defines an identifier object for the logical subsystem.
 * 
 */
public class NILSSID extends NIResourceID {
    private static final Logger logger = NILoggerFactory.getLogger(NILSSID.class);

    public final static int SSID_UNKNOWN = -1;
    public final static int SSID_DEFAULT = 0;
    public static final int MAX_2105_LSS_NUMBER = 31;
    public static final int MIN_LSS_NUMBER = 0;

    private static final long serialVersionUID = 1L;
    private NIESSID ess;
    private int lssNumber;
    private int ssid;


    public NILSSID(NIESSID ess, int lssNumber, int ssid) {		
        this.ess = ess;
        this.lssNumber = lssNumber;
        this.ssid = ssid;
    }

    public NIESSID getESS() {
        return ess;
    }

    public int getLSSNumber() {
        return lssNumber;
    }


    public int getSSID() {
        return ssid;
    }

    public int compareTo(Object o) {
        int result = 0;

        result = ess.compareTo(((NILSSID) o).getESS());
        if (result != 0)
            return result;

        return lssNumber - ((NILSSID) o).getLSSNumber();
    }

    /**
     * Valid when the LSS number lies in 0 to 31 inclusive and the owning server has a known
     * sequence; LSS 32 or -1 fails.
     */
    public boolean isValid() {
        return (lssNumber >= MIN_LSS_NUMBER && lssNumber <= MAX_2105_LSS_NUMBER && ess.isValid());
    }

    /**
     * Appends the LSS number to the server's dotted name, for example "2105.800.13.12345.7" for
     * LSS 7.
     */
    public String toString() {
        return new StringBuffer().append(this.ess.toString()).append(".")
            .append(this.lssNumber).toString();
    }
}
