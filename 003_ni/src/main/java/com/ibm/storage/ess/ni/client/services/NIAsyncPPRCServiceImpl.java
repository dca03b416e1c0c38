/*
 * Client-side async PPRC and XDC operations, each done as one round trip over a shared
 * NICommunicationClient. Every method packs its arguments into a command object (an action or a
 * query), passes it to transport.send, casts the reply back to that same command class and returns
 * the reply's getResults(). The only state is the transport given to the constructor. Two
 * transport exceptions are translated in the same way everywhere: NIUnauthorizedAccessException
 * becomes NIUnauthorizedServerException and NICommunicationNotSupportedException becomes
 * NIUnsupportedException, while anything else thrown by send propagates unchanged.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCAction;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCPauseTerminateAction;
import com.ibm.storage.ess.ni.command.action.NIAsyncPPRCStartResumeAction;
import com.ibm.storage.ess.ni.command.action.NIXDCCompleteAction;
import com.ibm.storage.ess.ni.command.action.NIXDCRunAction;
import com.ibm.storage.ess.ni.command.action.NIXDCStartAction;
import com.ibm.storage.ess.ni.command.query.NIAsyncPPRCQuery;
import com.ibm.storage.ess.ni.command.query.NIXDCIncrementStatusQuery;
import com.ibm.storage.ess.ni.command.query.NIXDCOutOfSyncQuery;
import com.ibm.storage.ess.ni.command.query.NIXDCSessionQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIXDC;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

/**
 * Adds no locking of its own, so concurrent calls reach the transport directly. NIServices.connect
 * builds a new instance for each new client, so an instance obtained before a reconnect keeps
 * pointing at the old client.
 */
