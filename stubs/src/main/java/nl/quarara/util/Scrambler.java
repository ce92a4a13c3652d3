/*
 * Stand-in for the in-house utility (not available here) that keeps stored passwords out of plain
 * sight. Its own reversible format: the UTF-8 bytes in Base64.
 */
package nl.quarara.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Scrambler {
    public static String scramble(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String unscramble(String scrambled) {
        return new String(Base64.getDecoder().decode(scrambled), StandardCharsets.UTF_8);
    }
}
