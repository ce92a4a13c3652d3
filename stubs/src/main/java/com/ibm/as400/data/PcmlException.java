/*
 * Stand-in for the IBM i toolbox PcmlException (the IBM i host is not available here): an error in a
 * PCML document or in reading or setting one of its values.
 */
package com.ibm.as400.data;

public class PcmlException extends Exception {
    private static final long serialVersionUID = 1L;

    public PcmlException(String message) {
        super(message);
    }

    public PcmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
