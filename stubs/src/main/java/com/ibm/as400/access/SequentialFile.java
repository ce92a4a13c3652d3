/*
 * Stand-in for the IBM i toolbox SequentialFile (the IBM i host is not available here): reads a
 * member of a source physical file of the stand-in host. A member is a text file of its source
 * lines in the stand-in's IFS, at its QSYS path: <data>/ifs/QSYS.LIB/<LIB>.LIB/<FILE>.FILE/<MBR>.MBR.
 * Each line is a record as on the host: SRCSEQ (zoned 6,2: the line number), SRCDAT (zoned 6,0:
 * zero) and SRCDTA (the line), in EBCDIC. The cursor works as on the host: positionCursorToFirst
 * stands on the first record, readNext reads the one after the cursor and gives null past the end.
 */
package com.ibm.as400.access;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class SequentialFile {
    private final AS400 system;
    private final String path;
    private RecordFormat format;
    private List<String> lines;
    private int cursor;

    public SequentialFile(AS400 system, String path) {
        this.system = system;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setRecordFormat(RecordFormat format) {
        this.format = format;
    }

    /** Opens the member for reading; the open type, blocking factor and commit level change nothing here. */
    public void open(int openType, int blockingFactor, int commitLockLevel) throws AS400SecurityException, IOException {
        if (format == null) {
            throw new IllegalStateException("No record format set for " + path);
        }
        QSYSObjectPathName name = new QSYSObjectPathName(path);
        File member = new IFSFile(system, path).local();
        if (!member.isFile()) {
            throw new FileNotFoundException("CPF4102: Member " + name.getMemberName() + " of file " + name.getObjectName() + " in library " + name.getLibraryName() + " not found.");
        }
        lines = Files.readAllLines(member.toPath(), StandardCharsets.UTF_8);
        cursor = -1;
    }

    public void positionCursorToFirst() {
        cursor = 0;
    }

    public Record readNext() {
        if (lines == null) {
            throw new IllegalStateException("File " + path + " is not open");
        }
        if (cursor + 1 >= lines.size()) {
            cursor = lines.size();
            return null;
        }
        cursor++;
        // SRCSEQ follows the line's place rather than a stored value: the third line gives 000300,
        // that is 3.00; SRCDAT is always zero.
        String data = String.format("%06d%06d%s", (cursor + 1) * 100, 0, lines.get(cursor));
        return new Record(format, data.getBytes(AS400Text.EBCDIC));
    }

    public void close() {
        lines = null;
    }
}
