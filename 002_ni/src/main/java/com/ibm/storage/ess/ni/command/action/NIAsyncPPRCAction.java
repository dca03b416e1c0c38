package com.ibm.storage.ess.ni.command.action;

/***************** Program Description and Change Activity *********************
 *                                                                           *
 * PROGRAM DESCRIPTION                                                       *
 * This class contains defined constants for Async PPRC
 * Async PPRC start resume
 * Async PPRC pause
 * Async PPRC terminate
 * Async PPRC force terminate
 *                                                                           *
 *****************************************************************************/

public abstract class NIAsyncPPRCAction extends NIAction{

    /**
     * These codes select the service call inside the start/resume and pause/terminate actions.
     * They are public and non-final, so any code can reassign them.
     */
    public static int startAsyncPPRC = 1;
    public static int resumeAsyncPPRCNoModify = 2;
    public static int resumeAsyncPPRCModify = 3;
    public static int pauseAsyncPPRC = 4;
    public static int terminateAsyncPPRC = 5;
    public static int forceTerminateAsyncPPRC = 6;

    //Inorder to make Request Marshaling
    private static final long serialVersionUID = 1L;
}
