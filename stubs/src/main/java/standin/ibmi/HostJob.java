/*
 * Stand-in for the IBM i host (not available here): the job a connection signs on to. It keeps what
 * the job's commands and programs set (job attributes, library list, file overrides, the FAK and FMS
 * environment the sign-on programs choose), its job log, and opens the host database for the
 * programs (the H2 database of the JDBC stand-in, one schema per library).
 */
package standin.ibmi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;

public class HostJob {
    private static final Map<AS400, HostJob> JOBS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicInteger NUMBER = new AtomicInteger(100000);
    private static final Pattern PARAM = Pattern.compile("([A-Z0-9]+)\\(([^)]*)\\)");

    private final String system;
    private final String user;
    private final String number;
    private final List<String> libraryList = new ArrayList<>();
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, String> overrides = new LinkedHashMap<>();
    /** What the sign-on programs set: vg, gebruiksgroep, boekjaar, dataLibrary, fmsVg, administratie. */
    private final Map<String, String> environment = new HashMap<>();
    private final List<String> log = new ArrayList<>();

    private HostJob(AS400 as400) {
        system = as400.getSystemName();
        user = as400.getUserId();
        number = String.valueOf(NUMBER.incrementAndGet());
        libraryList.add("QGPL");
        libraryList.add("QTEMP");
        log("CPF1124", "Job " + getName() + " started.");
    }

    /** The job of a connection; signs the connection on first (a wrong password throws). */
    public static HostJob of(AS400 as400) throws AS400SecurityException {
        as400.connectService(AS400.COMMAND);
        synchronized (JOBS) {
            return JOBS.computeIfAbsent(as400, HostJob::new);
        }
    }

    public static void end(AS400 as400) {
        HostJob job = JOBS.remove(as400);
        if (job != null) {
            job.log("CPF1164", "Job " + job.getName() + " ended.");
        }
    }

    public String getName() {
        return number + "/" + user + "/QZRCSRVS";
    }

    public String getSystem() {
        return system;
    }

    public String getUser() {
        return user;
    }

    public synchronized List<String> getJobLog() {
        return new ArrayList<>(log);
    }

    public synchronized List<String> getLibraryList() {
        return new ArrayList<>(libraryList);
    }

    public synchronized Map<String, String> getOverrides() {
        return new LinkedHashMap<>(overrides);
    }

    public synchronized String getAttribute(String name) {
        return attributes.get(name);
    }

    public synchronized String env(String key) {
        String v = environment.get(key);
        return v == null ? "" : v;
    }

    public synchronized void setEnv(String key, String value) {
        if (value == null) {
            environment.remove(key);
        } else {
            environment.put(key, value);
        }
    }

    public synchronized void log(String id, String text) {
        log.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + id + " " + text);
    }

    /** Runs a CL command in this job; the messages it sends back (none when it completed). */
    public synchronized List<AS400Message> runCommand(String command) {
        List<AS400Message> messages = new ArrayList<>();
        String cmd = command.trim().toUpperCase();
        String name = cmd.split("\\s+")[0];
        Map<String, String> params = new HashMap<>();
        Matcher m = PARAM.matcher(cmd.substring(name.length()));
        while (m.find()) {
            params.put(m.group(1), m.group(2).trim());
        }
        String positional = cmd.substring(name.length()).replaceAll(PARAM.pattern(), "").trim();
        log("*CMD", command.trim());
        switch (name) {
        case "CHGJOB":
            // Every keyword and value is stored as given, with no check, unlike CHGJOB on IBM i,
            // which rejects keywords it does not know.
            attributes.putAll(params);
            break;
        case "ADDLIBLE": {
            String lib = params.getOrDefault("LIB", positional);
            if (libraryList.contains(lib)) {
                messages.add(new AS400Message("CPF2103", "Library " + lib + " already exists in library list."));
            } else {
                libraryList.add(0, lib);
            }
            break;
        }
        case "RMVLIBLE": {
            String lib = params.getOrDefault("LIB", positional);
            if (!libraryList.remove(lib)) {
                messages.add(new AS400Message("CPF2104", "Library " + lib + " not removed from the library list."));
            }
            break;
        }
        case "OVRDBF":
            overrides.put(params.getOrDefault("FILE", positional), params.get("TOFILE")
                    + (params.containsKey("MBR") ? " MBR(" + params.get("MBR") + ")" : ""));
            break;
        case "DLTOVR":
            overrides.remove(params.getOrDefault("FILE", positional));
            break;
        // Only the five commands above are known here; any other command gets CPD0030 and is not
        // run, unlike IBM i, which runs any command it finds.
        default:
            messages.add(new AS400Message("CPD0030", "Command " + name + " in library *LIBL not found."));
        }
        for (AS400Message message : messages) {
            log(message.getID(), message.getText());
        }
        return messages;
    }

    /** A connection to the host database with the given library as current schema. */
    public Connection db(String library) throws Exception {
        Class.forName(AS400JDBCDriver.class.getName());
        Connection c = DriverManager.getConnection("jdbc:as400:" + system + ";libraries=" + library);
        c.setAutoCommit(false);
        return c;
    }

    /** Whether a library exists on the host (a schema of the host database). */
    public boolean libraryExists(String library) throws Exception {
        try (Connection c = db("QGPL");
                ResultSet rs = c.getMetaData().getSchemas(null, library.toUpperCase())) {
            return rs.next();
        }
    }
}
