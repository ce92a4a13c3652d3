/*
 * Stand-in for the IBM i toolbox AS400SecurityException (the IBM i host is not available here): a
 * refused sign-on, with the host's return code.
 */
package com.ibm.as400.access;

public class AS400SecurityException extends Exception {
    private static final long serialVersionUID = 1L;
    public static final int PASSWORD_EXPIRED = 7;
    public static final int PASSWORD_INCORRECT = 20;
    public static final int USERID_UNKNOWN = 35;
    private final int returnCode;

    public AS400SecurityException(int returnCode) {
        super(returnCode == PASSWORD_EXPIRED ? "Password is expired."
                : returnCode == USERID_UNKNOWN ? "User ID is unknown." : "Password is not correct.");
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
