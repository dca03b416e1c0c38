package com.ibm.storage.ess.ni.communication;

import java.io.Serializable;

/**
 * Marks an object that travels between an NI client and the NI server. Such objects are
 * written and read with object streams, one reply for every request.
 */
public interface NICommunication extends Serializable
{
}
