/*
 * Stand-in for the IBM i toolbox IFSFile (the IBM i host is not available here): a path in the
 * stand-in host's integrated file system, which is the folder <data>/ifs (AS400JDBCDriver.dataFolder()).
 */
package com.ibm.as400.access;

import java.io.File;

import standin.ibmi.HostJob;

public class IFSFile implements Comparable<IFSFile> {
    private final AS400 system;
    private final String path;

    public IFSFile(AS400 system, String path) {
        this.system = system;
        String p = path.replace('\\', '/').replaceAll("/+", "/");
        this.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    public IFSFile(AS400 system, String directory, String name) {
        this(system, directory + "/" + name);
    }

    public IFSFile(AS400 system, IFSFile directory, String name) {
        this(system, directory.getPath(), name);
    }

    /** The IFS root folder. */
    public static File root() {
        return new File(AS400JDBCDriver.dataFolder(), "ifs");
    }

    /** The local file behind an IFS path (signs the connection on first). */
    File local() throws AS400SecurityException {
        HostJob.of(system);
        File f = new File(root(), path.startsWith("/") ? path.substring(1) : path);
        // A path whose ".." steps lead out of the local IFS folder throws a SecurityException
        // here, whereas the toolbox hands the path to the host.
        if (!f.toPath().normalize().startsWith(root().toPath().normalize())) {
            throw new SecurityException("Path outside the IFS: " + path);
        }
        return f;
    }

    public AS400 getSystem() {
        return system;
    }

    public String getPath() {
        return path;
    }

    public String getAbsolutePath() {
        return path.startsWith("/") ? path : "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getParent() {
        int i = path.lastIndexOf('/');
        return i <= 0 ? (path.startsWith("/") && path.length() > 1 ? "/" : null) : path.substring(0, i);
    }

    /**
     * These queries answer from the local file behind the path, so local permissions and
     * timestamps stand in for the host's.
     */
    public boolean exists() throws Exception {
        return local().exists();
    }

    public boolean isDirectory() throws Exception {
        return local().isDirectory();
    }

    public boolean isFile() throws Exception {
        return local().isFile();
    }

    public boolean canWrite() throws Exception {
        return local().canWrite();
    }

    public long length() throws Exception {
        return local().length();
    }

    public long lastModified() throws Exception {
        return local().lastModified();
    }

    public boolean mkdir() throws Exception {
        return local().mkdir();
    }

    public boolean mkdirs() throws Exception {
        return local().mkdirs();
    }

    public boolean delete() throws Exception {
        return local().delete();
    }

    public String[] list() throws Exception {
        return local().list();
    }

    public IFSFile[] listFiles() throws Exception {
        String[] names = list();
        if (names == null) {
            return null;
        }
        IFSFile[] files = new IFSFile[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new IFSFile(system, this, names[i]);
        }
        return files;
    }

    public int compareTo(IFSFile other) {
        return path.compareTo(other.path);
    }

    public boolean equals(Object o) {
        return o instanceof IFSFile && ((IFSFile) o).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public String toString() {
        return path;
    }
}