public class NIAsyncPPRCServiceImpl 
    implements NIAsyncPPRCService
{
    /**
     * Assigned once in the constructor and never checked, so a null client only shows up as a
     * NullPointerException on the first send.
     */
    private NICommunicationClient transport;
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCServiceImpl.class);

    public NIAsyncPPRCServiceImpl(NICommunicationClient transport)
    {
        this.transport = transport;
    }

    /**
     * The start and modify-resume requests share one action class; the NIAsyncPPRCAction code
     * passed last is the only thing that tells the two apart.
     */
    public NIAsyncPPRCResult startAsyncPPRC(NISessionID sid, int errorPolicy, int priority, int hintsCode,
            NILSSID lss, NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // The three ints are positional: errorPolicy, priority and hintsCode here, but hintCode,
        // incrInterval and oosLimit in the modify-resume call, so swapping arguments compiles
        // silently.
        NIAsyncPPRCStartResumeAction rtnSr = new NIAsyncPPRCStartResumeAction(sid,errorPolicy,priority,hintsCode,lss,
                pairs,options,NIAsyncPPRCAction.startAsyncPPRC);

        try
        {
            // The reply object replaces the request, and the cast assumes send returns an instance
            // of the class it was given; any other type would raise ClassCastException.
            rtnSr = (NIAsyncPPRCStartResumeAction)transport.send(rtnSr);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            // A new exception is built from only the COMPLETED_NO constant, so the message and
            // cause of the caught exception are not carried along.
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            // Created with no arguments, so the caller learns only that the operation is not
            // supported, not why.
            throw new NIUnsupportedException();
        }

        // Results are read from the object returned by send, not from the request built above.
        return rtnSr.getResults();
    }

    /**
     * Resume that carries new hint, increment interval and out-of-sync limit values, tagged with
     * resumeAsyncPPRCModify.
     */
    public NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sid, int hintCode, int incrInterval,
            int oosLimit, NILSSID lss, NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIAsyncPPRCStartResumeAction rtnSr = new NIAsyncPPRCStartResumeAction(sid,hintCode,incrInterval,oosLimit,lss,
                 pairs,options, NIAsyncPPRCAction.resumeAsyncPPRCModify);

        try
        {
            rtnSr = (NIAsyncPPRCStartResumeAction) transport.send(rtnSr);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSr.getResults();
    }

    /**
     * Overload without numeric settings; it uses the shorter action constructor with
     * resumeAsyncPPRCNoModify, and so is distinct from the modify variant even for the same
     * session, LSS and pairs.
     */
    public NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sid, NILSSID lss, NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIAsyncPPRCStartResumeAction rtnSr = new NIAsyncPPRCStartResumeAction(sid,lss,
                pairs,options,NIAsyncPPRCAction.resumeAsyncPPRCNoModify);

        try
        {
            rtnSr = (NIAsyncPPRCStartResumeAction) transport.send(rtnSr);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSr.getResults();
    }

    /**
     * Pause, terminate and force terminate share NIAsyncPPRCPauseTerminateAction with identical
     * arguments; only the action code differs.
     */
    public NIAsyncPPRCResult pauseAsyncPPRC(NISessionID sid, NILSSID lss, NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIAsyncPPRCPauseTerminateAction rtnSr = new NIAsyncPPRCPauseTerminateAction(sid,lss,pairs,options,
                NIAsyncPPRCAction.pauseAsyncPPRC);

        try
        {
            rtnSr = (NIAsyncPPRCPauseTerminateAction) transport.send(rtnSr);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSr.getResults();
    }

    /**
     * Same request shape as pauseAsyncPPRC, tagged terminateAsyncPPRC.
     */
    public NIAsyncPPRCResult terminateAsyncPPRC(NISessionID sid, NILSSID lss, NIResourceIDPair[] pairs,
            NIAsyncPPRC[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIAsyncPPRCPauseTerminateAction rtnSr = new NIAsyncPPRCPauseTerminateAction(sid,lss,pairs,options,
                NIAsyncPPRCAction.terminateAsyncPPRC);

        try
        {
            rtnSr = (NIAsyncPPRCPauseTerminateAction) transport.send(rtnSr);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSr.getResults();
    }

    /**
     * Same request shape as terminateAsyncPPRC, tagged forceTerminateAsyncPPRC.
     */
    public NIAsyncPPRCResult forceTerminateAsyncPPRC(NISessionID sid, NILSSID lss,
            NIResourceIDPair[] pairs, NIAsyncPPRC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIAsyncPPRCPauseTerminateAction rtnSr = new NIAsyncPPRCPauseTerminateAction(sid,lss,pairs,options,
                NIAsyncPPRCAction.forceTerminateAsyncPPRC);

        try
        {
            rtnSr = (NIAsyncPPRCPauseTerminateAction) transport.send(rtnSr);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSr.getResults();
    }

    /**
     * XDC requests use their own action classes rather than an action code, and return NIXDCResult
     * instead of NIAsyncPPRCResult.
     */
    public NIXDCResult startXDCIncrement(NISessionID sid, NILSSID lss, int hintsCode, int
            incrInt, NIXDC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Argument order is sid, lss, hintsCode, incrInt, options, so lss comes before the numbers
        // here, unlike in the async PPRC calls.
        NIXDCStartAction rtnSsd = new NIXDCStartAction(sid,lss,hintsCode,incrInt,options);
        try
        {
            rtnSsd = (NIXDCStartAction) transport.send(rtnSsd);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSsd.getResults();
    }

    /**
     * Takes only session, LSS and options; there are no pairs or numeric settings.
     */
    public NIXDCResult runXDC(NISessionID sid, NILSSID lss, NIXDC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIXDCRunAction rtnRd = new NIXDCRunAction(sid,lss,options);
        try
        {
            rtnRd = (NIXDCRunAction) transport.send(rtnRd);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnRd.getResults();
    }

    /**
     * Same inputs as runXDC but sent as NIXDCCompleteAction, so the two differ only in the command
     * class.
     */
    public NIXDCResult incrementXDCComplete(NISessionID sid, NILSSID lss, NIXDC[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIXDCCompleteAction rtnId = new NIXDCCompleteAction(sid,lss,options);
        try
        {
            rtnId = (NIXDCCompleteAction) transport.send(rtnId);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnId.getResults();
    }

    /**
     * The throws clause omits NIUnauthorizedServerException, yet the catch below throws it; the
     * compiler accepts this only because that type is unchecked or a subtype of a declared one,
     * and callers should handle it as with the other methods.
     */
    public NIXDCIncrementStatus queryXDCIncrementStatus(NISessionID sid,
            NILSSID lss, NIXDCQueryIncr[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException
    {
        NIXDCIncrementStatusQuery rtnii = new NIXDCIncrementStatusQuery(sid,lss,options);
        try
        {
            rtnii = (NIXDCIncrementStatusQuery) transport.send(rtnii);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            // Same translation as in every other method, so an authorization failure looks the
            // same to callers of queries and actions.
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnii.getResults();
    }

    /**
     * Query commands follow the same send, cast and getResults pattern as the actions; only the
     * result type differs.
     */
    public NIXDCOutOfSyncStatus queryXDCOutOfSync(NISessionID sid, NILSSID lss,
            NIXDCQueryOOS[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIXDCOutOfSyncQuery rtnOs = new NIXDCOutOfSyncQuery(sid,lss,options);
        try
        {
            rtnOs = (NIXDCOutOfSyncQuery) transport.send(rtnOs);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnOs.getResults();
    }

    /**
     * Returns the XDC session status for the given session and LSS, filtered by the
     * NIXDCQuerySession options.
     */
    public NIXDCSessionStatus queryXDCSession(NISessionID sid, NILSSID lss,
            NIXDCQuerySession[] options) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIXDCSessionQuery rtnSq = new NIXDCSessionQuery(sid,lss,options);
        try
        {
            rtnSq = (NIXDCSessionQuery) transport.send(rtnSq);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        return rtnSq.getResults();
    }

    /**
     * The only request keyed by LSS alone, with no session ID, pairs or options.
     */
    public NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIAsyncPPRCQuery rtnSpq = new NIAsyncPPRCQuery(lss);
        try
        {
            rtnSpq = (NIAsyncPPRCQuery) transport.send(rtnSpq);
        }
        catch(NIUnauthorizedAccessException nAA)
        {
            throw new NIUnauthorizedServerException(NIServerException.COMPLETED_NO);
        }
        catch (NICommunicationNotSupportedException e)
        {
            throw new NIUnsupportedException();
        }
        // The status comes from the reply object, so a reply that has no status filled in passes
        // through as whatever getResults returns.
        return rtnSpq.getResults();
    }

}
