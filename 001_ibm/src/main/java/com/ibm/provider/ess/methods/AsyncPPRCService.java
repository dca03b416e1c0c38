package com.ibm.provider.ess.methods;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.common.ProviderContext;
import com.ibm.provider.ess.EssCLICmdHandler;
import com.ibm.provider.ess.EssProvider;
import com.ibm.provider.ess.EssProviderConstants;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrCG;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrFLCBackground;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrLss;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrOOSBitmap;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOSLss;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * AsyncPPRCService
 *
 * Extrinsic methods: <br>
 * QueryXDCIncrementStatus, QueryXDCOutOfSyncStatus, QueryXDCSessionsAndDevices,
 *   QueryAsyncPPRCStatus, ManageSession, ManageSessionVolume, syncQueryRelationship
 *   ManageAsyncPPRC, 
 */
public class  AsyncPPRCService implements EssProviderConstants{

    /**
     * Separator between the parts of an LSS string in getNILSSID, where it splits
     * "type.sequence:lss:ssid". It also joins the fields of each row that syncQueryRelationship
     * builds, so a change here changes both the accepted input and the produced output.
     */
    public static final String DELIMITATOR    = ":";
    /**
     * Splits one ManageAsyncPPRC control-path entry into its master and slave LSS strings at the
     * first occurrence, for example "A.B:10:FF-C.D:20:EE".
     */
    public static final String CP_DELIMITATOR = "-";
    public static final String COMMA          = ",";

 	/**
 	 * Opens or closes one session on one LSS. Input is checked in a fixed order: version, service
 	 * lookup, connection, session service, LSS string, session type and number, and finally the
 	 * operation code. The first failing check decides the returned code, so a bad LSS string
 	 * yields 5 even when the operation code is also invalid. Returns 0 on success, 0x8031 when the
 	 * session is already open, 0x9000 plus the service code for any other failed result, and
 	 * 0x8080 when the service returns null.
 	 */
 	public CIMValue ManageSession(ProviderContext pCtx, 
                                  UnsignedInt16 sessionNumber,
                                  String sessionType,
                                  String lss,
                                  UnsignedInt16 operation)
        throws CIMException {

        // Start time for the "Time for method manageSession" log lines; those lines are written
        // only on the paths after the service call, not on the early input-error returns.
        long INIT_time=System.currentTimeMillis();

        // Runs before any logging or connection attempt, so an unsupported configuration returns 1
        // without touching the NI services.
        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

        TransactionThread.log.debugEntry("Input Parameter sessionNumber sessionType lss ",sessionNumber,sessionType,lss);
	    TransactionThread.log.debugEntry("Input Parameter operation ",operation);


        // The services object is keyed by the configured API address. When none is registered for
        // that address the method stops with 0x8010.
        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
            if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
             }

