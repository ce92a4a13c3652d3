/*
 * Stand-in for the IBM i toolbox CharacterFieldDescription (the IBM i host is not available here):
 * a named text field of a record format, its length and conversion given by its AS400Text.
 */
package com.ibm.as400.access;

public class CharacterFieldDescription {
    private final AS400Text dataType;
    private final String name;

    public CharacterFieldDescription(AS400Text dataType, String name) {
        this.dataType = dataType;
        this.name = name;
    }

    /**
     * Package-private here, public in the toolbox.
     */
    String getFieldName() {
        return name;
    }

    AS400Text getDataType() {
        return dataType;
    }
}
