/*
 * Stand-in for the IBM i toolbox AS400FileRecordDescription (the IBM i host is not available here):
 * the record format of a file of the stand-in host. Only source physical files exist there (see
 * SequentialFile); their one record format carries the file's name. Its fields (SRCSEQ, SRCDAT,
 * SRCDTA) are not described: the callers lay their own format over the record.
 */
package com.ibm.as400.access;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AS400FileRecordDescription {
    private final AS400 system;
    private final QSYSObjectPathName path;

    public AS400FileRecordDescription(AS400 system, String path) {
        this.system = system;
        this.path = new QSYSObjectPathName(path);
    }

    public RecordFormat[] retrieveRecordFormat() throws AS400SecurityException, IOException {
        String file = QSYSObjectPathName.toPath(path.getLibraryName(), path.getObjectName(), "FILE");
        if (!new IFSFile(system, file).local().isDirectory()) {
            throw new FileNotFoundException("CPF3012: File " + path.getObjectName() + " in library " + path.getLibraryName() + " not found.");
        }
        return new RecordFormat[] {new RecordFormat(path.getObjectName())};
    }
}
