package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * Represents the interface for listener registration.
 *  
 */
public interface NIEventService {
	
	/**
	 * Registers listener to receive notification of certain storage server events.
	 * @param listener An NIEventListener object responsible for handling the results of events.
	 * @return True if listener added successfully, false otherwise
	 */
	boolean addListener(NIEventListener listener) throws NIUnsupportedException,
		NIServerException, NIUnauthorizedAccessException, NIUnavailableServerException;
	
	/**
	 * Deregisters listener previously registered with {@link #addListener(NIEventListener)}.
	 * @param listener An NIEventListener object previously registered with 
	 * {@link #addListener(NIEventListener)} to be removed.
	 * @return True if listener removed successfully, false otherwise
	 */
	boolean removeListener(NIEventListener listener) throws NIUnsupportedException,
		NIServerException, NIUnauthorizedAccessException, NIUnavailableServerException;
	
	/**
	 * Removes all listeners previously registered with {@link #addListener(NIEventListener)}.
	 * @return True if listeners removed successfully, false otherwise
	 */
	public boolean removeAllListeners();

}
