/*
 * Stand-in for the IBM i toolbox CharacterDataArea (the IBM i host is not available here): a
 * character data area of the stand-in host, kept as a file under the data folder
 * (<data>/qsys/<LIB>.LIB/<NAME>.DTAARA, fixed length, blank-padded).
 */
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.ibmi.HostJob;

public class CharacterDataArea {
    private final AS400 system;
    private final QSYSObjectPathName path;

    public CharacterDataArea(AS400 system, String path) {
        this.system = system;
        this.path = new QSYSObjectPathName(path);
    }

    /** The file that holds a data area. */
    public static File file(String library, String name) {
        return new File(AS400JDBCDriver.dataFolder(), "qsys/" + library.toUpperCase() + ".LIB/"
                + name.toUpperCase() + ".DTAARA");
    }

    private File file() throws Exception {
        HostJob.of(system);
        File f = file(path.getLibraryName(), path.getObjectName());
        if (!f.isFile()) {
            throw new IOException("CPF1015 Data area " + path.getObjectName() + " in "
                    + path.getLibraryName() + " not found.");
        }
        return f;
    }

    public void create(int length, String initialValue, String textDescription) throws Exception {
        HostJob.of(system);
        File f = file(path.getLibraryName(), path.getObjectName());
        if (f.exists()) {
            throw new IOException("CPF1023 Data area " + path.getObjectName() + " exists.");
        }
        f.getParentFile().mkdirs();
        // The value is kept as UTF-8 text in a local file, not as EBCDIC on a host, and the text
        // description argument is not stored anywhere.
        Files.write(f.toPath(), pad(initialValue, length).getBytes(StandardCharsets.UTF_8));
    }

    public int getLength() throws Exception {
        // The length is the character count of the stored text, so write keeps its padding right
        // only while the file holds what create or write put there.
        return read().length();
    }

    public String read() throws Exception {
        return new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
    }

    public void write(String data) throws Exception {
        File f = file();
        Files.write(f.toPath(), pad(data, getLength()).getBytes(StandardCharsets.UTF_8));
    }

    private static String pad(String s, int length) {
        StringBuilder b = new StringBuilder(s == null ? "" : s);
        while (b.length() < length) {
            b.append(' ');
        }
        return b.substring(0, length);
    }
}
