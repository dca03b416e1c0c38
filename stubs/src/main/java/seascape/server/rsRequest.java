// Stand-in for the storage unit's configuration server (its requests), which can't be had here.
package seascape.server;

/**
 * A request to the configuration server: its code, and the user and the security token it is
 * sent for.
 */
public class rsRequest
{
  /** Request code; 0x43 asks for the detailed configuration. */
  public int code;
  public String user;
  public String token;
  public int authLevel = 0;

  /**
   * Holds the code, the user and the token.
   */
  public rsRequest(int code, String user, String token)
  {
    this.code = code;
    this.user = user;
    this.token = token;
  }

  /**
   * Sets the authority level of the request.
   */
  public void setAuthLevel(int authLevel)
  {
    this.authLevel = authLevel;
  }
}
