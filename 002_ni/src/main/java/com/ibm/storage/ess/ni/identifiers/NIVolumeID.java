/*
 * Identifies a volume by its logical subsystem and volume number, so ordering, validity and the
 * dotted name each build on the LSS identifier and, through it, on the server.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * The class defines an identifier object for an affiliation of a logical subsystem
 * with the volume number.
 * 
 */
public class NIVolumeID extends NIResourceID {
    private static final Logger logger = NILoggerFactory.getLogger(NIVolumeID.class);

    public static final int MIN_VOL_NUMBER = 0;
    public static final int MAX_VOL_NUMBER = 255;
    private static final long serialVersionUID = 1L;
    private NILSSID lss;
    private int volumeNumber;
    
    public NIVolumeID(NILSSID lss, int volNum) {
        this.lss = lss;
        this.volumeNumber = volNum;
    }

    public NILSSID getLSS() {
        return lss;
    }

    public int getVolNumber() {
        return volumeNumber;
    }

    public int compareTo(Object o) {
        int result = 0;
        result = lss.compareTo(((NIVolumeID) o).getLSS());
        if (result != 0)
            return result;

        return volumeNumber - ((NIVolumeID) o).getVolNumber();
    }

    /**
     * Valid for volume numbers 0 to 255 inclusive whose LSS is valid, which also requires a known
     * server sequence.
     */
    public boolean isValid() {
        return (volumeNumber >= MIN_VOL_NUMBER && volumeNumber <= MAX_VOL_NUMBER && lss
                .isValid());
    }

    /**
     * Extends the LSS name with the volume number, such as "2105.800.13.12345.7.12" for volume 12.
     */
    public String toString() {
        return new StringBuffer().append(lss.toString()).append(".").append(
                volumeNumber).toString();
    }
}
