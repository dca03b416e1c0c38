// Stand-in for the CIMOM host's CIM server (repository and provider dispatch), which can't be
// had here.
package com.ibm.cimom;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.http.TransactionThread;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The CIM server. The stand-in has no repository and no providers registered: it traces each
 * request and answers with no instances.
 */
public class CIMServer
{
  /**
   * Makes the server.
   *
   * @return the server
   * @throws Exception when the server can't be started
   */
  public static CIMServer initializeServer() throws Exception
  {
    return new CIMServer();
  }

  /**
   * Returns the server side of the namespace.
   */
  public ServerNameSpace findNameSpace(CIMNameSpace nameSpace)
  {
    return new ServerNameSpace(nameSpace);
  }

  /**
   * Traces the request and returns the instances of the class, of which there are none.
   *
   * @param path the class
   * @param deep whether subclasses are included
   */
  public Enumeration enumInstances(CIMObjectPath path, boolean deep) throws CIMException
  {
    TransactionThread.log.debug("enumInstances " + path);
    return new Vector().elements();
  }

  /**
   * Traces the request and returns the class.
   *
   * @param path      the class
   * @param localOnly whether inherited members are left out
   */
  public CIMClass getClass(CIMObjectPath path, boolean localOnly) throws CIMException
  {
    TransactionThread.log.debug("getClass " + path);
    return new CIMClass();
  }
}