             try{
             // The manage methods report a connection failure as 0x8012, while the query methods
             // report it as 0x8011. A thrown exception is treated the same as a false result here.
             if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                TransactionThread.log.debugError("Error Code 0x8012 -> Could not connect to Internal Services",new Integer(0x8012));
                return new CIMValue(new UnsignedInt32(0x8012), EssProviderConstants.DT_UINT32);
             }
             }catch(Exception e){
                 TransactionThread.log.debugError("Error Code 0x8012 -> Could not connect to Internal Services",new Integer(0x8012));
                 TransactionThread.log.exception(e);
                 return new CIMValue(new UnsignedInt32(0x8012), EssProviderConstants.DT_UINT32);
             }

         NISessionService sessSrv= null;
         try{
             // Either a null session service or an exception while fetching it gives 0x8013.
             sessSrv = niServices.getSessionService();
             if (sessSrv==null){
                TransactionThread.log.debugError("Error Code 0x8013 -> Could not retrieve Internal SessionService",new Integer(0x8013));
                return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
             }
         }catch(Exception e){
             TransactionThread.log.exception(e);
             TransactionThread.log.debugError("Error Code 0x8013 -> Could not retrieve Internal SessionService",new Integer(0x8013));
             return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
         }


         NILSSID nilssid=null;
         try{
             // getNILSSID throws CIMException for a malformed string instead of returning null, so
             // a bad LSS normally ends in the catch below with code 5.
             nilssid = getNILSSID(lss);
             if(nilssid==null){
                 TransactionThread.log.debugError("Error Code 0x8014 -> Could not create LLSID",new Integer(0x8014));
                 return new CIMValue(new UnsignedInt32(0x8014), EssProviderConstants.DT_UINT32);
             }
         }catch (Exception e){
             TransactionThread.log.exception(e);
             TransactionThread.log.debugError("Error Code 5 -> Invalid parameter LSS ",new Integer(5));
             return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
         }

         NISessionID sessID=null;
         try{
             // Everything after the first "x" is read as hexadecimal: "0x1F" gives "1F", which
             // parses to 31. When there is no "x", indexOf returns -1 and the whole string is
             // parsed, so "1F" also gives 31. Non-hex text raises NumberFormatException and
             // returns 5.
             String hex=sessionType.substring(sessionType.indexOf("x")+1);
             int stype=Integer.parseInt(hex,16);
             int snum=sessionNumber.intValue();
             // session number valid range 01..FF
             if(snum<1 || snum>255){
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
             }
             // The session ID is built from the parsed type followed by the range-checked number;
             // the same pattern is repeated in every session-based method of this class.
             sessID = new NISessionID(stype,snum);
             if(sessID==null){
                 TransactionThread.log.debugError("Error Code 0x8015 -> Could not create SessionID ",new Integer(0x8015));
                 return new CIMValue(new UnsignedInt32(0x8015), EssProviderConstants.DT_UINT32);
            }
        }catch(NumberFormatException n){
            TransactionThread.log.exception(n);
            TransactionThread.log.debugError("Error Code 5 -> Invalid session type",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }catch(Exception e){
                TransactionThread.log.exception(e);
                TransactionThread.log.debugError("Error Code 5 -> Invalid session number or type",new Integer(5));
                return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        // Operation 0 maps to the open option and 1 to the close option; any other value returns
        // 5. The service receives a single-element option array.
        int op=operation.intValue();
        NISession[] options= null;
        if(op==0){  // open
            options=new NISession[]{NISessionOpen.Option};
        }else if(op==1){  // close
            options=new NISession[]{NISessionClose.Option};
        }else{
             TransactionThread.log.debugError("Error Code 5 -> Invalid operation number ",new Integer(5));
             return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        NIResult niResult=null;


        try{
            // Logs the full call, with the LSS written as sequence.type:lss:ssid and the session
            // as number-type, so a failed call can be matched to its inputs.
            TransactionThread.log.debug("Calling ManageSession (" + nilssid.getESS().getSequence() + "." + nilssid.getESS().getType() + ":" + nilssid.getLSSNumber() + ":" + nilssid.getSSID() + "," + sessID.getSessionNumber() + "-" + sessID.getSessionType() + "," + options[0] + ")");
   			long TIME_1=System.currentTimeMillis();
            // Any exception from the service call, including one from the logging line above, is
            // caught below and reported as 0x8030 together with the input parameters.
            niResult= sessSrv.manageSession(nilssid,sessID,options);
			long TIME_2=System.currentTimeMillis();
            TransactionThread.log.getTime("Time for Internal Services call manageSession ", TIME_1,TIME_2);
            TransactionThread.log.debug("The result of ManageSession is " + ((niResult==null)?"null":niResult.toString() ));


        }catch(Exception e){
        	TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8030 -> Exception in executing ManageSession " + getManageSessionParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    operation),
                    new Integer(0x8030));
            return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
        }

        // A non-null result is either successful, giving 0, or carries a service code. A null
        // result falls through to the 0x8080 path at the end of the method.
        if(niResult!=null){
            if(! niResult.isSuccessful()){
                // code 201: the session is already open
                if (niResult.getCode()==NICopyResult.SESSION_ALREADY_OPEN) {
                    TransactionThread.log.debugError("Error Code 0x8031 -> Session already opened", new Integer(0x8031));
                    TransactionThread.log.debugExit("Failed to execute ManageSession - Session already opened " + getManageSessionParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    operation),
                    new Long(0x8031));
                    return new CIMValue(new UnsignedInt32(0x8031), EssProviderConstants.DT_UINT32);
                }
                // Remote failures are shifted into the 0x9000 range so callers can tell them apart
                // from the local 0x80xx codes: a service code of 0x25 becomes 0x9025, logged as
                // "9025". The already-open case above is checked first and is reported as 0x8031
                // instead.
                long lngcode= (0x9000L + niResult.getCode());
                String hex_lngcode=java.lang.Long.toHexString(lngcode);
                TransactionThread.log.debugError("Error Code " + hex_lngcode + " " + niResult.toString() + " -> Internal Services error in execute ManageSession",new Integer((int)lngcode));
                TransactionThread.log.debugExit("Failed to execute ManageSession " + getManageSessionParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    operation),
                             hex_lngcode);

				long FINAL_time=System.currentTimeMillis();
	            TransactionThread.log.getTime("Time for method manageSession", INIT_time,FINAL_time);

                // The same shifted value used in the log is returned as the CIM result, so the two
                // always match.
                return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
            }
			long FINAL_time=System.currentTimeMillis();
	        TransactionThread.log.getTime("Time for method manageSession", INIT_time,FINAL_time);
			TransactionThread.log.debugExit("Successfully executed ManageSession",null);
            // The success path writes nothing to pCtx.out; the return value is the method's only
            // output.
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
        }
        // Reached only when the service returned null without throwing.
        TransactionThread.log.debugError("Error Code 0x8080 -> Internal returned NULL in ManageSession", new Integer(0x8080));
        TransactionThread.log.debugExit("Failed to execute ManageSession " + getManageSessionParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    operation),
                    new Long(0x8080));

			long FINAL_time=System.currentTimeMillis();
	        TransactionThread.log.getTime("Time for method manageSession", INIT_time,FINAL_time);

        return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);
                                  }

 	/**
 	 * Adds volumes to, or removes them from, a session on one LSS. It uses the same version,
 	 * connection, LSS and session-ID checks as ManageSession, then parses the volume list and the
 	 * operation code before calling manageMemberSession. Return codes follow the same scheme, but
 	 * there is no special case for an already-open session: every unsuccessful result becomes
 	 * 0x9000 plus its code.
 	 */
 	public CIMValue ManageSessionVolume(ProviderContext pCtx,
                                        UnsignedInt16 sessionNumber,
                                        String sessionType,
                                        String lss,
                                        Vector volume,
                                        UnsignedInt16 operation)
        throws CIMException {

    long INIT_time=System.currentTimeMillis();

        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

		TransactionThread.log.debugEntry("Input Parameter sessionNumber sessionType lss ",sessionNumber,sessionType,lss);
        TransactionThread.log.debugEntry("Input Parameter volume operation ",volume,operation);

        // Service lookup and connection checks match ManageSession, including 0x8012 for a failed
        // connection.
        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
            if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
             }
             try{
             if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                TransactionThread.log.debugError("Error Code 0x8012 -> Could not connect to Internal Services",new Integer(0x8012));
                return new CIMValue(new UnsignedInt32(0x8012), EssProviderConstants.DT_UINT32);
             }
             }catch(Exception e){
                 TransactionThread.log.debugError("Error Code 0x8012 -> Could not connect to Internal Services",new Integer(0x8012));
                 TransactionThread.log.exception(e);
                 return new CIMValue(new UnsignedInt32(0x8012), EssProviderConstants.DT_UINT32);
             }

        NISessionService sessSrv= null;
        try{
            // Unlike ManageSession, an exception here returns 0x8013 without logging the exception
            // itself.
            sessSrv =niServices.getSessionService();
            if (sessSrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not retrieve Internal Services SessionService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }

        }catch(Exception e){
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not retrieve Internal Services SessionService",new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);

        }

        NILSSID nilssid=null;
        try{
            // The LSS string is parsed as "type.sequence:lss:ssid" through getNILSSID; a parse
            // failure gives 5.
            nilssid = getNILSSID(lss);
            if(nilssid==null){
                TransactionThread.log.debugError("Error Code 0x8014 -> Could not create LLSID",new Integer(0x8014));
                return new CIMValue(new UnsignedInt32(0x8014), EssProviderConstants.DT_UINT32);
            }
        }catch (Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 5 -> Invalid parameter LSS ",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }


        NISessionID sessID=null;
        try{
             // The session type is read as hexadecimal after the first "x", exactly as in
             // ManageSession.
             String hex=sessionType.substring(sessionType.indexOf("x")+1);
             int stype=Integer.parseInt(hex,16);
             int snum=sessionNumber.intValue();
             // session number valid range 01..FF
             if(snum<1 || snum>255){
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
             }
             sessID = new NISessionID(stype,snum);
             if(sessID==null){
                 TransactionThread.log.debugError("Error Code 0x8015 -> Could not create SessionID ",new Integer(0x8015));
                 return new CIMValue(new UnsignedInt32(0x8015), EssProviderConstants.DT_UINT32);
             }
        }catch(NumberFormatException n){
             TransactionThread.log.exception(n);
             TransactionThread.log.debugError("Error Code 5 -> Invalid session type",new Integer(5));
             return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
         }catch(Exception e){
                 TransactionThread.log.exception(e);
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number or type",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
         }

          // Each volume entry must be a String holding a hexadecimal number: ["0A","1F"] gives
          // {10, 31}. A non-String element or non-hex text ends in the catch below with code 5. An
          // empty Vector produces an empty array, which is passed on to the service unchanged.
          int[] volNum=new int[volume.size()];
          try{
            for(int i=0;i<volume.size();i++){
                 String vol=(String)volume.elementAt(i);
                 volNum[i]=Integer.parseInt(vol,16);
            }
          }catch(Exception e){
              TransactionThread.log.exception(e);
              TransactionThread.log.debugError("Error Code 5 -> Error in parsing volume parameter " + e.getMessage(),new Integer(5));
              return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
          }

          // Operation 0 adds members and 1 removes them; any other value returns 5 after all other
          // input has already been parsed.
          NISession [] options = new NISession[1];
          int op=operation.intValue();
          if(op==0){
              options[0]=NISessionMemberAdd.Option;
          }else if(op==1){
              options[0]=NISessionMemberRemove.Option;
          }else{
             TransactionThread.log.debugError("Error Code 5 -> Invalid operation number ",new Integer(5));
             return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
          }

          NIResult niResult= null;

          try{
               // The volume array and option array appear in this log line through their default
               // toString, not element by element.
               TransactionThread.log.debug("Calling Internal Services manageMemberSession(" +
                        nilssid.getESS() + ":" +
                        nilssid.getLSSNumber() + ":" +
                        nilssid.getSSID() + "," + "[" +
                        sessID.getSessionNumber() + "-" +
                        sessID.getSessionType() + "]" + "," +
                        volNum +","+
                        options +")");
	     		long TIME_1=System.currentTimeMillis();
               // The parsed LSS, session ID, volume numbers and single option go to the service in
               // one call; an exception becomes 0x8030 with the original parameters logged.
               niResult= sessSrv.manageMemberSession(nilssid,sessID,volNum,options);

	     		long TIME_2=System.currentTimeMillis();
                TransactionThread.log.getTime("Time for NI call manageMemberSession", TIME_1, TIME_2);

               TransactionThread.log.debug("The result of manageMemberSession is " + ((niResult==null)?"null":niResult.toString() ));
          }catch(Exception e){
              TransactionThread.log.exception(e);
              TransactionThread.log.debugError("Error Code 0x8030 -> Exception in executing ManageSessionVolume " + getManageSessionVolumeParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    volume,
                                                                                                    operation),
                            new Integer(0x8030));
              return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
          }

          // Result handling follows ManageSession: 0 on success, 0x9000 plus the code on failure,
          // and 0x8080 when the result is null.
          if(niResult!=null){
              if(! niResult.isSuccessful()){

                     long lngcode= (0x9000L + niResult.getCode());
                     String hex_lngcode = java.lang.Long.toHexString(lngcode);
                     TransactionThread.log.debugError("Error Code " + hex_lngcode + " -> Internal Services error in execute ManageSessionVolume",new Integer((int)lngcode));
                     TransactionThread.log.debugExit("Failed to execute ManageSessionVolume " + getManageSessionVolumeParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    volume,
                                                                                                    operation),
                            hex_lngcode);
					long FINAL_time=System.currentTimeMillis();
	                TransactionThread.log.getTime("Total time of method ManageSessionVolume", INIT_time,FINAL_time);

                     return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
              }

    	// Success logs the total elapsed time since INIT_time and returns 0 without adding an
    	// output property.
    	TransactionThread.log.getTime("Total elapsed time of method ManageSessionVolume", INIT_time,System.currentTimeMillis());
		TransactionThread.log.debugExit("Successfully executed ManageSessionVolume",null);			
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);

          }

        // A null result from manageMemberSession without an exception ends here with 0x8080.
        TransactionThread.log.debugError("Error Code " + java.lang.Long.toHexString(0x8080) + " ->  Internal returned NULL in ManageSessionVolume", new Integer(0x8080));
        TransactionThread.log.debugExit("Failed to execute ManageSessionVolume " + getManageSessionVolumeParameters(sessionNumber,
                                                                                                    sessionType,
                                                                                                    lss,
                                                                                                    volume,
                                                                                                    operation),
                    new Long(0x8080));

				long FINAL_time=System.currentTimeMillis();				
    			TransactionThread.log.getTime("Total time of method ManageSessionVolume", INIT_time,FINAL_time);

        return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);

                                      }


 	/**
 	 * Starts, pauses, resumes or terminates asynchronous PPRC for one session, with masterLss as
 	 * the master and each controlPath entry as a master-slave LSS pair. The three timing values
 	 * are passed on only by the start operation. Input is parsed in this order: session ID, master
 	 * LSS, control paths, then operation. The operation is dispatched to one of four service
 	 * calls, and the result is mapped to the usual 0, 0x9000-plus-code or 0x8080 return.
 	 */
 	public CIMValue ManageAsyncPPRC(ProviderContext pCtx,
                                    UnsignedInt16 sessionNumber,
                                    String sessionType,
                                    String masterLss,
                                    Vector controlPath,
                                    UnsignedInt16 operation,
                                    UnsignedInt16 consistencyGroupInterval,
                                    UnsignedInt16 maxXDCCoordinationTime,
                                    UnsignedInt16 maxConsistencyGroupDrain)
        throws CIMException {
        long INIT_time=System.currentTimeMillis();

        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

        // masterLssList collects only the master side of each control path, for the log lines.
        String masterLssList="";


        // Same lookup and connection checks as the other manage methods; a failed connection
        // returns 0x8012.
        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
        if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
        }

        try{
             if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                TransactionThread.log.debugError("Error Code 0x8012 -> Could not connect to Internal Services",new Integer(0x8012));
                return new CIMValue(new UnsignedInt32(0x8012), EssProviderConstants.DT_UINT32);
             }
        }catch(Exception e){
                 TransactionThread.log.debugError("Error Code 0x8012 -> Could not connect to Internal Services",new Integer(0x8012));
                 TransactionThread.log.exception(e);
                 return new CIMValue(new UnsignedInt32(0x8012), EssProviderConstants.DT_UINT32);
        }

        NIAsyncPPRCService asyncPPRCSrv=null;
        try{
            // This method and the status queries use the async PPRC service instead of the session
            // service; a null result or an exception gives 0x8013.
            asyncPPRCSrv =niServices.getAsyncPPRCService();
            if (asyncPPRCSrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService "+e.getMessage(),new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
        }

        NISessionID sessID=null;
        String sid="";
        try{
             String hex=sessionType.substring(sessionType.indexOf("x")+1);
             int stype=Integer.parseInt(hex,16);
             int snum=sessionNumber.intValue();
             // session number valid range 01..FF
             if(snum<1 || snum>255){
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
             }
             sessID = new NISessionID(stype,snum);
             if(sessID==null){
                 TransactionThread.log.debugError("Error Code 0x8015 -> Could not create SessionID ",new Integer(0x8015));
                 return new CIMValue(new UnsignedInt32(0x8015), EssProviderConstants.DT_UINT32);
            }
            // sid is used only in the log lines, in the form number-type with both parts in
            // decimal, for example session 5 of type 0x1F logs as "5-31".
            sid=sessID.getSessionNumber()+"-"+sessID.getSessionType();
        }catch(NumberFormatException n){
            TransactionThread.log.exception(n);
            TransactionThread.log.debugError("Error Code 5 -> Invalid session type",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 5 -> Invalid session number or type",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        NILSSID masterSSID=null;
        try{
            // A master LSS string that does not parse throws and returns 5; the 0x8016 branch
            // covers only a null result.
            masterSSID = getNILSSID(masterLss);
            if(masterSSID==null){
                TransactionThread.log.debugError("Error Code 0x8016 -> Could not create LSSID for MasterLSS ",new Integer(0x8016));
                return new CIMValue(new UnsignedInt32(0x8016), EssProviderConstants.DT_UINT32);
            }
        }catch (Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 5 -> Invalid MasterLSS parameter",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }


        // control path parsing
        NIResourceIDPair[] cp=new NIResourceIDPair[controlPath.size()];
        // Each entry is parsed independently and placed at the same index in cp, so the pair order
        // matches the order of the input Vector. An empty Vector gives an empty array. A
        // non-String element is caught below and returns 5.
        try{
            for(int i=0;i<controlPath.size();i++){
                int dlmIndex=-1;
                String currentcp=(String)controlPath.elementAt(i);
                // The split happens at the first "-" in the entry. An entry without one returns 5
                // at once, before any later entries are looked at.
                if ((dlmIndex=currentcp.indexOf(CP_DELIMITATOR))==-1){
                    TransactionThread.log.debugError("Error Code 5 -> Invalid input parameter ControlPath"+" (could not parse-delimitator "+"\""+CP_DELIMITATOR+"\"" + " not found)",new Integer(5));
                    return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
                }
                // Both halves are trimmed, so "A.B:10:FF - C.D:20:EE" gives master "A.B:10:FF" and
                // slave "C.D:20:EE", and each half is then parsed as a full LSS string.
                String master = currentcp.substring(0,dlmIndex).trim();
                String slave = currentcp.substring(dlmIndex+1).trim();
                NILSSID masterLssid = getNILSSID(master);
                if(masterLssid==null){
                    TransactionThread.log.debugError("Error Code 0x8017 -> Could not retrieve LSSID for Master",new Integer(0x8017));
                    return new CIMValue(new UnsignedInt32(0x8017), EssProviderConstants.DT_UINT32);
                }
                NILSSID slaveLssid = getNILSSID(slave);
                if(slaveLssid==null){
                    TransactionThread.log.debugError("Error Code 0x8017 -> Could not retrieve LSSID for Slave",new Integer(0x8017));
                    return new CIMValue(new UnsignedInt32(0x8017), EssProviderConstants.DT_UINT32);
                }
                // The pair keeps the master first and the slave second; only the master side is
                // added to masterLssList.
                cp[i]=new NIResourceIDPair(masterLssid,slaveLssid);
                masterLssList+=" " + masterLssid.getESS() + ":" +masterLssid.getLSSNumber() + ":" +masterLssid.getSSID() + ";" ;

            }
        }catch(Exception e) {
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 5 -> Invalid input parameter ControlPath",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        // This is the only method in the class that checks the operation for null. The value is
        // range-checked later, in the dispatch below.
        if(operation==null){
           TransactionThread.log.debugError("Error Code 5 -> Invalid operation number",new Integer(5));
           return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        // All four operations pass the same single-element role array holding the master option.
        NIAsyncPPRC[] role= new NIAsyncPPRC[1];
        role[0]=NIAsyncPPRCMaster.Option;

        NIResult niResult= null;
        int op=operation.intValue();
        // TIME_1 is taken once before the dispatch, so each per-call log line measures from this
        // point.
        long TIME_1=System.currentTimeMillis();

        // Operation 0 is the only branch that uses consistencyGroupInterval,
        // maxXDCCoordinationTime and maxConsistencyGroupDrain.
        if (op==0){             // startAsyncPPRC
            try{
                        TransactionThread.log.debugMessage("Calling NI method startAsyncPPRC..." ,null);
                        TransactionThread.log.debug("Calling NI method startAsyncPPRC ( " +
                                  sid+","+
                                  consistencyGroupInterval+","+
                                  maxXDCCoordinationTime+","+
                                  maxConsistencyGroupDrain+","+
                                  masterSSID.getESS() +
                                  ":" +  masterSSID.getLSSNumber() + ":"  +  masterSSID.getSSID() +","+ masterLssList.toString()+","+role.toString()+")");


                        // The timing values are unwrapped inside the try block, so a null timing
                        // argument causes an exception that is caught below and returns 0x8030.
                        niResult= asyncPPRCSrv.startAsyncPPRC(sessID,
                                                              consistencyGroupInterval.intValue(),
                                                              maxXDCCoordinationTime.intValue(),
                                                              maxConsistencyGroupDrain.intValue(),
                                                              masterSSID,
                                                              cp,
                                                              role
                                                              );
                        TransactionThread.log.getTime("NI call startAsyncPPRC -",TIME_1,System.currentTimeMillis());
                        TransactionThread.log.debug("The result of startAsyncPPRC is " + ((niResult==null)?"null":niResult.toString() ));

              }catch(Exception e){
                    TransactionThread.log.exception(e);
                    TransactionThread.log.debugError("Error Code 0x8030 -> Exception in executing ManageAsyncPPRC - failed for startAsyncPPRC "+e.getMessage(),
                                   new Integer(0x8030));
                    return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
              }
        }else if(op==1){
                try{

                        TransactionThread.log.debugMessage("Calling NI method pauseAsyncPPRC..." ,null );
                        TransactionThread.log.debug("Calling NI method pauseAsyncPPRC(" +
                                  sid+","+
                                  masterSSID.getESS() +
                                  ":" +  masterSSID.getLSSNumber() + ":"  +  masterSSID.getSSID() + "," + masterLssList.toString()+","+role.toString()+")");

                        // Operation 1 pauses using the session ID, master LSS, control paths and
                        // role; the timing arguments are ignored.
                        niResult= asyncPPRCSrv.pauseAsyncPPRC(sessID,
                                                                masterSSID,
                                                                cp,
                                                                role);

                        TransactionThread.log.getTime("NI call pauseAsyncPPRC -",TIME_1,System.currentTimeMillis());
                        TransactionThread.log.debug("The result of pauseAsyncPPRC is " + ((niResult==null)?"null":niResult.toString() ));
                  }catch(Exception e){
                    TransactionThread.log.exception(e);
                    TransactionThread.log.debugError("Error Code 0x8030 -> Exception in executing ManageAsyncPPRC - failed for pauseAsyncPPRC "+e.getMessage(),
                                   new Integer(0x8030));
                    return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
                  }
        }else if (op==2){
                 try{

                        TransactionThread.log.debugMessage("Calling NI method resumeAsyncPPRC..." ,null );
                        TransactionThread.log.debug("Calling NI method resumeAsyncPPRC(" +
                                  sid+","+
                                  masterSSID.getESS() +
                                  ":" +  masterSSID.getLSSNumber() + ":"  +  masterSSID.getSSID() + "," + masterLssList.toString() +","+role.toString()+")");

                        // Operation 2 resumes with the same arguments as pause.
                        niResult= asyncPPRCSrv.resumeAsyncPPRC(sessID,
                                                                    masterSSID,
                                                                    cp,
                                                                    role);

                        TransactionThread.log.getTime("NI call resumeAsyncPPRC -",TIME_1,System.currentTimeMillis());
                        TransactionThread.log.debug("The result of resumeAsyncPPRC is " + ((niResult==null)?"null":niResult.toString() ));
                    }catch(Exception e){
                        TransactionThread.log.exception(e);
                        TransactionThread.log.debugError("Error Code 0x8030 -> Exception in executing ManageAsyncPPRC - failed for resumeAsyncPPRC "+e.getMessage(),
                                new Integer(0x8030));
                        return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
                  }
        }else if(op==3){
                 try{

                        TransactionThread.log.debugMessage("Calling NI method terminateAsyncPPRC..." ,null);
                        TransactionThread.log.debug("Calling NI method terminateAsyncPPRC(" +
                                  sid+","+
                                  masterSSID.getESS() +
                                  ":" +  masterSSID.getLSSNumber() + ":"  +  masterSSID.getSSID() + "," + masterLssList.toString()+","+role.toString()+")");

                        // Operation 3 calls the forced variant of terminate, although the log
                        // lines call it terminateAsyncPPRC.
                        niResult= asyncPPRCSrv.forceTerminateAsyncPPRC(sessID,
                                                                                masterSSID,
                                                                                cp,
                                                                                role);

                        TransactionThread.log.getTime("NI call terminateAsyncPPRC -",TIME_1,System.currentTimeMillis());
                        TransactionThread.log.debug("The result of terminateAsyncPPRC is " + ((niResult==null)?"null":niResult.toString() ));
                  }catch(Exception e){
                    TransactionThread.log.exception(e);
                    TransactionThread.log.debugError("Error Code 0x8030 -> Exception in executing ManageAsyncPPRC - failed for terminateAsyncPPRC "+e.getMessage(),
                                   new Integer(0x8030));
                    return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
                  }
        }else{
            // Values above 3 reach this branch only after session, LSS and control-path parsing
            // have all succeeded, so bad input in those parameters is reported first.
            TransactionThread.log.debugError("Error Code 5 -> Invalid operation number",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        // When the result is not null, success returns 0 after logging the total time since
        // INIT_time.
        if(niResult!=null){
              if(! niResult.isSuccessful()){
                    // Failure codes are shifted as in the other methods, for example 0x2 becomes
                    // 0x9002. This path logs the error but not the input parameters.
                    long lngcode= (0x9000L + niResult.getCode());
                    String hex_lngcode = java.lang.Long.toHexString(lngcode);
					TransactionThread.log.debugError("Error Code " + hex_lngcode + " -> Internal Services error in "+"ManageAsyncPPRC ",
                      new Integer((int)lngcode));

                  return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
              }

              TransactionThread.log.debugExit("Successfully executed ManageAsyncPPRC",null);
	  		  TransactionThread.log.getTime("Total time for ManageAsyncPPRC", INIT_time, System.currentTimeMillis());
              return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);

        }

        // Only the null-result path logs the full parameter list through
        // getManageAsyncPPRCParameters.
        TransactionThread.log.debugError("Error Code " + Long.toHexString(0x8080) + " ->  Internal returned NULL in ManageAsyncPPRC", new Integer(0x8080));
        TransactionThread.log.debugExit("Failed to execute ManageAsyncPPRC "+getManageAsyncPPRCParameters(sessionNumber,
                                                                                        sessionType,
                                                                                        masterLss,
                                                                                        controlPath,
                                                                                        operation,
                                                                                        consistencyGroupInterval,
                                                                                        maxXDCCoordinationTime,
                                                                                        maxConsistencyGroupDrain),
                          new Long(0x8080));
			    TransactionThread.log.getTime("Total time for ManageAsyncPPRC", INIT_time, System.currentTimeMillis());
        return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);

                                        }


 	/**
 	 * Queries XDC increment status for one session within an LSS scope and returns the raw integer
 	 * data as the "Result" output property. The option Vector controls both the first entry of the
 	 * option array and the entries after it: zeros are removed and switch the first entry from the
 	 * LSS option to the box option, and the values 1 to 3 add further options. A scope that parses
 	 * only as an ESS is accepted during parsing but returns 0x8030 before the service is called.
 	 */
 	public CIMValue QueryXDCIncrementStatus(ProviderContext pCtx,
                                            UnsignedInt16 sessionNumber,
                                            String sessionType,
                                            String scope,
                                            Vector option)
        throws CIMException {


        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

        TransactionThread.log.debugEntry("Input Parameter SessionNumber SessionType Scope",sessionNumber ,sessionType, scope);

        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);

        // The query methods report connection problems as 0x8011, unlike 0x8012 in the manage
        // methods.
        if (niServices==null){
             TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
             return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
        }
        try{
             if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                TransactionThread.log.debugError("Error Code 8011 -> Could not connect to Internal Services",new Integer(0x8011));
                return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
             }
        }catch(Exception e){
                 TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                 TransactionThread.log.exception(e);
                 return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
        }


        NIAsyncPPRCService asyncPPRCSrv=null;

        try{
            asyncPPRCSrv =niServices.getAsyncPPRCService();
            if (asyncPPRCSrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService "+e.getMessage(),new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
        }

        NISessionID sessID=null;
        try{
             String hex=sessionType.substring(sessionType.indexOf("x")+1);
             int stype=Integer.parseInt(hex,16);
             int snum=sessionNumber.intValue();
             // session number valid range 01..FF
             if(snum<1 || snum>255){
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
             }
             sessID = new NISessionID(stype,snum);
             if(sessID==null){
                 TransactionThread.log.debugError("Error Code 0x8015 -> Could not create SessionID ",new Integer(0x8015));
                 return new CIMValue(new UnsignedInt32(0x8015), EssProviderConstants.DT_UINT32);
            }
        }catch(NumberFormatException n){
            TransactionThread.log.exception(n);
            TransactionThread.log.debugError("Error Code 5 -> Invalid session type",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }catch(Exception e){
                TransactionThread.log.exception(e);
                TransactionThread.log.debugError("Error Code 5 -> Invalid session number or type",new Integer(5));
                return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }


        // Both fields start as null so that at most one of them is set after the fallback parsing
        // below.
        NILSSID nilssid=null;
        NIESSID nieesid=null;

        // A scope is tried first as a full LSS string. If that throws, it is tried as a bare
        // "type.sequence" ESS string, and only when both fail is 0x8016 returned. For example
        // "A.B" fails as an LSS because it has no LSS number, then parses as an ESS and sets
        // nieesid.
        try{
            nilssid = getNILSSID(scope);
        }catch (Exception e1){
          try{
             nieesid = getNIESSID(scope);
          }catch (Exception e2){
             TransactionThread.log.debugError("Error Code 0x8016 -> Could not create ESSID/LSSID for Scope " +
                             "exception: " + e2.getMessage(),new Integer(0x8016));
             return new CIMValue(new UnsignedInt32(0x8016), EssProviderConstants.DT_UINT32);
        }
        }


		// defaultOption stays true unless at least one 0 entry is present in a non-empty option
		// list.
		boolean defaultOption=true;
        if (option!=null && option.size()>0){
               // Every 0 entry is removed from the passed Vector itself, so it no longer holds any
               // zeros after this call. The removal depends on UnsignedInt16 equality with a
               // freshly built value.
               while (option.contains(new UnsignedInt16(0))) {
                     option.remove(new UnsignedInt16(0));
                     defaultOption=false;
               }
        }


        // After the zeros are removed, the array needs one leading slot plus one slot per
        // remaining option. [0,1,3] becomes [1,3] and a size of 3, while [0] becomes empty and a
        // size of 1.
        int resultsize=1;
        if (option!=null && option.size()!=0){
                resultsize=option.size()+1;
        }

        NIXDCQueryIncr[] optionSet = new NIXDCQueryIncr[ resultsize ];

		// Slot 0 holds the LSS option by default and the box option when a 0 was given, so [0,1,3]
		// yields {box, CG, OOS bitmap}.
		if (defaultOption) {
			optionSet[0]=NIXDCQueryIncrLss.Option;
        } else {
        	optionSet[0]=NIXDCQueryIncrBox.Option;
        } 

         
	        // Each remaining value fills the slot after the leading one at the same position: 1
	        // gives CG, 2 gives FLC background and 3 gives OOS bitmap. Any other value returns
	        // 0x8024 immediately, before validation.
	        if(option!=null && option.size()>0){
            for(int i=0;i<option.size();i++){
                int opt=((UnsignedInt16)option.elementAt(i)).intValue();
                TransactionThread.log.debugMessage("***** option = " + opt ,null);

                switch(opt){
                    case 1: optionSet[1+i]=NIXDCQueryIncrCG.Option;
                            break;
                    case 2: optionSet[1+i]=NIXDCQueryIncrFLCBackground.Option;
                            break;
                    case 3: optionSet[1+i]=NIXDCQueryIncrOOSBitmap.Option;
                            break;
                    default: TransactionThread.log.debugError("Error Code 0x8024 -> Invalid option " + opt,new Integer(0x8024));
                             return new CIMValue(new UnsignedInt32(0x8024), EssProviderConstants.DT_UINT32);
               }

            }
        }
        // The service library decides which combinations are allowed; a rejected set returns
        // 0x8025 before anything is sent.
        if(! NIXDCQueryIncr.validate(optionSet)){
            TransactionThread.log.debugError("Error Code 0x8025 -> Invalid combinaton of options",new Integer(0x8025));
               return new CIMValue(new UnsignedInt32(0x8025), EssProviderConstants.DT_UINT32);
        }

        NIXDCIncrementStatus queryStatus= null;

        // These debug lines show the session type in hex and every option, so the exact request
        // can be rebuilt from the log.
        TransactionThread.log.debugMessage("***Session Number=" + sessID.getSessionNumber() + " Type=" +
                            Integer.toHexString(sessID.getSessionType()),null);

        if (nilssid!=null){
            TransactionThread.log.debugMessage("***NILSS Number=" +
                            nilssid.getLSSNumber() + " SSID=" +
                            nilssid.getSSID() + " ESS=\n" +
                            nilssid.getESS().toString()
                            ,null);
        }else{
            TransactionThread.log.debugMessage("***NIESS=" + nieesid.toString(),null);
        }

        TransactionThread.log.debugMessage("***Options size="+optionSet.length,null);
        for(int i=0; i<optionSet.length;i++){
                TransactionThread.log.debugMessage("***Options["+i+"="+optionSet[i].toString(),null);
        }


        try{
            TransactionThread.log.debugMessage("Calling NI method queryXDCIncrementStatus..." ,null);        long TIME_1=System.currentTimeMillis();
		
            // When the scope parsed only as an ESS, nilssid is null and the method returns 0x8030
            // here, without calling the service.
            if(nilssid==null){
                TransactionThread.log.debugError("Invalid parameter: ",scope);
                return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
            }

            // The service receives the session ID, the LSS scope and the option array built above;
            // any exception returns 0x8030.
            queryStatus=asyncPPRCSrv.queryXDCIncrementStatus(sessID,nilssid,optionSet);
            TransactionThread.log.getTime("QueryXDCIncrementStatus: call queryXDCIncrementStatus duration - ", TIME_1, System.currentTimeMillis());
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Exception in executing queryXDCIncrementStatus "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8030));
            return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
        }

        // A null status falls through to 0x8080. A failed status returns 0x9000 plus its code and
        // adds no output property.
        if(queryStatus!=null){
            if (! queryStatus.isSuccessful()){
                  long lngcode= (0x9000L + queryStatus.getCode());
                  String hex_lngcode = java.lang.Long.toHexString(lngcode);
                  TransactionThread.log.debugError("Error Code " + hex_lngcode + " -> Internal Services error in QueryXDCIncrementStatus ",
                      new Integer((int)lngcode));
                  return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
            }
            // The raw data is passed through unchanged as the output value.
            int[] rawData = queryStatus.getRawData();
	        String out = "Result is:";

            // Builds a log line with every element in hex, separated by commas and ending in ".":
            // {1, 42} gives "Result is:1,2a.". The last element is appended after the loop, so at
            // least one element is expected here.
            for (short i=0;i<rawData.length-1;i++){
                out+=Integer.toHexString(rawData[i])+",";
            }
            out +=Integer.toHexString(rawData[rawData.length-1])+'.';

            TransactionThread.log.debugMessage(out,null);

            // The raw array is wrapped in a CIMValue of CIMDataType 26 and added to pCtx.out under
            // the name "Result"; the return value carries only the status.
            CIMProperty property=new CIMProperty("Result",new CIMValue(rawData, new CIMDataType(26)));
            pCtx.out.addElement(property);
            // Logs the element count by reading the array back out of the property just built.
            TransactionThread.log.debugExit("Output Parameter Sizes"+((int[])property.getValue().getValue()).length,null);

            TransactionThread.log.debugExit("Successfully executed QueryXDCIncrementStatus", null);
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
        }
        // A null status from the service ends with 0x8080 and a log of the session and scope
        // parameters.
        TransactionThread.log.debugError("Error Code 0x8080 -> Internal returned NULL in QueryXDCIncrementStatus()", new Integer(0x8080));
        TransactionThread.log.debugExit("Failed to execute QueryXDCIncrementStatus "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8080));

  		return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);
                                                }



 	/**
 	 * Queries XDC out-of-sync status for one session within an LSS scope and returns the raw data
 	 * in the "Result" output property. It has the same structure as QueryXDCIncrementStatus,
 	 * except that only zeros are accepted in the option list. A 0 switches the single option from
 	 * the LSS option to the box option.
 	 */
 	public CIMValue QueryXDCOutOfSyncStatus(ProviderContext pCtx ,
                                            UnsignedInt16 sessionNumber,
                                            String sessionType,
                                            String scope,
                                            Vector option)
        throws CIMException {
        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

        TransactionThread.log.debugEntry("Input Parameter SessionNumber SessionType Scope ",sessionNumber ,sessionType, scope);

        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
        if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
        }
        try{
             if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
             }
        }catch(Exception e){
                 TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                 TransactionThread.log.exception(e);
                 return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
        }

        NIAsyncPPRCService asyncPPRCSrv=null;
        try{
            asyncPPRCSrv =niServices.getAsyncPPRCService();
            if (asyncPPRCSrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService "+e.getMessage(),new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
        }

        NISessionID sessID=null;
        try{
             String hex=sessionType.substring(sessionType.indexOf("x")+1);
             int stype=Integer.parseInt(hex,16);
             int snum=sessionNumber.intValue();
             // session number valid range 01..FF
             if(snum<1 || snum>255){
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
             }
             sessID = new NISessionID(stype,snum);
             if(sessID==null){
                 TransactionThread.log.debugError("Error Code 0x8015 -> Could not create SessionID ",new Integer(0x8015));
                 return new CIMValue(new UnsignedInt32(0x8015), EssProviderConstants.DT_UINT32);
            }
        }catch(NumberFormatException n){
            TransactionThread.log.exception(n);
            TransactionThread.log.debugError("Error Code 5 -> Invalid session type",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }catch(Exception e){
                TransactionThread.log.exception(e);
                TransactionThread.log.debugError("Error Code 5 -> Invalid session number or type",new Integer(5));
                return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }


        NILSSID nilssid=null;
        NIESSID nieesid=null;

        try{
            nilssid = getNILSSID(scope);
        }catch (Exception e1){
          try{
             nieesid = getNIESSID(scope);
          }catch (Exception e2){
             TransactionThread.log.debugError("Error Code 0x8016 -> Could not create ESSID/LSSID for Scope " +
                             "exception: " + e2.getMessage(),new Integer(0x8016));
             return new CIMValue(new UnsignedInt32(0x8016), EssProviderConstants.DT_UINT32);
        }
        }


		// Zeros are removed from the passed Vector in the same way as in QueryXDCIncrementStatus.
		boolean defaultOption=true;
        if (option!=null && option.size()>0){
               while (option.contains(new UnsignedInt16(0))) {
                     option.remove(new UnsignedInt16(0));
                     defaultOption=false;
               }
        }

        NIXDCQueryOOS[] optionSet=null;

        int resultsize=1;
        if (option!=null && option.size()!=0){
                resultsize=option.size()+1;
        }

        // Slot 0 gets the LSS option unless a 0 was given, in which case it gets the box option;
        // any other slot is filled only if extra options remain, and the switch below rejects
        // those.
        optionSet= new NIXDCQueryOOS[resultsize];
		if (defaultOption) 
	   	   optionSet[0]=NIXDCQueryOOSLss.Option;
         else
        	optionSet[0]=NIXDCQueryOOSBox.Option;
                

        // no additional options are supported for this query
        if(option!=null && option.size()>0){
            for(int i=0;i<option.size();i++){
                int opt=((UnsignedInt16)option.elementAt(i)).intValue();
                TransactionThread.log.debugMessage("***** option = " + opt ,null);

                // Any value left after the zeros are removed returns 0x8024, so [0] is accepted
                // and gives {box}, while [0,2] fails because 2 remains.
                switch(opt){
                    default:    TransactionThread.log.debugError("Error Code 0x8024 -> Invalid option " +opt,new Integer(0x8024));
                                return new CIMValue(new UnsignedInt32(0x8024), EssProviderConstants.DT_UINT32);
                }
            }
        }

        // Validation by the service library runs even for the single-entry array; a rejected array
        // returns 0x8025.
        if(! NIXDCQueryOOS.validate(optionSet)){
            TransactionThread.log.debugError("Error Code 0x8025 -> Invalid combinaton of options",new Integer(0x8025));
            return new CIMValue(new UnsignedInt32(0x8025), EssProviderConstants.DT_UINT32);
        }

        NIXDCOutOfSyncStatus queryStatus= null;

        TransactionThread.log.debugMessage("***Session Number=" + sessID.getSessionNumber() + " Type=" +
                            Integer.toHexString(sessID.getSessionType()),null);

        if (nilssid!=null){
            TransactionThread.log.debugMessage("***NILSS Number=" +
                            nilssid.getLSSNumber() + " SSID=" +
                            nilssid.getSSID() + " ESS=\n" +
                            nilssid.getESS().toString()
                            ,null);
        }else{
            TransactionThread.log.debugMessage("***NIESS=" + nieesid.toString(),null);
        }

        TransactionThread.log.debugMessage("***Options size="+optionSet.length,null);

        for(int i=0; i<optionSet.length;i++){
                TransactionThread.log.debugMessage("***Options["+i+"="+optionSet[i].toString(),null);
        }

        try{
            TransactionThread.log.debugMessage("Calling Internal Services method queryXDCOutOfSync...",null);
            long TIME_1=System.currentTimeMillis();

            // As in the increment query, an ESS-only scope returns 0x8030 at this point without
            // calling the service.
            if(nilssid==null){
                TransactionThread.log.debugError("Invalid parameter: ",scope);
                return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
            }

            // The out-of-sync query takes the session ID, LSS and option array; exceptions are
            // logged with the input parameters and return 0x8030.
            queryStatus=asyncPPRCSrv.queryXDCOutOfSync(sessID,nilssid,optionSet);
            TransactionThread.log.getTime("QueryXDCOutOfSyncStatus: call queryXDCOutOfSync duration - " , TIME_1,System.currentTimeMillis());
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Exception in executing queryXDCOutOfSync "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8030));
            return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
        }

        if(queryStatus!=null){
            if (! queryStatus.isSuccessful()){
                long lngcode= (0x9000L + queryStatus.getCode());
                String hex_lngcode= java.lang.Long.toHexString(lngcode);
                TransactionThread.log.debugError("Error Code " + hex_lngcode + " -> Internal Services error in QueryXDCOutOfSyncStatus ",
                        new Integer((int)lngcode));
                return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
            }

            // Success handling matches the increment query: a hex log of the data, then a "Result"
            // property of CIMDataType 26 added to pCtx.out, then a return of 0.
            int[] rawData = queryStatus.getRawData();
            
			String out = "Result is:";
			for (short i=0;i<rawData.length-1;i++){
                out+=Integer.toHexString(rawData[i])+",";
            }
            out +=Integer.toHexString(rawData[rawData.length-1])+'.';
            
            TransactionThread.log.debugMessage(out,null);
			
	        // The property takes the raw int array unchanged.
	        CIMProperty property=new CIMProperty("Result",new CIMValue(rawData, new CIMDataType(26)));
            pCtx.out.addElement(property);
			TransactionThread.log.debugExit("Output Parameter Sizes"+((int[])property.getValue().getValue()).length,null);

            TransactionThread.log.debugExit("Successfully executed QueryXDCOutOfSyncQuery", null);
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
        }

	    TransactionThread.log.debugError("Error Code 0x8080 -> Internal returned NULL in QueryXDCOutOfSyncStatus()", new Integer(0x8080));
        TransactionThread.log.debugExit("Failed to execute QueryXDCOutOfSyncStatus "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8080));
        return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);

                                                }

 	/**
 	 * Queries XDC sessions and devices for one session within an LSS scope. It has no option
 	 * parameter and passes an empty option array to the service. Input checks, the ESS fallback
 	 * for the scope, and output handling match the other XDC queries, with the raw data returned
 	 * in the "Result" property.
 	 */
 	public CIMValue QueryXDCSessionsAndDevices(ProviderContext pCtx ,
                                              UnsignedInt16 sessionNumber,
                                              String sessionType,
                                              String scope)
        throws CIMException {
        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

        TransactionThread.log.debugEntry("Input Parameter SessionNumber SessionType Scope ",sessionNumber ,sessionType, scope);

        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
        if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
        }
        try{
             if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
             }
        }catch(Exception e){
                 TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                 TransactionThread.log.exception(e);
                 return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
        }

        NIAsyncPPRCService asyncPPRCSrv=null;
        try{
            asyncPPRCSrv =niServices.getAsyncPPRCService();
            if (asyncPPRCSrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService "+e.getMessage(),new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
        }

        NISessionID sessID=null;
        try{
             String hex=sessionType.substring(sessionType.indexOf("x")+1);
             int stype=Integer.parseInt(hex,16);
             int snum=sessionNumber.intValue();
             // session number valid range 01..FF
             if(snum<1 || snum>255){
                 TransactionThread.log.debugError("Error Code 5 -> Invalid session number",new Integer(5));
                 return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
             }
             sessID = new NISessionID(stype,snum);
             if(sessID==null){
                 TransactionThread.log.debugError("Error Code 0x8015 -> Could not create SessionID ",new Integer(0x8015));
                 return new CIMValue(new UnsignedInt32(0x8015), EssProviderConstants.DT_UINT32);
            }
        }catch(NumberFormatException n){
            TransactionThread.log.exception(n);
            TransactionThread.log.debugError("Error Code 5 -> Invalid session type",new Integer(5));
            return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }catch(Exception e){
                TransactionThread.log.exception(e);
                TransactionThread.log.debugError("Error Code 5 -> Invalid session number or type",new Integer(5));
                return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }


        NILSSID nilssid=null;
        NIESSID nieesid=null;

        try{
            nilssid = getNILSSID(scope);
        }catch (Exception e1){
          try{
             nieesid = getNIESSID(scope);
          }catch (Exception e2){
             TransactionThread.log.debugError("Error Code 0x8016 -> Could not create ESSID/LSSID for Scope " +
                             "exception: " + e2.getMessage(),new Integer(0x8016));
             return new CIMValue(new UnsignedInt32(0x8016), EssProviderConstants.DT_UINT32);
        }
        }

        // A zero-length array is passed as the query options, so the request carries no extra
        // selectors.
        NIXDCQuerySession[] querySession = new NIXDCQuerySession[0];

        NIXDCSessionStatus queryStatus= null;

        TransactionThread.log.debugMessage("***Session Number=" + sessID.getSessionNumber() + " Type=" +
                            Integer.toHexString(sessID.getSessionType()),null);

        if (nilssid!=null){
            TransactionThread.log.debugMessage("***NILSS Number=" +
                            nilssid.getLSSNumber() + " SSID=" +
                            nilssid.getSSID() + " ESS=\n" +
                            nilssid.getESS().toString()
                            ,null);
        }else{
            TransactionThread.log.debugMessage("***NIESS=" + nieesid.toString(),null);
        }
        
        try{
            TransactionThread.log.debugMessage("Calling Internal Services method queryXDCSession...",null);
            long TIME_1=System.currentTimeMillis();

            // An ESS-only scope returns 0x8030 here without calling the service.
            if(nilssid==null){
                TransactionThread.log.debugError("Invalid parameter: ",scope);
                return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
            }

            // Any exception from queryXDCSession is logged with the session and scope and returns
            // 0x8030.
            queryStatus=asyncPPRCSrv.queryXDCSession(sessID,nilssid,querySession);
            TransactionThread.log.getTime("QueryXDCSessionsAndDevices: call queryXDCSession duration - " , TIME_1,System.currentTimeMillis());
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Exception in executing queryXDCSession "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8030));
            return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
        }

        if(queryStatus!=null){
            if (! queryStatus.isSuccessful()){
                long lngcode= (0x9000L + queryStatus.getCode());
                String hex_lngcode= java.lang.Long.toHexString(lngcode);
                TransactionThread.log.debugError("Error Code " + hex_lngcode + " -> Internal Services error in QuerySessionsAndDevicesQuery ",
                        new Integer((int)lngcode));
                return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
            }
            // The raw data is logged in hex and added as the "Result" property exactly as in the
            // other queries.
            int[] rawData = queryStatus.getRawData();
            
			String out = "Result is:";
			for (short i=0;i<rawData.length-1;i++){
                out+=Integer.toHexString(rawData[i])+",";
            }
            out +=Integer.toHexString(rawData[rawData.length-1])+'.';
            
            TransactionThread.log.debugMessage(out,null);

	        CIMProperty property=new CIMProperty("Result",new CIMValue(rawData, new CIMDataType(26)));
            pCtx.out.addElement(property);
	        TransactionThread.log.debugExit("Output Parameter Sizes"+((int[])property.getValue().getValue()).length,null);

            TransactionThread.log.debugExit("Successfully executed QuerySessionsAndDevicesQuery", null);
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
         }

        TransactionThread.log.debugError("Error Code 0x8080 -> Internal returned NULL in QuerySessionsAndDevicesQuery()", new Integer(0x8080));
        TransactionThread.log.debugExit("Failed to execute QuerySessionsAndDevicesQuery "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8080));
        return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);

                                                }




 	/**
 	 * Queries async PPRC status for an LSS scope. The session number and type are used only in log
 	 * messages and are not parsed, so any values are accepted. The scope follows the same
 	 * LSS-then-ESS fallback as the XDC queries, and only an LSS scope reaches the service.
 	 */
 	public CIMValue QueryAsyncPPRCStatus(ProviderContext pCtx ,
                                         UnsignedInt16 sessionNumber,
                                         String sessionType,
                                         String scope)
        throws CIMException {
        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }
        TransactionThread.log.debugEntry("Input Parameter SessionNumber SessionType Scope ",sessionNumber ,sessionType, scope);

        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
        if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
        }

               try{
                         if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                            TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                            return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
                         }
                    }catch(Exception e){
                             TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                             TransactionThread.log.exception(e);
                             return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
               }


        NIAsyncPPRCService asyncPPRCSrv=null;
        try{
            asyncPPRCSrv =niServices.getAsyncPPRCService();
            if (asyncPPRCSrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService "+e.getMessage(),new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
        }

       NILSSID nilssid=null;
       NIESSID nieesid=null;

       try{
            // There is no session-ID parsing in this method, so the scope is the first input
            // checked after the service lookup.
            nilssid = getNILSSID(scope);
       }catch (Exception e1){
          try{
             nieesid = getNIESSID(scope);
          }catch (Exception e2){
             TransactionThread.log.debugError("Error Code 0x8016 -> Could not create ESSID/LSSID for Scope " +
                             "exception: " + e2.getMessage(),new Integer(0x8016));
             return new CIMValue(new UnsignedInt32(0x8016), EssProviderConstants.DT_UINT32);
        }
       }
        
       NIAsyncPPRCStatus queryStatus=null;

       if(nilssid!=null){
            TransactionThread.log.debugMessage("***NILSS Number=" +
                            nilssid.getLSSNumber() + " SSID=" +
                            nilssid.getSSID() + " ESS=\n" +
                            nilssid.getESS().toString()
                            ,null);
       }else{
            TransactionThread.log.debugMessage("***ESS=" + nieesid.toString(),null);
       }

      try{
            TransactionThread.log.debugMessage("Calling Internal Services method queryAsyncPPRC...",null);
            long TIME_1=System.currentTimeMillis();

            // An ESS-only scope returns 0x8030 without a service call, as in the XDC queries.
            if(nilssid==null){
                TransactionThread.log.debugError("Invalid parameter: ",scope);
                return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
            }

            // queryAsyncPPRC takes only the LSS, so the status is not filtered by session.
            queryStatus=asyncPPRCSrv.queryAsyncPPRC(nilssid);
            TransactionThread.log.getTime("QueryAsyncPPRCStatus: call queryAsyncPPRC duration - " , TIME_1,System.currentTimeMillis());
      }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Exception in executing queryAsyncPPRC "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8030));
            return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
      }

        if(queryStatus!=null){
            if (! queryStatus.isSuccessful()){
                long lngcode= (0x9000L + queryStatus.getCode());
                String hex_lngcode= java.lang.Long.toHexString(lngcode);
                TransactionThread.log.debugError("Error Code " + hex_lngcode + " -> Internal Services error in QueryAsyncPPRCStatus ",
                        new Integer((int)lngcode));
                return new CIMValue(new UnsignedInt32(lngcode), EssProviderConstants.DT_UINT32);
            }

            // Output handling matches the XDC queries: a hex log, a "Result" property of
            // CIMDataType 26, and a return of 0.
            int[] rawData = queryStatus.getRawData();
			String out = "Result is:";
            
            for (short i=0;i<rawData.length-1;i++){
                out+=Integer.toHexString(rawData[i])+",";
            }
            out +=Integer.toHexString(rawData[rawData.length-1])+'.';
            TransactionThread.log.debugMessage(out,null);
            
	        CIMProperty property=new CIMProperty("Result",new CIMValue(rawData, new CIMDataType(26)));
            pCtx.out.addElement(property);

            TransactionThread.log.debugExit("Output Parameter Sizes "+((int[])property.getValue().getValue()).length,null);

            TransactionThread.log.debugExit("Successfully executed QueryAsyncPPRCStatus", null);
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
        }

      TransactionThread.log.debugError("Error Code 0x8080 -> Internal returned NULL in QueryAsyncPPRCStatus()", new Integer(0x8080));
      TransactionThread.log.debugExit("Failed to execute QueryAsyncPPRCStatus "+getQueryStatus(sessionNumber,sessionType,scope),new Long(0x8080));
      return new CIMValue(new UnsignedInt32(0x8080), EssProviderConstants.DT_UINT32);

      }


    /**
     * Looks up FlashCopy relationships for a list of volumes on one ESS and returns one delimited
     * string per relationship in the "Result" property. Unlike the other public methods, it
     * declares no CIMException and logs no entry parameters. Volumes are turned into NIVolumeID
     * objects against the parsed ESS before one syncQueryRelationship call, and each returned
     * record is flattened into a ":"-joined row.
     */
    public CIMValue syncQueryRelationship(ProviderContext pCtx ,
                                          String ESS,
                                          Vector volume ) {

        if( ! pCtx.config.checkVersionSupport("2.4")){
            TransactionThread.log.debugError("Error Code 1 -> Not Supported",new Integer(1));
            return new CIMValue(new UnsignedInt32(1), EssProviderConstants.DT_UINT32);
        }

        NIServices niServices = (NIServices)pCtx.source.getAPIService(pCtx.config.apiIpAddress);
        if (niServices==null){
                TransactionThread.log.debugError("Error Code 0x8010 -> Could not retrieve Internal Services",new Integer(0x8010));
                return new CIMValue(new UnsignedInt32(0x8010), EssProviderConstants.DT_UINT32);
        }

               try{
                         if (!checkNiConnection(pCtx.source, pCtx.config.apiIpAddress, niServices)){
                            TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                            return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
                         }
                    }catch(Exception e){
                             TransactionThread.log.debugError("Error Code 0x8011 -> Could not connect to Internal Services",new Integer(0x8011));
                             TransactionThread.log.exception(e);
                             return new CIMValue(new UnsignedInt32(0x8011), EssProviderConstants.DT_UINT32);
               }

        NIFlashCopyService flashCopySrv=null;
        try{
            // This method uses the FlashCopy service; a null result or an exception returns
            // 0x8013.
            flashCopySrv =niServices.getFlashCopyService();
            if (flashCopySrv==null){
               TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService",new Integer(0x8013));
               return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
            }
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Error Code 0x8013 -> Could not get Internal Services AsyncPPRCService "+e.getMessage(),new Integer(0x8013));
            return new CIMValue(new UnsignedInt32(0x8013), EssProviderConstants.DT_UINT32);
        }

        NIESSID ess=null;

        try{
            // ESS must be a "type.sequence" string; a string without "." returns 0x8016.
            ess= getNIESSID(ESS);
        }catch (Exception e2){
             TransactionThread.log.debugError("Error Code 0x8016 -> Could not create ESSID for Scope " +
                             "exception: " + e2.getMessage(),new Integer(0x8016));
             return new CIMValue(new UnsignedInt32(0x8016), EssProviderConstants.DT_UINT32);
        }

        NIRelationship[] ccRecords= null;

        // One NIVolumeID slot for each input volume, filled in input order.
        NIVolumeID[] niSource= new NIVolumeID[volume.size()];
        try{
             for(int i=0;i<volume.size();i++){
                 String vol=(String)volume.elementAt(i);
                 // Each volume string is split by position: characters 0-1 are the LSS number in
                 // hex, characters 2-3 are the volume number in decimal, and the text after ":" is
                 // the SSID in hex. "1A05:FF" gives LSS 26, volume 5 and SSID 255. Short strings
                 // or bad digits throw and return 5.
                 niSource[i]= new NIVolumeID(new NILSSID(ess,
                                            Integer.parseInt(vol.substring(0,2),16),
                                            Integer.parseInt(vol.substring(vol.indexOf(":")+1),16)),
                                            Integer.parseInt(vol.substring(2,4),10));
             }
        }catch(Exception e){
              TransactionThread.log.exception(e);
              TransactionThread.log.debugError("Error Code 5 -> Error in parsing volume parameter " + e.getMessage(),new Integer(5));
              return new CIMValue(new UnsignedInt32(5), EssProviderConstants.DT_UINT32);
        }

        CIMProperty property= null;

        try{
            // One call covers all the volumes; an exception returns 0x8030.
            ccRecords= flashCopySrv.syncQueryRelationship(niSource);
        }catch(Exception e){
            TransactionThread.log.exception(e);
            TransactionThread.log.debugError("Exception in executing syncQueryRelationship.",new Long(0x8030));
            return new CIMValue(new UnsignedInt32(0x8030), EssProviderConstants.DT_UINT32);
        }
  // Type.Sequence:LSS:SSID:Volume (source), Type.Sequence:LSS:SSID:Volume (target), FLC sequence number,
  // background copy active, change recording, persistent, revertible, source write inhibited,
  // target write inhibited, established with background copy, creation date, sync date

        if(ccRecords.length==0){
            // With no relationships the method returns 0 without adding a "Result" property, so
            // callers must handle a missing property.
            return new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
        }

        // There is one output string for each returned relationship, in the order the service
        // returned them.
        String[] getRes = new String[ccRecords.length];

        for(int i=0;i<getRes.length;i++){
            // The casts assume each record holds FlashCopy attributes and volume IDs for its
            // source and target.
            NIFlashCopyAttribute nIFCA=(NIFlashCopyAttribute)ccRecords[i].getAttributes();
            NIVolumeID  source=(NIVolumeID)ccRecords[i].getResourcePair().getSource();
            NIVolumeID  target=(NIVolumeID)ccRecords[i].getResourcePair().getTarget();

            // The ESS is written as type, then ".", then sequence, which is the reverse of the
            // order in the ManageSession log line.
            getRes[i]=source.getLSS().getESS().getType() + "." + source.getLSS().getESS().getSequence();
            getRes[i]+=DELIMITATOR+source.getLSS().getLSSNumber();
            getRes[i]+=DELIMITATOR+source.getLSS().getSSID();
            getRes[i]+=DELIMITATOR+source.getVolNumber();

            getRes[i]+=DELIMITATOR+target.getLSS().getESS().getType() + "." + target.getLSS().getESS().getSequence();
            getRes[i]+=DELIMITATOR+target.getLSS().getLSSNumber();
            getRes[i]+=DELIMITATOR+target.getLSS().getSSID();
            getRes[i]+=DELIMITATOR+target.getVolNumber();

            // After the eight source and target fields come the FLC sequence number and seven
            // boolean flags, with Java printing each flag as "true" or "false".
            getRes[i]+=DELIMITATOR+nIFCA.getFLCSequenceNumber();
            getRes[i]+=DELIMITATOR+nIFCA.isBackGroundCopyActive();
            getRes[i]+=DELIMITATOR+ nIFCA.isChangeRecordingEnabled();
            getRes[i]+=DELIMITATOR+ nIFCA.isPersistent();
            getRes[i]+=DELIMITATOR+ nIFCA.isRevertible();
            getRes[i]+=DELIMITATOR+ nIFCA.isSrcWriteInhibited();
            getRes[i]+=DELIMITATOR+ nIFCA.isTargetWriteInhibited();
            getRes[i]+=DELIMITATOR+ nIFCA.wasEstablishedWithBackGroundCopy();
            // The two dates use formatDate, so each becomes a run of fourteen digits with no
            // separators.
            getRes[i]+=DELIMITATOR+formatDate(nIFCA.whenCreated());
            getRes[i]+=DELIMITATOR+formatDate(nIFCA.whenSynced());
        }

        // The rows go out as a string array property; the return value is 0 on this path.
        property=new CIMProperty("Result",new CIMValue(getRes, EssProviderConstants.DT_STRING_ARRAY));
        pCtx.out.addElement(property);

        return  new CIMValue(new UnsignedInt32(0), EssProviderConstants.DT_UINT32);
    }


    /**
     * Renders a Date as year, month, day, hour, minute and second, each zero-padded to two digits
     * except the four-digit year. It uses the deprecated Date getters, which read the fields in
     * the JVM's default time zone.
     */
    private String formatDate(Date d){
        String ret="";
        // getYear counts from 1900, so adding 1900 gives the full year.
        ret+=""+(d.getYear()+1900);
        // Months are zero-based, so the test is against 9 before adding 1: index 8 prints "09" and
        // index 9 prints "10".
        ret+=(d.getMonth()<9)?("0"+(d.getMonth()+1)):(""+(d.getMonth()+1));
        ret+=(d.getDate()<10)?("0"+d.getDate()):(""+d.getDate());
        // Hours come from the 0-23 getter, so 7 prints "07" and 17 prints "17".
        ret+=(d.getHours()<10)?("0"+d.getHours()):(""+d.getHours());
        ret+=(d.getMinutes()<10)?("0"+d.getMinutes()):(""+d.getMinutes());
        ret+=(d.getSeconds()<10)?("0"+d.getSeconds()):(""+d.getSeconds());
        return ret;
    }

    /**
     * Returns true when the NI services are connected, either already or after reconnecting. It
     * first asks checkConnection and, if that fails, calls connect repeatedly with
     * GlobalParms.retryInterval between attempts. A successful reconnect also turns on event
     * handling for the address through the provider's event handler. Every failure path returns
     * false instead of throwing; only the two NI server exceptions send a process indication.
     */
    private boolean checkNiConnection(GenericProvider prov, String name,NIServices NISvc) {

        // An existing connection returns at once, without touching the retry loop or the event
        // handler.
        if (NISvc.checkConnection()){
      		return true;
		}

        try{
              // The counter is raised after each failed connect and tested before sleeping. With
              // maxRetry 2 there are three connect attempts and two sleeps before false is
              // returned.
              int retry=0;
              while(true){
               if (NISvc.connect()) {
                    TransactionThread.log.debugMessage("Connection established to Internal Server", name);
                    // prov must be an EssProvider; any other type throws ClassCastException, which
                    // the last catch turns into false after the connection was already opened.
                    EssProvider myProv = (EssProvider) prov;
                    // Start event listener for this system's NI server
                    myProv.getEventHandler(name).handleEvents(true);
                    return true;
                 }

                 retry++;
                 // The test is strictly greater than, so a maxRetry of 0 still allows one connect
                 // attempt and no sleep.
                 if(retry> GlobalParms.maxRetry){
                    return false;
                 }
                 // The sleep is interruptible; an InterruptedException lands in the general catch
                 // and returns false.
                 Thread.sleep(GlobalParms.retryInterval);

               }
           } catch(NIUnavailableServerException nex){
                 // An unavailable server ends the loop at once, even when retries remain.
                 TransactionThread.log.debug("Error connecting to Internal Services at " + name,nex);
                 String message = "Error connecting to Internal Services at " + name;
                 // Both NI server exceptions raise a process indication with the address through
                 // EssCLICmdHandler, so the failure is reported beyond the debug log.
                 EssCLICmdHandler.sendProcessIndication(prov, message);
                 return false;
           } catch (NIServerException nes){
                 TransactionThread.log.debug("Server exception for Internal Services at "+ name,nes);
                 String message = "Server exception for Internal Services at "  + name;
                 EssCLICmdHandler.sendProcessIndication(prov, message);
                 return false;
           } catch(Exception e){
                 // Other exceptions are only logged and do not raise a process indication.
                 TransactionThread.log.exception(e);
                 return false;
           }
    }

        // lss format: type.sequence:lss:ssid
    private NILSSID getNILSSID(String lss) throws CIMException{

        // Both numbers start at -1. The LSS number must be replaced by parsing, while the SSID may
        // stay -1 when the string has no third part.
        int lssNum=-1;
        int ssid=-1;
        NIESSID aess=null;

        // StringTokenizer skips empty tokens, so consecutive ":" characters collapse and "A.B::10"
        // is read as ESS "A.B" with LSS 0x10.
        StringTokenizer st= new StringTokenizer(lss,DELIMITATOR);

       try{
            if(st.hasMoreElements()){
                 // The first token must hold a "." for getNIESSID; without one it throws and the
                 // error is wrapped below.
                 aess=getNIESSID(st.nextToken());
            }

            // An empty string gives no token at all and ends up here; a first token without "."
            // makes getNIESSID throw.
            if (aess==null){
                throw new CIMException("Error in getting NIESSID = null ");
            }

            if(st.hasMoreElements()){
                // The LSS number is hexadecimal, so "1A" gives 26.
                lssNum=Integer.parseInt(st.nextToken(),16);
            }

            // The SSID part is optional. When present it is also parsed as hexadecimal, so "FF"
            // gives 255.
            if(st.hasMoreElements()){
                String snum=st.nextToken();
                if(!snum.equals("")){
                    ssid=Integer.parseInt(snum,16);
                }
            }

           // A string with only an ESS part, such as "A.B", fails here. The query methods rely on
           // this failure to fall back to treating the scope as an ESS.
           if(lssNum<0){
            throw new Exception("Wrong format of lss parameter");
          }


        }catch(Exception e){
            // Every failure, including the CIMException thrown above, is rewrapped as a
            // CIMException whose message carries the input string and the original message.
            throw new CIMException("Error in parsing lss parameter: "+ lss + " exception[" + e.getMessage() +"]") ;
        }

        // For "A.B:1A:FF" this builds an NILSSID on ESS type "A" and sequence "B" with LSS 26 and
        // SSID 255; "A.B:1A" gives SSID -1.
        return new NILSSID(aess,lssNum,ssid);
    }

    /**
     * Splits at the first ".", so "A.B.C" gives type "A" and sequence "B.C". The remaining NIESSID
     * fields are fixed as "Unknown" and 0L. Throws when there is no ".", so such a scope gives 0x8016.
     */
    private NIESSID getNIESSID(String ess) throws Exception{

        int dlmIndex=-1;

       if ((dlmIndex=ess.indexOf("."))==-1){
           throw new Exception("No \".\" in " + ess);
       }
       String type = ess.substring(0,dlmIndex);
       String sequence = ess.substring(dlmIndex+1);

       return new NIESSID(type,"Unknown","Unknown",sequence, 0L);
    }

    /**
     * Builds the parameter text appended to ManageSession failure logs; it is used only for
     * logging.
     */
    private String getManageSessionParameters(UnsignedInt16 sessionNumber,
                                              String sessionType,
                                              String lss,
                                              UnsignedInt16 operation
                                              ){

        StringBuffer ret= new StringBuffer(" Parameters : sessionNumber=");
        ret.append(sessionNumber);
        ret.append(" sessionType="+sessionType);
        ret.append(" lss="+lss);
        ret.append(" operation="+operation);

        return ret.toString();
    }

    /**
     * Same as getManageSessionParameters with the volume Vector added through its toString.
     */
    private String getManageSessionVolumeParameters(UnsignedInt16 sessionNumber,
                                                    String sessionType,
                                                    String lss,
                                                    Vector volume,
                                                    UnsignedInt16 operation
                                                    ){
        StringBuffer ret= new StringBuffer(" Parameters : sessionNumber=");
        ret.append(sessionNumber);
        ret.append(" sessionType="+sessionType);
        ret.append(" lss="+lss);
        ret.append(" volume="+volume);
        ret.append(" operation="+operation);

        return ret.toString();
    }

    /**
     * Parameter text for the ManageAsyncPPRC null-result log. The master LSS is labelled
     * "masterEss" and the control-path Vector is printed through its toString.
     */
    private String getManageAsyncPPRCParameters(UnsignedInt16 sessionNumber,
                                                String sessionType,
                                                String masterLss,
                                                Vector controlPath,
                                                UnsignedInt16 operation,
                                                UnsignedInt16 consistencyGroupInterval,
                                                UnsignedInt16 maxXDCCoordinationTime,
                                                UnsignedInt16 maxConsistencyGroupDrain){

        StringBuffer ret= new StringBuffer(" Parameters : sessionNumber=");
        ret.append(sessionNumber);
        ret.append(" sessionType="+sessionType);
        ret.append(" masterEss="+masterLss);
        ret.append(" controlPath="+controlPath);
        ret.append(" operation="+operation);
        ret.append(" consistencyGroupInterval="+consistencyGroupInterval);
        ret.append(" maxXDCCoordinationTime="+maxXDCCoordinationTime);
        ret.append(" maxConsistencyGroupDrain="+maxConsistencyGroupDrain);

        return ret.toString();

    }

    /**
     * Parameter text for the query failure logs, with the scope labelled "Ess=" whether it parsed
     * as an LSS or as an ESS.
     */
    private String getQueryStatus(UnsignedInt16 sessionNumber,String sessionType,String scope){
        StringBuffer ret= new StringBuffer(" Parameters : sessionNumber=");
        ret.append(sessionNumber);
        ret.append(" sessionType="+sessionType);
        ret.append(" Ess="+scope);
        return ret.toString();
    }


}
