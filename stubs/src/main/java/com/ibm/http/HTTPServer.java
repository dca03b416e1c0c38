// Stand-in for the CIMOM host's HTTP listener, which can't be had here. It speaks no CIM-XML.
package com.ibm.http;

import com.ibm.cimom.util.GlobalParms;

import java.io.IOException;
import java.net.ServerSocket;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * Listens on GlobalParms.port and keeps the agent running. A connection is accepted and closed.
 */
public class HTTPServer
{
  /** Name of the file, in GlobalParms.rootDir, that is created empty when the agent starts. */
  public String syncFile = "cimom.sync";

  /**
   * Listens with plain sockets until the listener fails.
   */
  public void StandardServer()
  {
    serve(ServerSocketFactory.getDefault());
  }

  /**
   * Listens with SSL sockets, set up by the JDK's javax.net.ssl properties, until the listener
   * fails.
   */
  public void SecurityServer()
  {
    serve(SSLServerSocketFactory.getDefault());
  }

  /**
   * Accepts and closes connections on the port; returns, after logging, when the port can't be
   * had or the listener fails.
   */
  private void serve(ServerSocketFactory factory)
  {
    ServerSocket listener = null;
    try
    {
      listener = factory.createServerSocket(GlobalParms.port);
    }
    catch (IOException e)
    {
      TransactionThread.log.error("NOLISTEN", String.valueOf(GlobalParms.port), e.getMessage());
      return;
    }
    TransactionThread.log.message("LISTENING", String.valueOf(GlobalParms.port));
    try
    {
      while (true)
        listener.accept().close();
    }
    catch (IOException e)
    {
      TransactionThread.log.exception(e);
    }
  }
}
