package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#extendedDistance
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#synchronous
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#noInitialCopy
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#initialCopyFull
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#failover
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#failback
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#criticalMode
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#secondaryReadEnabled
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#permitIfTargetOnline
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#suspendAfterCreate
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#cascade 
 */
public class NIPPRCEstablishInitialCopyOutOfSync extends NIPPRCEstablish {

	private NIPPRCEstablishInitialCopyOutOfSync(){
	}
	/**
	 * The bit this singleton adds when validate ORs the options together.
	 */
	int getValue() {
		return value;
	}
	
	/**
	 * The only instance, because the constructor is private. It excludes the other copy options
	 * failback, failover, initialCopyFull and noInitialCopy.
	 */
	public static final NIPPRCEstablishInitialCopyOutOfSync Option = new NIPPRCEstablishInitialCopyOutOfSync();
	private static final long serialVersionUID = 1L;
	static final int value = initialCopyOutOfSync;
}
