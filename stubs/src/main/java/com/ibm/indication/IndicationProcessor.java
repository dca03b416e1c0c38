// Stand-in for the CIMOM host's indication processor, which can't be had here. It delivers no
// CIM-XML: an indication is logged with the number of subscriptions it is for.
package com.ibm.indication;

import com.ibm.cim.CIMNameSpace;
import com.ibm.cimom.ServerNameSpace;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.http.TransactionThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Keeps the indication subscriptions and sends indications to them.
 */
public class IndicationProcessor
{
  /**
   * File, in GlobalParms.rootDir, of the persisted subscriptions: one subscription (its
   * destination) a line; empty lines and lines starting with # are skipped.
   */
  public static final String SUBSCRIPTIONS = "subscriptions.txt";

  /** The indication processor, shared with ServerNameSpace.irh. */
  public static IndicationProcessor irh = null;

  private Vector subscriptions = new Vector();

  /**
   * Makes the processor for the namespace.
   */
  public IndicationProcessor(ServerNameSpace serverNameSpace, CIMNameSpace nameSpace)
  {
  }

  /**
   * Restores the persisted subscriptions; with no subscriptions file there are none.
   *
   * @throws IOException when the subscriptions file can't be read
   */
  public synchronized void restartSubscriptions(CIMNameSpace nameSpace) throws IOException
  {
    subscriptions.removeAllElements();
    File file = new File(GlobalParms.rootDir, SUBSCRIPTIONS);
    if (file.exists())
    {
      BufferedReader in = new BufferedReader(new FileReader(file));
      try
      {
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
          line = line.trim();
          if (line.length() > 0 && !line.startsWith("#"))
            subscriptions.addElement(line);
        }
      }
      finally
      {
        in.close();
      }
    }
    TransactionThread.log.message("SUBSCRIPTIONS", String.valueOf(subscriptions.size()), nameSpace);
  }

  /**
   * Sends a process indication to the subscriptions.
   *
   * @param source  the sender
   * @param message the text of the indication
   */
  public synchronized void processIndication(String source, String message)
  {
    TransactionThread.log.message("INDICATION", source, String.valueOf(subscriptions.size()), message);
  }
}
