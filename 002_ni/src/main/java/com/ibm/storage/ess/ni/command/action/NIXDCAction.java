package com.ibm.storage.ess.ni.command.action;

/**
 * An XDC action performs an XDC operation on an ESS.
 */
public abstract class NIXDCAction extends NIAction {
    private static final long serialVersionUID = 1;

    /**
     * Contructor for NIXDCAction.
     */
    public NIXDCAction() {
        super();
    }
}
