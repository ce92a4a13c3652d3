/*
 * Stand-in for the IBM i toolbox QSYSObjectPathName (the IBM i host is not available here): builds
 * and parses "/QSYS.LIB/<lib>.LIB/<object>.<type>" paths (and ".../<file>.FILE/<member>.MBR").
 */
package com.ibm.as400.access;

public class QSYSObjectPathName {
    private final String library;
    private final String object;
    private final String member;
    private final String type;

    public QSYSObjectPathName(String library, String object, String type) {
        this(library, object, "", type);
    }

    public QSYSObjectPathName(String library, String object, String member, String type) {
        this.library = library.toUpperCase();
        this.object = object.toUpperCase();
        this.member = member.toUpperCase();
        this.type = type.toUpperCase();
    }

    public QSYSObjectPathName(String path) {
        String[] parts = path.toUpperCase().replaceFirst("^/QSYS\\.LIB/", "").split("/");
        // Paths are not checked here: a bare name such as "PGM1.PGM" gets library *LIBL and type
        // PGM, where the toolbox rejects a path that does not start with /QSYS.LIB.
        String lib = "*LIBL", obj = parts[parts.length - 1], mbr = "", typ = "";
        if (parts.length > 1 && parts[0].endsWith(".LIB")) {
            lib = parts[0].substring(0, parts[0].length() - 4);
        }
        if (obj.endsWith(".MBR") && parts.length > 2) {
            mbr = obj.substring(0, obj.length() - 4);
            obj = parts[parts.length - 2].replaceFirst("\\.FILE$", "");
            typ = "MBR";
        } else if (obj.lastIndexOf('.') > 0) {
            typ = obj.substring(obj.lastIndexOf('.') + 1);
            obj = obj.substring(0, obj.lastIndexOf('.'));
        }
        this.library = lib;
        this.object = obj;
        this.member = mbr;
        this.type = typ;
    }

    public static String toPath(String library, String object, String type) {
        return new QSYSObjectPathName(library, object, type).getPath();
    }

    public String getLibraryName() {
        return library;
    }

    public String getObjectName() {
        return object;
    }

    public String getMemberName() {
        return member;
    }

    public String getObjectType() {
        return type;
    }

    public String getPath() {
        String lib = "/QSYS.LIB/" + library + ".LIB/";
        return "MBR".equals(type) ? lib + object + ".FILE/" + member + ".MBR" : lib + object + "." + type;
    }
}
