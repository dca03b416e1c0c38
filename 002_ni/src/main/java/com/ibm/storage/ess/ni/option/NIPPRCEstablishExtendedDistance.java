package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#synchronous
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#noInitialCopy
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#initialCopyFull
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#initialCopyOutOfSync
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#failover
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#failback
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#criticalMode
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#secondaryReadEnabled
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#permitIfTargetOnline
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#suspendAfterCreate
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#cascade 
 */
public class NIPPRCEstablishExtendedDistance extends NIPPRCEstablish {

	private NIPPRCEstablishExtendedDistance(){
	}
	/**
	 * The bit this singleton adds when validate ORs the options together.
	 */
	int getValue() {
		return value;
	}
	
	/**
	 * The only instance, because the constructor is private. It excludes synchronous; every valid
	 * set has exactly one of the two.
	 */
	public static final NIPPRCEstablishExtendedDistance Option = new NIPPRCEstablishExtendedDistance();
	private static final long serialVersionUID = 1L;
	static final int value = extendedDistance;
}
