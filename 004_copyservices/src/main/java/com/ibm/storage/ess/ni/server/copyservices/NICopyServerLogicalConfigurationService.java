/*
 * Answers logical-configuration queries over a Copy Services connection. It lists the logical
 * subsystems and volumes of a storage host by walking remote physical and logical control unit
 * objects and turning what they report into NI resource objects. Most queries ask the shared
 * NICopyServerUtilities for the host's physical control unit, then read each LCU's type code and
 * SSID. Volume queries also map each numeric volume type code to a data type, a machine-type
 * constant and, in some cases, a capacity divided into size units. Results are gathered in a
 * Vector and wrapped in an NIConfigQueryResultImpl marked successful, while a missing utility or a
 * CORBA SystemException becomes NICopyServicesServerException with COMPLETED_NO.
 */
package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeUnknown;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Vector;

import org.omg.CORBA.SystemException;

import rsCopyServices.rsLogicalControlUnitOperations;
import rsCopyServices.rsPhysicalControlUnitOperations;
import rsCopyServices.rsVolume;
import rsCopyServices.rsVolumeOperations;

/**
 * Implements the service's seven queries. The three getLogicalSubsystems overloads differ in which
 * LCUs they visit: all slots, slots filtered by device type, or an explicit ID list. Three
 * getVolumes overloads walk LCUs the same ways, and the fourth resolves volumes one ID at a time.
 */
