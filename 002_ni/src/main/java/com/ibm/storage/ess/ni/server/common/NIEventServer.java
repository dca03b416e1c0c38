package com.ibm.storage.ess.ni.server.common;

import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Event server used to register NI clients and deliver events to them.
 * 
 */
public interface NIEventServer {
	/** 
	 * NI client registers itself with the event server and submit the events to receive
	 * event notifications from the server.
	 * 
	 * @param subscriber 
	 * @param events 
	 * @return True NI client successfully registers. 
	 * @return False NI client unsuccessful in registering.
	 */
	public boolean setSubscriber(NIClientInterface subscriber, 
			NIEventImpl[] events);
	
	/** 
	 * Sets the 'wakeUpFlag' indicator of the given NI client.
	 * 
	 * @param wakeUpFlag	set "keep alive" connection
	 * @param subscriber	NI client
	 */
	public void setWakeUpFlag(boolean wakeUpFlag, 
			NIClientInterface subscriber);


	
	/**
	 * Registered NI clients un-register from the event server. 
	 * @param subscriber NI client
	 * @return True	NI client successfully un-registers.
	 * @return False NI client unsuccessfully un-registers.
	 */
	public boolean unregisterSubscriber(
			NIClientInterface subscriber);


	/** Submits an NI event to the event server.
	 * 
	 * @param ev
	 * @return True	The event was submitted successfully. 
	 * @return False The event was submitted unsuccessfully.
	 */
	public boolean disburseEvent(NIEventImpl ev);
	
	/**
	 * Event server shut down process. 
	 */
	public void shutdown();

}
