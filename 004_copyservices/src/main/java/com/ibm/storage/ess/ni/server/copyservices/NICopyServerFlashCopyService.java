package com.ibm.storage.ess.ni.server.copyservices;

/**
 * The FlashCopy service of the NI server.
 */
public class NICopyServerFlashCopyService {
}