public class NICopyServerLogicalConfigurationService
        implements NILogicalConfigurationService {

    /**
     * Logger for this class
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NICopyServerLogicalConfigurationService.class);

    /**
     * Passed as the success flag of every result this class returns; failures are reported by
     * throwing, never through a returned result.
     */
    private static boolean QUERY_SUCCESS=true;
    private static boolean QUERY_FAILURE=false;

    /**
     * Source of the remote PCU and volume handles for every query. When it is null, each public
     * method logs an error and throws NICopyServicesServerException with COMPLETED_NO before
     * touching any remote object.
     */
    private NICopyServerUtilities utility = null;

    /**
     * Stores the utility as given; a null here is not rejected at construction but makes every
     * later query throw.
     */
    public NICopyServerLogicalConfigurationService(
        NICopyServerUtilities utility)
    {
        this.utility = utility;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getLogicalSubsystems(com.ibm.storage.ess.ni.identifiers.NIESSID)
     */
    public NIConfigQueryResult getLogicalSubsystems(NIESSID host)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        logger.trace("begin");

        if (this.utility != null) {
            // Raw Vector that collects one NILSSImpl per visited LCU, in slot order, and becomes
            // the payload of the result.
            Vector ssids = new Vector();
            NIDeviceType dt = null;
            rsPhysicalControlUnitOperations pcu = null;
            rsLogicalControlUnitOperations lcu = null;
            try {
                // The host's physical control unit is fetched first; every LCU handle below is
                // read from it.
                pcu = this.utility.getPCU(host);
                // The array is indexed by LCU slot; the loop treats an entry below zero as an
                // absent LCU and skips that slot.
                int[] validLCUs = pcu.getAllLogicalControlUnits();
                if (validLCUs != null && validLCUs.length > 0) {
                    // The bound is the constant 32, independent of the array length, and the slot
                    // index i becomes the LSS number. For example, with validLCUs[3] = 5 and
                    // validLCUs[4] = -1, slot 3 yields an LSS numbered 3 while slot 4 is skipped.
                    for (int i = 0; i < 32; i++) {
                        if (validLCUs[i] >= 0) {
                            lcu = pcu.getLogicalControlUnit(i);
                            // The SSID comes from the LCU itself, so each NILSSImpl carries both
                            // the slot number and the subsystem ID the device reports.
                            int ssID = lcu.getSSID();
                            //get LSS type
                            if (lcu.getLogicalControlUnitType() == 1) {
                                // LCU type code 1 maps to CKD and 0 to FB; any other code yields
                                // the Unknown device type rather than an error.
                                dt = NIDeviceTypeCKD.Option;
                            }
                            else if (lcu.getLogicalControlUnitType() == 0) {
                                dt = NIDeviceTypeFB.Option;
                            }
                            else {
                                dt = NIDeviceTypeUnknown.Option;
                            }
                            //making new LSS
                            ssids.add(new NILSSImpl(host, i, ssID, dt));
                        }
                    }
                }
            } catch (SystemException sysEx) {
                // A SystemException from any remote call above aborts the whole query. The
                // partially built list is dropped, and the caller gets
                // NICopyServicesServerException with COMPLETED_NO.
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }
            logger.trace("end");
            // When the PCU returns a null or empty array, or every slot is skipped, an empty list
            // is still returned as a success.
            return new NIConfigQueryResultImpl(ssids, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getLogicalSubsystems(com.ibm.storage.ess.ni.identifiers.NIESSID, com.ibm.storage.ess.ni.option.config.NIDeviceType)
     */
    public NIConfigQueryResult getLogicalSubsystems(NIESSID host,
            NIDeviceType type) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException
    {
        logger.trace("begin");
        if (this.utility != null) {
            Vector ssids = new Vector();
            rsPhysicalControlUnitOperations pcu = null;
            rsLogicalControlUnitOperations lcu = null;
            try {
                // The PCU is fetched before the requested type is examined, so a SystemException
                // here fails the query whatever type was asked for.
                pcu = this.utility.getPCU(host);
                int[] validLCUs = pcu.getAllLogicalControlUnits();
                // Stays -1 when the requested type is neither CKD nor FB, including null, since
                // instanceof is false for null. In that case only an LCU whose own type code is -1
                // would match.
                int pcuType = -1;
                // Same code mapping as the unfiltered overload, run in reverse: CKD becomes 1 and
                // FB becomes 0, so the comparison below is between plain integers.
                if (type instanceof NIDeviceTypeCKD) {
                   pcuType = 1;
                }
                else if (type instanceof NIDeviceTypeFB) {
                   pcuType = 0;
                }
                if (validLCUs != null && validLCUs.length > 0) {
                    for (int i = 0; i < 32; i++) {
                        // Same slot rule as the unfiltered overload: slots 0 to 31, skipped when
                        // the entry is negative.
                        if (validLCUs[i] >= 0) {
                            lcu = pcu.getLogicalControlUnit(i);
                            int ssID = lcu.getSSID();
                            //keep only LSSs of the requested type
                            if (lcu.getLogicalControlUnitType() == pcuType) {
                                // The caller's type object is stored in the LSS exactly as passed,
                                // rather than an Option constant chosen from the LCU code as in
                                // the other overloads.
                                ssids.add(new NILSSImpl(host, i, ssID, type));
                            }
                        }
                    }
                }
            } catch (SystemException sysEx) {
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }
            logger.trace("end");
            // A type with no matching LCU gives an empty list, returned as success rather than as
            // a not-found error.
            return new NIConfigQueryResultImpl(ssids, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getLogicalSubsystems(com.ibm.storage.ess.ni.identifiers.NILSSID[])
     */
    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] lsss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {

        logger.trace("begin");
        if (this.utility != null) {
            Vector LSS_Info = new Vector();
            NIESSID host = null;
            int n = 0;
            int ssID = -1;
            NIDeviceType dt = null;
            rsPhysicalControlUnitOperations pcu = null;
            rsLogicalControlUnitOperations lcu = null;
            try {
                if (lsss != null) {
                    // The host is taken from the first ID only, and the single PCU fetched for it
                    // serves every entry in the loop, whatever ESS later IDs name.
                    host = lsss[0].getESS();
                }
                pcu = this.utility.getPCU(host);

                // IDs are processed in input order, so the result keeps that order. Any ID whose
                // LCU lookup returns null is left out silently rather than reported.
                for (int i = 0; i < lsss.length; i++) {
                    int tempLSS = lsss[i].getLSSNumber();
                    // The LSS number is used directly as the LCU index on the PCU, the same index
                    // the slot-scanning overloads use.
                    lcu = pcu.getLogicalControlUnit(tempLSS);

                    if (lcu != null) {
                        n = lcu.getNumberOfVolumes();
                        // The SSID stored in the result is the one the LCU reports now, not any
                        // SSID carried by the requested ID.
                        ssID = lcu.getSSID();
                        if (lcu.getLogicalControlUnitType() == 1) {
                            // Same LCU type mapping as above: 1 is CKD, 0 is FB, anything else is
                            // Unknown.
                            dt = NIDeviceTypeCKD.Option;
                        }
                        else if (lcu.getLogicalControlUnitType() == 0) {
                            dt = NIDeviceTypeFB.Option;
                        }
                        else {
                            dt = NIDeviceTypeUnknown.Option;
                        }
                        //making new LSS
                        LSS_Info.add(new NILSSImpl(host, tempLSS, ssID, dt));
                    }
                }
            } catch (SystemException sysEx) {
                // One failing remote call discards results already gathered for earlier IDs in the
                // list.
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }
            logger.trace("end");
            return new NIConfigQueryResultImpl(LSS_Info, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumes(com.ibm.storage.ess.ni.identifiers.NIESSID)
     */
    public NIConfigQueryResult getVolumes(NIESSID host)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        logger.trace("begin");
        if (this.utility != null) {
            Vector niVolumes = new Vector();
            NILSSID lss = null;
            NIDeviceType type = null;
            rsPhysicalControlUnitOperations pcu = null;
            rsLogicalControlUnitOperations lcu = null;
            try {
                // All volumes of the host are collected by walking every LCU of this one PCU.
                pcu = this.utility.getPCU(host);
                int[] validLCUs = pcu.getAllLogicalControlUnits();
                if (validLCUs != null && validLCUs.length > 0) {
                    for (int j = 0; j < 32; j++) {
                        // Here a slot is visited only when its entry is strictly positive, so
                        // slots holding 0 are skipped, whereas the getLogicalSubsystems overloads
                        // also accept 0.
                        if (validLCUs[j] > 0) {
                            lcu = pcu.getLogicalControlUnit(j);
                            //get the volumes of this LSS
                            rsVolume volumes[] = lcu.getVolumeRefs();

                            //get LSSTyp
                            if (lcu.getLogicalControlUnitType() == 1) {
                                // The device type is recomputed for each LCU and decides below
                                // whether that LCU's volume capacities are converted.
                                type = NIDeviceTypeCKD.Option;
                            }
                            else if (lcu.getLogicalControlUnitType() == 0) {
                                type = NIDeviceTypeFB.Option;
                            }
                            else {
                                type = NIDeviceTypeUnknown.Option;
                            }

                            int ssID = lcu.getSSID();
                            // One NILSSID is built per LCU from the host, slot number and reported
                            // SSID. Every volume of that LCU shares it, both as its LSS and as the
                            // base of its volume ID.
                            lss = new NILSSID(host, j, ssID);

                            //going through each volume of this LSS, set its type and parameters
                            for (int k = 0; k < volumes.length; k++) {

                                rsVolumeOperations vol = volumes[k];
                                NIDataType temp = null;
                                int volType = 0;
                                int exactSize = 0;
                                int check = 0;
                                // This code drives two things: the data type and machine-type pair
                                // chosen by the switch, and, for CKD LCUs, the divisor applied to
                                // the capacity.
                                int intData = vol.getVolumeType();
                                //map the volume type code to data type and NI volume type
                                switch (intData) {
                                    // Codes 2 and 3 give 3380 data and 1 and 4 give 3390. Code 9
                                    // gives Block512, codes 8, 10, 11, 16 and 18 give
                                    // Block520Protected, and codes 13, 14, 15, 17 and 19 give
                                    // Block520Unprotected. Code 25 and every unlisted code, such
                                    // as 5, fall back to Unknown.
                                    case 2:
                                        temp = NIDataType3380.Option;
                                        volType = NIVolume.MTM_3380_002;
                                        break;
                                    case 3:
                                        temp = NIDataType3380.Option;
                                        volType = NIVolume.MTM_3380_003;
                                        break;
                                    case 1:
                                        temp = NIDataType3390.Option;
                                        volType = NIVolume.MTM_3390_003;
                                        break;
                                    case 4:
                                        temp = NIDataType3390.Option;
                                        volType = NIVolume.MTM_3390_009;
                                        break;
                                    case 9:
                                        temp = NIDataTypeBlock512.Option;
                                        volType = NIVolume.MTM_2105_921;
                                        break;
                                    case 8:
                                        // For example, code 8 yields Block520Protected with
                                        // MTM_2105_A01, while code 13 yields Block520Unprotected
                                        // with MTM_2105_A81.
                                        temp = NIDataTypeBlock520Protected.Option;
                                        volType = NIVolume.MTM_2105_A01;
                                        break;
                                    case 13:
                                        temp = NIDataTypeBlock520Unprotected.Option;
                                        volType = NIVolume.MTM_2105_A81;
                                        break;
                                    case 10:
                                        temp = NIDataTypeBlock520Protected.Option;
                                        volType = NIVolume.MTM_2105_A02;
                                        break;
                                    case 14:
                                        temp = NIDataTypeBlock520Unprotected.Option;
                                        volType = NIVolume.MTM_2105_A82;
                                        break;
                                    case 11:
                                        temp = NIDataTypeBlock520Protected.Option;
                                        volType = NIVolume.MTM_2105_A03;
                                        break;
                                    case 15:
                                        temp = NIDataTypeBlock520Unprotected.Option;
                                        volType = NIVolume.MTM_2105_A83;
                                        break;
                                    case 16:
                                        temp = NIDataTypeBlock520Protected.Option;
                                        volType = NIVolume.MTM_2105_A04;
                                        break;
                                    case 17:
                                        temp = NIDataTypeBlock520Unprotected.Option;
                                        volType = NIVolume.MTM_2105_A84;
                                        break;
                                    case 18:
                                        temp = NIDataTypeBlock520Protected.Option;
                                        volType = NIVolume.MTM_2105_A05;
                                        break;
                                    case 19:
                                        temp = NIDataTypeBlock520Unprotected.Option;
                                        volType = NIVolume.MTM_2105_A85;
                                        break;
                                    case 25:
                                        // Code 25 produces exactly the same pair as the default
                                        // branch.
                                        temp = NIDataTypeUnknown.Option;
                                        volType = NIVolume.MTM_2105_Unknown;
                                        break;
                                    default:
                                        temp = NIDataTypeUnknown.Option;
                                        volType = NIVolume.MTM_2105_Unknown;
                                        break;
                                }

                                // The volume ID pairs the per-LCU NILSSID with the volume number
                                // the remote object reports.
                                NIVolumeID tempVolID = new NIVolumeID(lss,
                                    vol.getVolumeNumber());
                                // The capacity is kept as returned for FB and Unknown LCUs; only
                                // volumes of CKD LCUs are converted below.
                                exactSize = vol.getVolumeCapacity();
                                //changing exact size in bytes to size units for CKD volumes
                                if (type instanceof NIDeviceTypeCKD) {
                                    // Integer division truncates. Codes 2, 3 and 5 divide by 1560,
                                    // so 1,560,000 gives 1000. Every other code, including 1,
                                    // divides by 1680, so 1,680,500 also gives 1000.
                                    switch (intData) {
                                        case 2:
                                        case 3:
                                        case 5:
                                            exactSize = exactSize / 1560;
                                            break;
                                        case 4:
                                            // Case 4 has no break and falls through into default,
                                            // so its capacity is divided by 1680 like code 1.
                                            if (exactSize <= 5609520) {
                                                check = 1;
                                            }
                                        default:
                                            exactSize = exactSize / 1680;

                                    }
                                }
                                // One NIVolumeImpl is added per volume: in slot order first, then
                                // in the order getVolumeRefs returns them.
                                niVolumes.add(new NIVolumeImpl(lss, tempVolID,
                                    temp, volType, exactSize));
                            }
                        }
                    }
                }
            } catch (SystemException sysEx) {
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }

            logger.trace("end");
            // A host whose valid LCUs hold no volumes yields an empty list returned as success.
            return new NIConfigQueryResultImpl(niVolumes, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumes(com.ibm.storage.ess.ni.identifiers.NIESSID, com.ibm.storage.ess.ni.option.config.NIDeviceType)
     */
    public NIConfigQueryResult getVolumes(NIESSID host, NIDeviceType lsstype)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {

        logger.trace("begin");
        if (this.utility != null) {
            Vector niVolumes = new Vector();
            NILSSID lss = null;
            rsPhysicalControlUnitOperations pcu = null;
            rsLogicalControlUnitOperations lcu = null;
            try {
                pcu = this.utility.getPCU(host);
                int[] validLCUs = pcu.getAllLogicalControlUnits();
                // Same type filter as the filtered getLogicalSubsystems: CKD becomes 1, FB becomes
                // 0, and anything else, null included, becomes -1.
                int pcuType = -1;
                if (lsstype instanceof NIDeviceTypeCKD) {
                    pcuType = 1;
                }
                else if (lsstype instanceof NIDeviceTypeFB) {
                    pcuType = 0;
                }
                if (validLCUs != null && validLCUs.length > 0) {
                    for (int j = 0; j < 32; j++) {
                        // As in the unfiltered getVolumes, only strictly positive slots are
                        // visited, and then only LCUs whose type code equals the filter value.
                        if (validLCUs[j] > 0) {
                            lcu = pcu.getLogicalControlUnit(j);
                            if (lcu.getLogicalControlUnitType() == pcuType) {
                                //get the volumes of this LSS
                                rsVolume volumes[] = lcu.getVolumeRefs();
                                int ssID = lcu.getSSID();
                                // One NILSSID per matching LCU, built from host, slot and reported
                                // SSID, is shared by all of that LCU's volumes.
                                lss = new NILSSID(host, j, ssID);
                                //going through each volume of this LSS, set its type and parameters
                                for (int k = 0; k < volumes.length; k++) {
                                    rsVolumeOperations vol = volumes[k];
                                    int volType = 0;
                                    int exactSize = 0;
                                    int check = 0;
                                    NIDataType tempType = null;
                                    // The mapping switch below repeats the one in each of the
                                    // other getVolumes overloads, and the overloads stay
                                    // consistent only if all four copies change together.
                                    int intData = vol.getVolumeType();
                                    //map the volume type code to data type and NI volume type
                                    switch (intData) {
                                        case 2:
                                            tempType = NIDataType3380.Option;
                                            volType = NIVolume.MTM_3380_002;
                                            break;
                                        case 3:
                                            tempType = NIDataType3380.Option;
                                            volType = NIVolume.MTM_3380_003;
                                            break;
                                        case 1:
                                            tempType = NIDataType3390.Option;
                                            volType = NIVolume.MTM_3390_003;
                                            break;
                                        case 4:
                                            tempType = NIDataType3390.Option;
                                            volType = NIVolume.MTM_3390_009;
                                            break;
                                        case 9:
                                            tempType = NIDataTypeBlock512.Option;
                                            volType = NIVolume.MTM_2105_921;
                                            break;
                                        case 8:
                                            tempType = NIDataTypeBlock520Protected.Option;
                                            volType = NIVolume.MTM_2105_A01;
                                            break;
                                        case 13:
                                            tempType = NIDataTypeBlock520Unprotected.Option;
                                            volType = NIVolume.MTM_2105_A81;
                                            break;
                                        case 10:
                                            tempType = NIDataTypeBlock520Protected.Option;
                                            volType = NIVolume.MTM_2105_A02;
                                            break;
                                        case 14:
                                            tempType = NIDataTypeBlock520Unprotected.Option;
                                            volType = NIVolume.MTM_2105_A82;
                                            break;
                                        case 11:
                                            tempType = NIDataTypeBlock520Protected.Option;
                                            volType = NIVolume.MTM_2105_A03;
                                            break;
                                        case 15:
                                            tempType = NIDataTypeBlock520Unprotected.Option;
                                            volType = NIVolume.MTM_2105_A83;
                                            break;
                                        case 16:
                                            tempType = NIDataTypeBlock520Protected.Option;
                                            volType = NIVolume.MTM_2105_A04;
                                            break;
                                        case 17:
                                            tempType = NIDataTypeBlock520Unprotected.Option;
                                            volType = NIVolume.MTM_2105_A84;
                                            break;
                                        case 18:
                                            tempType = NIDataTypeBlock520Protected.Option;
                                            volType = NIVolume.MTM_2105_A05;
                                            break;
                                        case 19:
                                            tempType = NIDataTypeBlock520Unprotected.Option;
                                            volType = NIVolume.MTM_2105_A85;
                                            break;
                                        case 25:
                                            tempType = NIDataTypeUnknown.Option;
                                            volType = NIVolume.MTM_2105_Unknown;
                                            break;
                                        default:
                                            tempType = NIDataTypeUnknown.Option;
                                            volType = NIVolume.MTM_2105_Unknown;
                                            break;
                                    }
                                    //making new VolumeID
                                    NIVolumeID tempVolID = new NIVolumeID(lss,
                                        vol.getVolumeNumber());
                                    // Conversion is keyed on the requested lsstype rather than the
                                    // LCU's code. Only LCUs matching the filter reach this point,
                                    // so when CKD is requested every LCU here is CKD too.
                                    exactSize = vol.getVolumeCapacity();
                                    //changing exact size in bytes to size units for CKD volumes
                                    if (lsstype instanceof NIDeviceTypeCKD) {
                                        switch (intData) {
                                            case 2:
                                            case 3:
                                            case 5:
                                                // Codes 2, 3 and 5 divide by 1560, for example
                                                // 3,120,000 becomes 2000.
                                                exactSize = exactSize / 1560;
                                                break;
                                            case 4:
                                                // Case 4 falls through into default and shares the
                                                // 1680 divisor with code 1 and every other code.
                                                if (exactSize <= 5609520) {
                                                    check = 1;
                                                }
                                            default:
                                                exactSize = exactSize / 1680;
                                        }
                                    }
                                    // Volumes of LCUs that failed the type test never get here, so
                                    // an FB request returns only FB LCU volumes with raw
                                    // capacities.
                                    niVolumes.add(new NIVolumeImpl(lss, tempVolID,
                                        tempType, volType, exactSize));
                                }
                            }
                        }
                    }
                }
            } catch (SystemException sysEx) {
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }

            logger.trace("end");
            return new NIConfigQueryResultImpl(niVolumes, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumes(com.ibm.storage.ess.ni.identifiers.NILSSID)
     */
    public NIConfigQueryResult getVolumes(NILSSID lss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        logger.trace("begin");

        if (this.utility != null) {
            Vector niVolumes = new Vector();
            NIESSID host = null;
            NIDeviceType deviceType = null;
            rsPhysicalControlUnitOperations pcu = null;
            rsLogicalControlUnitOperations lcus = null;
            try {

                //getting ESSID based on provided lss object
                if (lss != null) {
                    // The host comes from the given lss; when lss is null the host stays null and
                    // is handed to getPCU as is.
                    host = lss.getESS();
                }

                //get proper PCU
                pcu = this.utility.getPCU(host);

                int tempLSS = lss.getLSSNumber();

                // The LSS number is used directly as the LCU index on the host's PCU.
                lcus = pcu.getLogicalControlUnit(tempLSS);
                if (lcus == null) {
                    // A null LCU means the requested LSS does not exist on this PCU. The exception
                    // carries the caller's lss so it can tell which one was missing.
                    throw new NIResourceNotFoundServerException(NIServerException.COMPLETED_NO, lss);
                }

                //get LSSTyp
                if (lcus.getLogicalControlUnitType() == 1) {
                    // Same LCU type mapping as elsewhere in this class: 1 is CKD, 0 is FB,
                    // anything else is Unknown.
                    deviceType = NIDeviceTypeCKD.Option;
                }
                else if (lcus.getLogicalControlUnitType() == 0) {
                    deviceType = NIDeviceTypeFB.Option;
                }
                else {
                    deviceType = NIDeviceTypeUnknown.Option;
                }

                //get the volumes of this LSS
                rsVolume volumes[] = lcus.getVolumeRefs();
                int ssID = lcus.getSSID();
                // A fresh NILSSID is built from host, number and the SSID the LCU reports. It,
                // rather than the caller's lss, is stored in every returned volume and its ID.
                NILSSID lssi = new NILSSID(host, tempLSS, ssID);

                //going through each volume of this LSS, set its type and parameters
                for (int k = 0; k < volumes.length; k++) {
                    rsVolumeOperations vol = volumes[k];
                    NIDataType dataType = null;
                    int volType = 0;
                    int exactSize = 0;
                    int check = 0;
                    // The type code feeds the same mapping switch as the other overloads and, for
                    // a CKD LSS, the divisor choice below.
                    int intData = vol.getVolumeType();
                    //map the volume type code to data type and NI volume type
                    switch (intData) {
                        case 2:
                            dataType = NIDataType3380.Option;
                            volType = NIVolume.MTM_3380_002;
                            break;
                        case 3:
                            dataType = NIDataType3380.Option;
                            volType = NIVolume.MTM_3380_003;
                            break;
                        case 1:
                            dataType = NIDataType3390.Option;
                            volType = NIVolume.MTM_3390_003;
                            break;
                        case 4:
                            dataType = NIDataType3390.Option;
                            volType = NIVolume.MTM_3390_009;
                            break;
                        case 9:
                            dataType = NIDataTypeBlock512.Option;
                            volType = NIVolume.MTM_2105_921;
                            break;
                        case 8:
                            dataType = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A01;
                            break;
                        case 13:
                            dataType = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A81;
                            break;
                        case 10:
                            dataType = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A02;
                            break;
                        case 14:
                            dataType = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A82;
                            break;
                        case 11:
                            dataType = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A03;
                            break;
                        case 15:
                            dataType = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A83;
                            break;
                        case 16:
                            dataType = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A04;
                            break;
                        case 17:
                            dataType = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A84;
                            break;
                        case 18:
                            dataType = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A05;
                            break;
                        case 19:
                            dataType = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A85;
                            break;
                        case 25:
                            dataType = NIDataTypeUnknown.Option;
                            volType = NIVolume.MTM_2105_Unknown;
                            break;
                        default:
                            dataType = NIDataTypeUnknown.Option;
                            volType = NIVolume.MTM_2105_Unknown;
                            break;
                    }

                    //making new VolumeID
                    NIVolumeID tempVolID = new NIVolumeID(lssi,
                            vol.getVolumeNumber());

                    // The capacity is left as returned unless the LSS is CKD.
                    exactSize = vol.getVolumeCapacity();
                    //changing exact size in bytes to size units for CKD volumes
                    if (deviceType instanceof NIDeviceTypeCKD) {
                        // Codes 2, 3 and 5 divide by 1560; code 4 falls through into default, and
                        // it and every other code divide by 1680, with integer truncation.
                        switch (intData) {
                            case 2:
                            case 3:
                            case 5:
                                exactSize = exactSize / 1560;
                                break;
                            case 4:
                                if (exactSize <= 5609520) {
                                    check = 1;
                                }
                            default:
                                exactSize = exactSize / 1680;

                        }
                    }

                    // Volumes are added in the order getVolumeRefs returns them; an LSS with no
                    // volumes yields an empty successful result.
                    niVolumes.add(new NIVolumeImpl(lssi, tempVolID, dataType, volType,
                            exactSize));
                }

            } catch (SystemException sysEx) {
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }

            logger.trace("end");
            return new NIConfigQueryResultImpl(niVolumes, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumes(com.ibm.storage.ess.ni.identifiers.NIVolumeID[])
     */
    public NIConfigQueryResult getVolumes(NIVolumeID[] volIDList)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        logger.trace("begin");
        if (this.utility != null) {
            Vector niVolumes = new Vector();
            // These variables are reused across iterations. Every switch path, including default,
            // reassigns temp and volType, so no value carries over from the previous volume.
            NIDataType temp = null;
            int mySize = 0;
            int volType = 0;
            rsVolumeOperations vol = null;
            try {
                // Each ID is resolved separately through utility.getVolume, with no PCU or LCU
                // walk, and the result keeps input order.
                for (int i = 0; i < volIDList.length; i++) {
                    NIVolumeID tempVolID = volIDList[i];
                    vol = this.utility.getVolume(tempVolID);

                    // With no LCU device type at hand, this code alone decides both the type
                    // mapping and whether the capacity is converted.
                    int intData = vol.getVolumeType();
                    //map the volume type code to data type and NI volume type
                    switch (intData) {
                        case 2:
                            temp = NIDataType3380.Option;
                            volType = NIVolume.MTM_3380_002;
                            break;
                        case 3:
                            temp = NIDataType3380.Option;
                            volType = NIVolume.MTM_3380_003;
                            break;
                        case 1:
                            temp = NIDataType3390.Option;
                            volType = NIVolume.MTM_3390_003;
                            break;
                        case 4:
                            temp = NIDataType3390.Option;
                            volType = NIVolume.MTM_3390_009;
                            break;
                        case 9:
                            temp = NIDataTypeBlock512.Option;
                            volType = NIVolume.MTM_2105_921;
                            break;
                        case 8:
                            temp = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A01;
                            break;
                        case 13:
                            temp = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A81;
                            break;
                        case 10:
                            temp = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A02;
                            break;
                        case 14:
                            temp = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A82;
                            break;
                        case 11:
                            temp = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A03;
                            break;
                        case 15:
                            temp = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A83;
                            break;
                        case 16:
                            temp = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A04;
                            break;
                        case 17:
                            temp = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A84;
                            break;
                        case 18:
                            temp = NIDataTypeBlock520Protected.Option;
                            volType = NIVolume.MTM_2105_A05;
                            break;
                        case 19:
                            temp = NIDataTypeBlock520Unprotected.Option;
                            volType = NIVolume.MTM_2105_A85;
                            break;
                        case 25:
                            temp = NIDataTypeUnknown.Option;
                            volType = NIVolume.MTM_2105_Unknown;
                            break;
                        default:
                            temp = NIDataTypeUnknown.Option;
                            volType = NIVolume.MTM_2105_Unknown;
                            break;
                    }

                    // The raw capacity read here is converted below purely by type code.
                    mySize = vol.getVolumeCapacity();

                    //exact size
                    //changing exact size in bytes to size units for CKD volumes
                    switch (intData) {
                        // Codes 2, 3 and 5 divide by 1560, and codes 1 and 4 divide by 1680. Every
                        // other code, including the Block codes, keeps the raw value. For example,
                        // code 9 with 2,000,000 stays 2,000,000, while code 1 with 3,360,000
                        // becomes 2000.
                        case 2:
                        case 3:
                        case 5:
                            mySize = mySize / 1560;
                            break;
                        case 1:
                        case 4:
                            if (intData == 4 && mySize <= 5609520) {
                                int check = 1;
                            }
                            // Runs for both codes 1 and 4 regardless of the preceding test, since
                            // the if has no effect on mySize.
                            mySize = mySize / 1680;
                            break;
                        default:
                            break;
                    }

                    // The LSS stored in each volume is the one inside the requested ID, so the
                    // result echoes the caller's LSS and its SSID rather than values read back
                    // from the device.
                    niVolumes.add(new NIVolumeImpl(tempVolID.getLSS(),
                            tempVolID, temp, volType, mySize));
                }
            } catch (SystemException sysEx) {
                // A SystemException for any one ID fails the whole list; volumes already resolved
                // are not returned.
                logger.throwable(sysEx);
                throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
            }

            logger.trace("end");
            return new NIConfigQueryResultImpl(niVolumes, QUERY_SUCCESS, NIResult.REASON_SUCCESS);
        }
        else {
            logger.error("Copy Services Utility not found");
            throw new NICopyServicesServerException(NIServerException.COMPLETED_NO);
        }
    }
}
