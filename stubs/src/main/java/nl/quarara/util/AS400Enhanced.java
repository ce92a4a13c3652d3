/*
 * Stand-in for the in-house AS400Enhanced (not available here): the AS400 connection (stand-in) the
 * application's connection class extends.
 */
package nl.quarara.util;

import com.ibm.as400.access.AS400;

public class AS400Enhanced extends AS400 {
    private static final long serialVersionUID = 1L;

    public AS400Enhanced(String system, String user, String password) {
        super(system, user, password);
    }
}
