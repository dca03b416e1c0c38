package com.ibm.provider.ess;

import com.ibm.cimom.util.GlobalParms;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.storage.mdm.seascape.SeascapeComm;
import com.ibm.storage.mdm.seascape.SeascapeServerResponseException;

import java.io.IOException;
import java.util.Hashtable;

import seascape.info.rsAdapterCard;
import seascape.info.rsDiskArray;
import seascape.info.rsDiskGroup;
import seascape.info.rsSeascape;
import seascape.info.rsSsaAdapter;
import seascape.info.rsSsaLoop;
import seascape.server.rsRequest;
import seascape.server.rsResponse;


/**
 * The ArrayRankID class provides a correlation object between array ids and
 * rank ids in the ESS provider. It is built for the specific DeviceConfiguration
 * object provided.
 *
 */
public class ArrayRankID
{
    /** Timeout when waiting for a connection (in milliseconds) */
    private static int connectionTimeOut = 60000;


    /** Timeout when waiting for a response to be received (in milliseconds) */
    private static int responseTimeOut = 60000;

    /**
     * Maps a rank key such as "A3PAG2" (adapter slot, loop indicator, group number) to the disk
     * array name.
     */
    private Hashtable rankIDs = new Hashtable();



    /**
     * The table is filled once here; a failed query leaves it empty and getRankID returns null for
     * every key.
     */
    public ArrayRankID(DeviceConfiguration ess) {
        getRankIDs(ess);
    }

    public String getRankID(String key){

        return (String) rankIDs.get(key);
    }

    private void getRankIDs(DeviceConfiguration ess)
    {
        short adapId = -1;

        rsAdapterCard adap = null;
        rsSsaAdapter ssa = null;
        rsSsaLoop ssaLoop = null;
        rsDiskGroup dg = null;

        rsSeascape mdmResponse = null;
        String arrayId = null;

        try {

            mdmResponse = issueRequest(ess);

        } catch (Exception e) {
           TransactionThread.log.exception(e);
        }
        // arrayId is taken from the device but not used in building the keys.
        arrayId = ess.id;

        if (mdmResponse != null) {
            int numAdapters = mdmResponse.numberOfDeviceAdapters();
            for (int i=0; i<numAdapters; i++)
            {
                try{
                    // The index is bounded by numberOfDeviceAdapters, yet an out-of-range access
                    // still ends the adapter scan instead of failing the whole build.
                    adap = mdmResponse.deviceAdapter (i);
                } catch ( ArrayIndexOutOfBoundsException aioobe )
                {
                    TransactionThread.log.exception(aioobe);
                    break;
                }
                if (adap != null)
                {
                        // Only SSA adapters have loops and disk groups; other adapter types add no
                        // entries.
                        if (adap instanceof rsSsaAdapter)
                        {
                            ssa = (rsSsaAdapter)adap;
                            adapId = ssa.slot();
                            int numLoops = ssa.numberOfSsaLoops();
                            for (int j=0; j<numLoops; j++)
                            {
                                try{
                                    ssaLoop = ssa.ssaLoop(j);
                                }catch (ArrayIndexOutOfBoundsException aioobe)
                                {
                                    TransactionThread.log.exception(aioobe);
                                    break;
                                }
                                if (ssaLoop != null)
                                {
                                    char lt = ssaLoop.loopIndicator();
                                    int numDiskGroups = ssaLoop.numberOfDiskGroups();
                                    for (int n1=0; n1<numDiskGroups; n1++)
                                    {
                                        try{
                                            dg = ssaLoop.diskGroup(n1);
                                        }catch (ArrayIndexOutOfBoundsException aioobe)
                                {
                                    TransactionThread.log.exception(aioobe);
                                    break;
                                }
                                if (dg != null)
                                {
                                    // Only disk groups that are disk arrays carry a name; other
                                    // groups are skipped.
                                    if(dg instanceof rsDiskArray)
                                    {
                                        short groupId = dg.groupNumber();
                                        String diskArrayName = ((rsDiskArray) dg).strArrayName;
                                        // Example: slot 3, loop 'A', group 2 gives "A3PAG2". A
                                        // later duplicate key overwrites the earlier name.
                                        String rankID = "A"+adapId+"P"+lt+"G"+groupId;
                                        rankIDs.put(rankID, diskArrayName);
                                    }
                                }
                                    }
                                }
                            }
                        }
                }

            }  //end of numAdapters for loop

           }
    }

