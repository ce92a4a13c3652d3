/*
 * Stand-in for the IBM i toolbox RecordFormat (the IBM i host is not available here): a named list
 * of field descriptions laid one after the other over a record's bytes.
 */
package com.ibm.as400.access;

import java.util.ArrayList;
import java.util.List;

public class RecordFormat {
    private final String name;
    private final List<CharacterFieldDescription> fields = new ArrayList<>();

    public RecordFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addFieldDescription(CharacterFieldDescription field) {
        fields.add(field);
    }

    List<CharacterFieldDescription> getFields() {
        return fields;
    }
}
