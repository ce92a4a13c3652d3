/*
 * Stand-in for the in-house Office XML library's Base64 codec (not available here); hands on to
 * java.util.Base64.
 */
package nl.quarara.oxml;

public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
