/*
 * Stand-in for the in-house archive's sign-on helper (not available here). The project only
 * declares a field of this type and never uses it, so it has no members.
 */
package nl.quarara.spoolfilemanager.helpers;

public class LoginHelper {
}
