// Stand-in for the storage unit's configuration server (its error), which can't be had here.
package com.ibm.storage.mdm.seascape;

import java.io.IOException;

/**
 * A bad response from the configuration server.
 */
public class SeascapeServerResponseException extends IOException
{
  /**
   * Makes the exception; its message starts with the error code.
   */
  public SeascapeServerResponseException(int code, String message)
  {
    super("Error " + code + ": " + message);
  }
}
