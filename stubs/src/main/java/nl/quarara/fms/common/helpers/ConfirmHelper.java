/*
 * Stand-in for the in-house FMS ConfirmHelper (not available here): reads the financial system's
 * yes/no flags ("J", "Y" or "1" mean yes).
 */
package nl.quarara.fms.common.helpers;

public class ConfirmHelper {
    public static boolean isConfirm(String flag) {
        String f = flag == null ? "" : flag.trim().toUpperCase();
        return f.equals("J") || f.equals("Y") || f.equals("1");
    }
}
