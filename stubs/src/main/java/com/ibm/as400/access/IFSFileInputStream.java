/*
 * Stand-in for the IBM i toolbox IFSFileInputStream (the IBM i host is not available here): reads a
 * file in the stand-in host's IFS folder.
 */
package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.FilterInputStream;

public class IFSFileInputStream extends FilterInputStream {
    public IFSFileInputStream(IFSFile file) throws Exception {
        super(new FileInputStream(file.local()));
    }

    public IFSFileInputStream(AS400 system, String path) throws Exception {
        this(new IFSFile(system, path));
    }
}
