package com.ibm.provider.ess;

import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cimom.CIMServer;
import com.ibm.cimom.ServerNameSpace;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.LogHelper;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.ProviderContext;
import com.ibm.provider.ess.methods.AsyncPPRCService;

import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An example that does the CIMOM host's part for the device provider, and no more: it sets up the
 * indication processor as CIMOM does, joins one device, whose API server is an NI server, to
 * EssProvider, calls the AsyncPPRCService method named on the command line with the arguments
 * given there, and prints the returned code and every output parameter. It waits
 * EVENT_WAIT milliseconds before it exits, so that the events the call caused become indications.
 * <p>
 * Usage: EssProviderExample &lt;NI server address&gt; &lt;user&gt; &lt;password&gt; &lt;method&gt; [argument ...]
 * <p>
 * Each argument becomes the method's parameter in turn: a number for a uint16, the text itself
 * for a string, and a comma-separated list for a vector, of numbers for the options of the Query
 * methods and of texts otherwise. The settings are read from cimom.properties in the working
 * directory.
 */
public class EssProviderExample
{
    /** Milliseconds the example waits after the call for the events that the call caused. */
    private static final long EVENT_WAIT = 2000;

    /**
     * Runs the example.
     *
     * @param args the NI server address, user and password, the method and its arguments
     * @throws Exception if the device can't be joined or the method can't be called
     */
    public static void main(String[] args) throws Exception
    {
        // This must come before the LogHelper, which takes its settings from the GlobalParms
        // statics.
        new GlobalParms(".", null);
        TransactionThread.log = new LogHelper("EssProviderExample", GlobalParms.logProperties, GlobalParms.logMessages);
        CIMNameSpace namespace = new CIMNameSpace("\\root\\ibm");
        // Both statics get the same processor. EssCLICmdHandler reads IndicationProcessor.irh and
        // sends nothing while it is null.
        ServerNameSpace.irh = new IndicationProcessor(CIMServer.initializeServer().findNameSpace(namespace), namespace);
        IndicationProcessor.irh = ServerNameSpace.irh;
        // This restores the saved subscriptions of the namespace. With none, an indication is
        // "sent to 0 subscriptions".
        IndicationProcessor.irh.restartSubscriptions(namespace);

        DeviceConfiguration device = new DeviceConfiguration();
        // The device id and the API address are both the given server address.
        device.id = args[0];
        device.version = "2.4";
        device.apiIpAddress = args[0];
        device.userName = args[1];
        device.password = args[2];
        EssProvider provider = new EssProvider();
        // addDevice returns once the connect thread has started, without waiting for the
        // connection.
        provider.addDevice(device);
        ProviderContext pCtx = new ProviderContext();
        pCtx.config = device;
        pCtx.source = provider;

        // getMethods also lists inherited public methods. Only the first method with the name is
        // called, because main exits after it.
        Method[] methods = AsyncPPRCService.class.getMethods();
        for (int m = 0; m < methods.length; m++)
        {
            if (!methods[m].getName().equals(args[3]))
                continue;
            Class[] types = methods[m].getParameterTypes();
            Object[] values = new Object[types.length];
            // Every AsyncPPRCService method takes the provider context first. Parameter i comes
            // from args[i + 3], so parameter 1 is args[4].
            values[0] = pCtx;
            for (int i = 1; i < types.length; i++)
            {
                // With too few arguments this throws ArrayIndexOutOfBoundsException out of main.
                String arg = args[i + 3];
                if (types[i] == UnsignedInt16.class)
                    values[i] = new UnsignedInt16(Integer.parseInt(arg));
                else if (types[i] == Vector.class)
                {
                    Vector list = new Vector();
                    for (StringTokenizer items = new StringTokenizer(arg, ","); items.hasMoreTokens();)
                    {
                        String item = items.nextToken();
                        // Query methods take lists of uint16 options, so "2,3" becomes [2, 3].
                        // Other methods keep the texts, such as volume ids "04,05".
                        list.add(args[3].startsWith("Query") ? (Object) new UnsignedInt16(Integer.parseInt(item)) : item);
                    }
                    values[i] = list;
                }
                else
                    values[i] = arg;
            }
            CIMValue code = (CIMValue) methods[m].invoke(new AsyncPPRCService(), values);
            // The code is a uint32 value; success prints as "return code 0x0".
            System.out.println("return code 0x" + Long.toHexString(((UnsignedInt32) code.getValue()).longValue()));
            // The called method appends its output parameters to pCtx.out.
            for (int i = 0; i < pCtx.out.size(); i++)
                System.out.println(pCtx.out.elementAt(i));
            // Events arrive on other threads; exiting at once would end the process before they
            // become indications.
            Thread.sleep(EVENT_WAIT);
            System.exit(0);
        }
        // This is reached only when no method has the given name.
        System.err.println("AsyncPPRCService has no method " + args[3]);
        System.exit(1);
    }
}
