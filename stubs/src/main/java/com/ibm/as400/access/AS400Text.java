/*
 * Stand-in for the IBM i toolbox AS400Text (the IBM i host is not available here): converts text to
 * and from the host's fixed-length EBCDIC form (CCSID 37), blank-padded.
 */
package com.ibm.as400.access;

import java.nio.charset.Charset;
import java.util.Arrays;

public class AS400Text {
    static final Charset EBCDIC = Charset.forName("IBM037");
    private final int length;

    public AS400Text(int length) {
        this.length = length;
    }

    /**
     * The system is ignored: CCSID 37 always, not the system's CCSID.
     */
    public AS400Text(int length, AS400 system) {
        this(length);
    }

    public int getByteLength() {
        return length;
    }

    public byte[] toBytes(Object value) {
        byte[] out = new byte[length];
        Arrays.fill(out, (byte) 0x40);
        byte[] text = String.valueOf(value).getBytes(EBCDIC);
        System.arraycopy(text, 0, out, 0, Math.min(length, text.length));
        return out;
    }

    public Object toObject(byte[] bytes) {
        return new String(bytes, 0, Math.min(length, bytes.length), EBCDIC);
    }
}
