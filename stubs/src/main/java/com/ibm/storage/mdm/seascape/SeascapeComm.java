// Stand-in for the storage unit's configuration server and its client connection, which can't
// be had here. It runs in-process: the server's settings file says at which addresses it answers,
// which user may log on and what configuration tree it reports.
package com.ibm.storage.mdm.seascape;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import seascape.info.rsDiskArray;
import seascape.info.rsDiskGroup;
import seascape.info.rsSeascape;
import seascape.info.rsSsaAdapter;
import seascape.info.rsSsaLoop;
import seascape.server.rsRequest;
import seascape.server.rsResponse;

/**
 * A connection to the configuration server at one address. The server's settings are the file
 * that the system property com.ibm.storage.mdm.seascape.SeascapeComm.settings names, or else the
 * storageunit.txt shipped beside this class. Each line of the settings is one of:
 * <pre>
 * address ADDRESS          an address the server answers at
 * user NAME PASSWORD       the user that may log on
 * adapter SLOT             an SSA device adapter
 * loop INDICATOR           a loop of the adapter above
 * array GROUP NAME         a disk group of the loop above that is a disk array
 * group GROUP              a disk group of the loop above that is not
 * </pre>
 * Empty lines and lines starting with # are skipped.
 */
public class SeascapeComm
{
  /** System property naming the settings file. */
  public static final String SETTINGS = "com.ibm.storage.mdm.seascape.SeascapeComm.settings";

  private String user;
  private String password;
  private String serverUser = null;
  private String serverPassword = null;
  private String token = null;
  private rsSeascape configuration;

  /**
   * Connects to the server at the address.
   *
   * @param address           address of the server
   * @param port              port of the server; the in-process server has none
   * @param user              user to log on as
   * @param password          password of the user
   * @param secure            whether the connection is secured; the in-process one needs not be
   * @param connectionTimeOut connection time-out in ms; the in-process connection does not wait
   * @param responseTimeOut   response time-out in ms; the in-process server does not wait
   * @throws IOException when no server answers at the address or its settings can't be read
   */
  public SeascapeComm(String address, int port, String user, String password, boolean secure, int connectionTimeOut, int responseTimeOut) throws IOException
  {
    this.user = user;
    this.password = password;
    String file = System.getProperty(SETTINGS);
    InputStream in = file == null ? SeascapeComm.class.getResourceAsStream("storageunit.txt") : new FileInputStream(file);
    BufferedReader settings = new BufferedReader(new InputStreamReader(in, "UTF-8"));
    boolean answers = false;
    Vector adapters = new Vector();
    Vector loops = null;
    Vector groups = null;
    try
    {
      for (String line = settings.readLine(); line != null; line = settings.readLine())
      {
        StringTokenizer st = new StringTokenizer(line);
        if (!st.hasMoreTokens() || line.trim().startsWith("#"))
          continue;
        String kind = st.nextToken();
        if (kind.equals("address"))
          answers |= st.nextToken().equals(address);
        else if (kind.equals("user"))
        {
          serverUser = st.nextToken();
          serverPassword = st.nextToken();
        }
        else if (kind.equals("adapter"))
        {
          loops = new Vector();
          adapters.addElement(new rsSsaAdapter(Short.parseShort(st.nextToken()), loops));
        }
        else if (kind.equals("loop"))
        {
          groups = new Vector();
          loops.addElement(new rsSsaLoop(st.nextToken().charAt(0), groups));
        }
        else if (kind.equals("array"))
          groups.addElement(new rsDiskArray(Short.parseShort(st.nextToken()), st.nextToken()));
        else if (kind.equals("group"))
          groups.addElement(new rsDiskGroup(Short.parseShort(st.nextToken())));
      }
    }
    finally
    {
      settings.close();
    }
    if (!answers)
      throw new ConnectException("No configuration server answers at " + address);
    configuration = new rsSeascape(adapters);
  }

  /**
   * Logs on and returns the security token for the requests.
   *
   * @throws IOException when the user or the password is wrong
   */
  public String getSecurityToken() throws IOException
  {
    if (user == null || !user.equals(serverUser) || password == null || !password.equals(serverPassword))
      throw new SeascapeServerResponseException(2, "Log on refused for user " + user);
    token = Long.toHexString(new Random().nextLong());
    return token;
  }

  /**
   * Sends the request; the server answers 0x43 from its configuration tree.
   *
   * @return the handle of the response
   */
  public Object sendRequest(rsRequest request)
  {
    if (token == null || !token.equals(request.token) || !user.equals(request.user))
      return new rsResponse(2, null);
    if (request.code != 0x43)
      return new rsResponse(1, null);
    return new rsResponse(0, configuration);
  }

  /**
   * Returns the response (rsResponse) of a sent request.
   *
   * @param sent the handle that sendRequest returned
   */
  public Object getResponse(Object sent)
  {
    return sent;
  }
}
