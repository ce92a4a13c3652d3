/*
 * Stand-in for the in-house logging facade (the real one is not available here): the calls the
 * project makes, written to java.util.logging. Debug output is on when the system property
 * "billing.debug" is "true".
 */
package nl.quarara.jeelog;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    private static final Logger LOGGER = Logger.getLogger("billing");

    public static boolean debug() {
        return Boolean.getBoolean("billing.debug");
    }

    public static void debug(Object message) {
        if (debug()) {
            LOGGER.info(String.valueOf(message));
        }
    }

    public static void info(Object message) {
        LOGGER.info(String.valueOf(message));
    }

    public static void warn(Object message) {
        LOGGER.warning(String.valueOf(message));
    }

    public static void error(Object message) {
        LOGGER.severe(String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        LOGGER.log(Level.SEVERE, String.valueOf(throwable.getMessage()), throwable);
    }
}
