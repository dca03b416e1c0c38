package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.GenericProvider;
import com.ibm.storage.ess.ni.application.NIServices;

import java.util.Vector;

public class EssNIConnectThread extends Thread
{
	/**
	 * The first 20 failures wait 15 s each, failures 21 through 60 wait 1 minute, and later
	 * failures wait 1 hour.
	 */
	private static int retries4Sec = 20;
	private static int retries4Min = 60;
	private static long sleep4Sec = 15000;  //15 seconds
	private static long sleep4Min = 60000;  //1 minute
	private static long sleep4Hour = 3600000;  //1 hour

	private Vector niServices = new Vector();
	private volatile boolean connect   = true;
	private GenericProvider genericProvider = null;
	private EssNIEventHandler eventHandler = null;
	/**
	 * Constructor for EssNIConnectThread
	 * @param gp
	 * @param niServer
	 */
	public EssNIConnectThread(GenericProvider gp,NIServices niServer)
	{
		super();
		niServices.add(niServer);
		genericProvider = gp;
	}

	public EssNIConnectThread(GenericProvider gp,Vector niServers,EssNIEventHandler eventHandler)
	{
		super();
		niServices = niServers;
		genericProvider = gp;
		this.eventHandler = eventHandler;
	}

  /**
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
  	boolean connected = false;
  	
  	for (int i=0;i<niServices.size();i++) {
  		// stopConnect only takes effect at these checks, and an hour-long sleep in progress is not
  		// interrupted.
  		if (!connect) return;
  		int  retryCount = 0;
   		// Services are connected one at a time, and each is retried until it reports a connection.
   		while (!((NIServices) niServices.get(i)).checkConnection())
  		{
  			if (!connect) {
  				return;
  			}
  			
  			try {
				connected=((NIServices) niServices.get(i)).connect();
			} catch (Exception e) {
				connected = false;
				TransactionThread.log.debugMessage("Exception in connecting to service",new Integer(retryCount));
			}
			if (connected == false)
			{
				retryCount++;
				try {
					if (retryCount > retries4Min) {
						sleep(sleep4Hour);
					} 			
					else if ((retryCount > retries4Sec) && (retryCount <= retries4Min) ) {
						sleep(sleep4Min);
					}
					else if (retryCount > 0) sleep(sleep4Sec);
				} 		
				catch (InterruptedException e) {
					// An interrupt only ends the current wait; the loop carries on retrying.
					e.printStackTrace();
				}					
				continue;
			}
			else {
				TransactionThread.log.debug("Connection established to Internal Server");
				// Events are handled from the moment of the connection, so that the events of a
				// call made right after it are not lost while the loop checks the connection again.
				// A service that was already connected had its events started by whoever connected it.
				if (eventHandler != null)
					eventHandler.handleEvents(true);
			}
  		}
  	}
  }
  
  public void stopConnect() {
  	connect = false;
  }

}
