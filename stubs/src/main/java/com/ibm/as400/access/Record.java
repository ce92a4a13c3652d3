/*
 * Stand-in for the IBM i toolbox Record (the IBM i host is not available here): a record's bytes
 * read through a record format; a field is converted from its bytes at its place in the format.
 */
package com.ibm.as400.access;

import java.util.Arrays;

public class Record {
    private final RecordFormat format;
    private final byte[] contents;

    Record(RecordFormat format, byte[] contents) {
        this.format = format;
        this.contents = contents;
    }

    /** The field's value (a String for a character field, blank-padded as on the host). */
    public Object getField(String name) {
        int offset = 0;
        for (CharacterFieldDescription field : format.getFields()) {
            int length = field.getDataType().getByteLength();
            if (field.getFieldName().equals(name)) {
                byte[] bytes = new byte[length];
                Arrays.fill(bytes, (byte) 0x40);
                if (offset < contents.length) {
                    System.arraycopy(contents, offset, bytes, 0, Math.min(length, contents.length - offset));
                }
                return field.getDataType().toObject(bytes);
            }
            offset += length;
        }
        throw new IllegalArgumentException("Field " + name + " is not in record format " + format.getName());
    }
}
