package com.ibm.storage.ess.ni.option;

/**
 * 
 * @see com.ibm.storage.ess.ni.option.NIPPRCEstablish#extendedDistance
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
 */
public class NIPPRCEstablishCascade extends NIPPRCEstablish {

	private NIPPRCEstablishCascade(){
	}
	/**
	 * The bit this singleton adds when validate ORs the options together.
	 */
	int getValue() {
		return value;
	}
	
	/**
	 * The only instance, because the constructor is private. It is never valid on its own and is
	 * never combined with criticalMode in the listed sets.
	 */
	public static final NIPPRCEstablishCascade Option = new NIPPRCEstablishCascade();
	private static final long serialVersionUID = 1L;
	static final int value = cascade;
}
