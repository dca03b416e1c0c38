package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.GenericProvider;

/**
 * Sends the device provider's process indications.
 */
public class EssCLICmdHandler
{
    /**
     * Sends a process indication with the message to the subscriptions, through the host's
     * indication processor. Without one, the message is only traced.
     *
     * @param provider the provider the indication is from
     * @param message  the text of the indication
     */
    public static void sendProcessIndication(GenericProvider provider, String message)
    {
        // The processor is a static that the host sets, so it is read on each call; while it is
        // null the message only goes to the debug trace.
        if (IndicationProcessor.irh == null)
        {
            TransactionThread.log.debugMessage("No indication processor; process indication not sent", message);
            return;
        }
        // The provider's class name is passed as the source of the indication.
        IndicationProcessor.irh.processIndication(provider.getClass().getName(), message);
    }
}
