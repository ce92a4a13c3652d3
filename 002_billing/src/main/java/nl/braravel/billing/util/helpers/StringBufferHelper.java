/*
 * Builds blank-filled buffers and fixed-width strings. Both public methods call setSize with a
 * single blank, which yields exactly size blanks; a size of 0 or less throws.
 */
package nl.braravel.billing.util.helpers;

import java.util.Arrays;

public class StringBufferHelper {

    public static StringBuffer getNewStringBufferInitWithBlanks(int size) {
        return new StringBuffer(setSize(" ", size));
    }

    public static String getStringWithSpecificSize (String value, int size) {
        StringBuffer buffer = new StringBuffer(setSize(" ", size));
        // Overwriting from index 0 left-aligns the value: "ab" with size 4 gives "ab  ". A longer
        // value replaces every blank and comes back longer than size.
        buffer.replace(0, value.length(), value);
        return buffer.toString();
    }

    // Right-aligns the value in a string of the given width, padded on the left with blanks
    private static String setSize(String value, int width) {

        char[] valChars = String.valueOf(value).toCharArray();
        char[] charArray = new char[width];

        Arrays.fill(charArray, 0, width - valChars.length, ' ');
        for (int i = 0; i < valChars.length; ++i) {
            charArray[width - valChars.length + i] = valChars[i];
        }

        return new String(charArray);
    }

}
