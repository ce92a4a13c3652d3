/*
 * Stand-in for the IBM i host (not available here): its settings (standin/ibmi/host.properties on the
 * class path) — the user profiles the host signs on, the data areas and IFS folders it starts with
 * and the answers of the programs that read system values — and the passwords changed since, under
 * the data folder.
 */
package standin.ibmi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.util.Properties;

import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CharacterDataArea;
import com.ibm.as400.access.IFSFile;

public final class HostSettings {
    private static Properties settings;
    private static File seededFor;

    private HostSettings() {
    }

    public static synchronized Properties get() {
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = HostSettings.class.getResourceAsStream("host.properties")) {
                p.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            settings = p;
        }
        if (!AS400JDBCDriver.dataFolder().equals(seededFor)) {
            seededFor = AS400JDBCDriver.dataFolder();
            seed(settings);
        }
        return settings;
    }

    public static String get(String key, String def) {
        return get().getProperty(key, def).trim();
    }

    /** The data areas and IFS folders the host starts with. */
    private static void seed(Properties p) {
        for (String folder : p.getProperty("ifs.folders", "").split(",")) {
            if (!folder.trim().isEmpty()) {
                new File(IFSFile.root(), folder.trim()).mkdirs();
            }
        }
        for (String key : p.stringPropertyNames()) {
            String[] k = key.split("\\.");
            if (k.length == 3 && k[0].equals("dtaara") && !k[1].equals("usagegroup")) {
                File f = CharacterDataArea.file(k[1], k[2]);
                if (!f.exists()) {
                    f.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(f)) {
                        out.write(p.getProperty(key).getBytes("UTF-8"));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        }
    }

    private static File passwordFile() {
        return new File(AS400JDBCDriver.dataFolder(), "qsys/passwords.properties");
    }

    /** 0 when the password is right, else the host's sign-on return code. */
    public static synchronized int checkPassword(String user, String password) {
        String u = user == null ? "" : user.trim().toUpperCase();
        String entry = get().getProperty("user." + u);
        if (entry == null || u.isEmpty()) {
            return AS400SecurityException.USERID_UNKNOWN;
        }
        String[] parts = entry.split(",");
        Properties changed = changedPasswords();
        String expected = changed.getProperty(u, parts[0].trim());
        if (password == null || !expected.equals(password.trim())) {
            return AS400SecurityException.PASSWORD_INCORRECT;
        }
        boolean expired = !changed.containsKey(u) && parts.length > 1 && parts[1].trim().equals("*EXPIRED");
        return expired ? AS400SecurityException.PASSWORD_EXPIRED : 0;
    }

    public static synchronized void setPassword(String user, String password) {
        Properties changed = changedPasswords();
        changed.setProperty(user.trim().toUpperCase(), password.trim());
        passwordFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(passwordFile())) {
            changed.store(out, "Passwords changed on the stand-in host");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Properties changedPasswords() {
        Properties p = new Properties();
        if (passwordFile().isFile()) {
            try (InputStream in = new FileInputStream(passwordFile())) {
                p.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return p;
    }
}
