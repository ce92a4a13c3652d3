/* Stand-in for the in-house application suite (not available here): told when the suite's settings are saved. */
package nl.quarara.vegas.suite;

import java.io.Serializable;

public class SuiteEventListener implements Serializable {
    private static final long serialVersionUID = 1L;

    public void onEvent(String event) { }
}
