/*
 * Identifies a session by a type code and a session number. The constructor rejects a type it does
 * not accept, and compareTo orders sessions by number and then by type. The static helpers pack a
 * type and number into one integer and check a number's range, independently of any instance.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class is the identifier object for a session.
 * 
 */
public class NISessionID extends NIResourceID {
    private static final Logger logger = NILoggerFactory.getLogger(NISessionID.class);

    private static final long serialVersionUID = 1L;

    private final static int MIN_SESSION_NUM = 1;
    private final static int MAX_SESSION_NUM = 255;

    // Define the type of the session

    public static final int XDC_SESSION = 0x40;
    public static final int XRC_SESSION = 0x10;
    public static final int PPRC_SESSION = 0x20;
    public static final int FLC_SESSION = 0x30;

    private int sessionType;
    private int sessionNum;

    public NISessionID(int sessionType, int sessionNum)
            throws NIParameterInvalidServerException {
        // isValid accepts only XDC_SESSION, so any other type, PPRC, XRC and FLC included, throws
        // here before the fields are set; the session number is not checked at this point.
        if (!isValid(sessionType))
            throw new NIParameterInvalidServerException(
                    NIServerException.COMPLETED_NO, new Integer(sessionType));

        this.sessionType = sessionType;
        this.sessionNum = sessionNum;
        return;
    }

    private boolean isValid(int type) {
        boolean valid = false;

        switch (type) {
        case XDC_SESSION:
            valid = true;
            break;
        case PPRC_SESSION:
            break;
        case XRC_SESSION:
        case FLC_SESSION:
        default:
            break;
        }
        return valid;
    }

    public int getSessionType() {
        return sessionType;

    }

    public int getSessionNumber() {
        return sessionNum;
    }

    public int compareTo(Object o) {
        int result = 0;
        NISessionID sessionToCompare = (NISessionID) o;

        result = sessionNum - sessionToCompare.sessionNum;

        if (result == 0)
            result = sessionType - sessionToCompare.sessionType;
        return result;
    }

    /**
     * Puts the type in the byte above the session number: PPRC_SESSION with number 5 gives 0x2005;
     * numbers in validate's range 1 to 255 fit in the low byte.
     */
    public static int getESSSessionID(int type, int sessionNum) {
        // Session ID
        // Byte MSB: Session Type
        // Byte LSB: Session Number to distinguish between same type
        // sessions
        return (type << 8) | sessionNum;

    }

    /**
     * Accepts 1 to 255 inclusive, so 0 and 256 fail.
     */
    public static boolean validate(int sessionNum) {
        // sessionNum should be greater than zero
        return (sessionNum >= MIN_SESSION_NUM && sessionNum <= MAX_SESSION_NUM);


    }
}