    /**
    * Send a request to get the detailed configuration for this ess and get back the response object
    * @return - rsSeascape - The configuration returned by the server
    * @throws IOException
    */
   private rsSeascape issueRequest(DeviceConfiguration ess)
                                                    throws IOException
   {
       IOException fault = null;
       rsSeascape configuration = null;
       SeascapeComm comm = null;

       // First try to issue the query on the original IP address.
       try
       {
           // Port 0 is passed on to SeascapeComm; the meaning of that port value is not defined
           // here.
           comm = new SeascapeComm(ess.ipAddress, 0, ess.userName, ess.password, false, connectionTimeOut, responseTimeOut);
           String t = comm.getSecurityToken();
           configuration = performQuery(comm, ess.userName, t);
       }
       catch (IOException e)
       {
           TransactionThread.log.exception(e);
           fault = e;
       }

       // Now try the alternate A IP address but only if we failed to get a configuration woith
       // the original IP address and the alternate address exists
       if (configuration == null && ess.ipAddressA != null)
       {
           try
           {
               comm = new SeascapeComm(ess.ipAddressA, 0, ess.userNameA, ess.passwordA, false, connectionTimeOut, responseTimeOut);
               String t = comm.getSecurityToken();
               configuration = performQuery(comm, ess.userNameA, t);
           }
           catch (IOException e)
           {
               TransactionThread.log.exception(e);
               // Don't let fault point to this exception if we've already thrown one
               if (fault == null)
               {
                   fault = e;
               }
           }
       }

       // If we didn't get a good configuration from either address, then lob it
       if (configuration == null) throw fault;

       return configuration;
   }


   /**
    * Tries the given query on the provided connection and returns an
    * rsSeascape object holding the data returned.
    *
    * @param comm  The Seascape connection on which the request
    *              will be sent.
    * @param username The username of the user on whose behalf this
    *                 request is being sent.
    * @param token The token that is to be used in the request.
    * @return The rsSeascape object returned by the server.
    * @throws IOException
    */
   private rsSeascape performQuery(SeascapeComm comm, String username, String token)
                         throws IOException
   {
       rsRequest request = null;
       rsResponse response = null;

       if (comm != null)
       {
           // The request code and auth level are fixed protocol values sent unchanged.
           request = new rsRequest(0x43, username, token);
           request.setAuthLevel(0);
       }

       // Loop through multiple tries if the first try fails
       for (int j = 0; j < GlobalParms.maxRetry; j ++)
       {
           response = (rsResponse) comm.getResponse( comm.sendRequest(request));

           // If all went well, get out of here
           if (response != null && response.info() != null &&
                   response.responseCode() == 0)
           {
               break;
           }

           // Only response codes 97 and 999 are retried
           if (response == null || (response.responseCode() != 97 && response.responseCode() != 999))
           {
               break;
           }

           // Wait for a while before retrying
           try {Thread.sleep(GlobalParms.retryInterval * 1000);}
           catch (Exception e)
           {
               TransactionThread.log.exception(e);
           }
       }

       // If we got a success all the way through, then return it.  Otherwise throw
       // an exception with a message depending on the last response code
       if (response != null && response.info() != null && response.responseCode() == 0)
       {
           return response.info();
       }
       else
       {
           throw new SeascapeServerResponseException(6,
                   "Bad response received from server.  (ResponseCode=" + ((response == null)?"null":""+response.responseCode()) + ")");
       }
   }
}
