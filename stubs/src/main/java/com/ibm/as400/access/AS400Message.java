/*
 * Stand-in for the IBM i toolbox AS400Message (the IBM i host is not available here): a message the
 * stand-in host sent back for a command or program call.
 */
package com.ibm.as400.access;

import java.io.Serializable;

public class AS400Message implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String id;
    private final String text;

    public AS400Message(String id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Empty here; the toolbox loads help text.
     */
    public void load() {
    }

    public String getID() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return id + " " + text;
    }
}
