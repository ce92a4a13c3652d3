/*
 * Stand-in for the IBM i toolbox IFSFileOutputStream (the IBM i host is not available here): writes
 * a file in the stand-in host's IFS folder; the folder must exist, as on the host.
 */
package com.ibm.as400.access;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;

public class IFSFileOutputStream extends FilterOutputStream {
    public IFSFileOutputStream(IFSFile file) throws Exception {
        super(new FileOutputStream(file.local()));
    }

    public IFSFileOutputStream(AS400 system, String path) throws Exception {
        this(new IFSFile(system, path));
    }

    public void write(byte[] b, int off, int len) throws java.io.IOException {
        out.write(b, off, len);
    }
}
