package nl.braravel.billing.util;

/**
 * Static utilityclass for helping raw Strings in different operations such as
 * substring operations. Method called are for public use.
 * This class provides with extra String editor possibilities. 
 *
 */
public class StringHelper {

    /**
     * creates a string where the first character is lower case.
     * 
     * @param string source string
     * @return transformed string
     */
    public final static String firstPositionToLowerCase(final String string) {
        // An empty string throws StringIndexOutOfBoundsException, and so does the upper-case
        // variant.
        return string.substring(0,1).toLowerCase() + string.substring(1);
    }
    
    /**
     * creates a string where the first character is upper case.
     * 
     * @param string source string
     * @return transformed string
     */
    public final static String firstPositionToUpperCase(final String string) {
        return string.substring(0,1).toUpperCase() + string.substring(1);
    }
    
    /**
     * Replace a string value by another value 
     * 
     * @param text String which contents has to be replaced
     * @param oldValue Value to be replace
     * @param newValue Value to be replaced with
     * @return String containing replace value
     */
    public final static String replaceString(String text, String oldValue, String newValue) {
        return replaceString(text, oldValue, newValue, 0);
    }
    
    /**
     * Recursive replace method 
     * 
     * @param text String which contents has to be replaced
     * @param oldValue Value to be replace
     * @param newValue Value to be replaced with
     * @param from position from which to search
     * @return String containing replace value
     */
    private static final String replaceString(String text, String oldValue, String newValue, int from) {
        // The search resumes after the inserted text, so a newValue containing oldValue is not
        // replaced again. For example, "a" to "aa" in "ab" gives "aab".
        int n = text.indexOf(oldValue, from);      
        if (n > -1) {
            return replaceString(text.substring(0, n) + newValue + text.substring(n + oldValue.length()), oldValue, newValue, n + newValue.length());
        }
        return text;
    }
    
    /**
     * Replace a string value by another value between two preset new values. 
     * Values can be in text between can be omitted by setting replaceBorderValues as false
     *  
     * @param text String which contents has to be replaced
     * @param fromValue Value from which the replacement has to start
     * @param untilValue Value where the replacement must stop
     * @param newValue Value to be replaced with
     * @return String containing replace value
     */
    public final static String replaceString(String text, String fromValue, String untilValue, String newValue) {
        return replaceString(text, fromValue, untilValue, newValue, true, 0);
    }
    
    /**
     * Replace a string value by another value between two preset new values. 
     * Values can be in text between can be omitted by setting replaceBorderValues as false
     *  
     * @param text String which contents has to be replaced
     * @param fromValue Value from which the replacement has to start
     * @param untilValue Value where the replacement must stop
     * @param newValue Value to be replaced with
     * @param replaceBorderValues to include or omit boundaries for the replacement
     * @return String containing replace value
     */
    public final static String replaceString(String text, String fromValue, String untilValue, String newValue, boolean replaceBorderValues) {
        return replaceString(text, fromValue, untilValue, newValue, replaceBorderValues, 0);
    }

    /**
     * Recursive method for replacement value between two boundary values 
     * 
     * @param text String which contents has to be replaced
     * @param fromValue Value from which the replacement has to start
     * @param untilValue Value where the replacement must stop
     * @param newValue Value to be replaced with
     * @param replaceBorderValues to include or omit boundaries for the replacement
     * @param start position from which to search
     * @return String containing replace value
     */
    private final static String replaceString(String text, String fromValue, String untilValue, String newValue, boolean replaceBorderValues, int start) {
        int from = -1;
        int until = -1;
        
        // untilValue is searched after the end of fromValue, so both markers cannot overlap.
        from = text.indexOf(fromValue, start);
        if (from > -1) {
            until = text.indexOf(untilValue, from + fromValue.length());
        }
        if (from > -1 && until > -1) {
            // With border values, the markers are replaced too: "x[ab]y" gives "xZy". Without
            // them, they are kept: "x[Z]y". The next search starts just after the new text and any
            // kept closing marker.
            return replaceString(text.substring(0, replaceBorderValues ? from : from + fromValue.length()) + newValue + text.substring(replaceBorderValues ? until + untilValue.length() : until),
                    fromValue, untilValue, newValue, replaceBorderValues, from + (replaceBorderValues ? 0 : fromValue.length()) + newValue.length() + (replaceBorderValues ? 0 : untilValue.length()));
        }
        return text;
    }
}
