/*
 * Stand-in for the IBM i host (not available here): its programs. A call is handed to the program
 * of that name, which reads its inputs, does its work on the host database (the H2 database of the
 * JDBC stand-in) or the job, and sets its outputs and return code. This file holds the registry,
 * the sign-on programs (FAKOAINITB, FAKOAINITE, FMSOAINIT) and the programs of the financial system
 * (EKH1XFR, EKGGXFR, EKJ4XFR, EKHZXFR, module authorisation, dossier URL, RTVLIBD); the invoice
 * programs are in FakPrograms.
 */
package standin.ibmi;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharacterDataArea;
import com.ibm.as400.access.ProgramParameter;

public final class HostPrograms {
    private HostPrograms() {
    }

    interface Program {
        void run(Ctx x) throws Exception;
    }

    /** Ends a program with a return code (a message id). */
    static final class Rc extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Rc(String code) {
            super(code);
        }
    }

    /** One call: the job, the parameters and the database connections it opened. */
    static final class Ctx {
        final HostJob job;
        final HostCall p;
        private final Map<String, Connection> dbs = new LinkedHashMap<>();

        Ctx(HostJob job, HostCall p) {
            this.job = job;
            this.p = p;
        }

        Connection db(String library) throws Exception {
            Connection c = dbs.get(library);
            if (c == null) {
                c = job.db(library);
                dbs.put(library, c);
            }
            return c;
        }

        /** The data library of the FAK environment the job signed on to (FAKOAINITB). */
        Connection data() throws Exception {
            String lib = job.env("dataLibrary");
            if (lib.isEmpty()) {
                throw new Rc("FKS0300");
            }
            return db(lib);
        }

        void end(boolean commit) throws Exception {
            for (Connection c : dbs.values()) {
                if (commit) {
                    c.commit();
                } else {
                    c.rollback();
                }
                c.close();
            }
        }
    }

    private static final Map<String, Program> PROGRAMS = new HashMap<>();

    static {
        PROGRAMS.put("FAKOAINITB", HostPrograms::fakoainitb);
        PROGRAMS.put("FAKOAINITE", HostPrograms::fakoainite);
        PROGRAMS.put("FMSOAINIT", HostPrograms::fmsoainit);
        PROGRAMS.put("EKH1XFR", HostPrograms::ekh1xfr);
        PROGRAMS.put("EKGGXFR", HostPrograms::ekggxfr);
        PROGRAMS.put("EKJ4XFR", HostPrograms::ekj4xfr);
        PROGRAMS.put("EKHZXFR", HostPrograms::ekhzxfr);
        PROGRAMS.put("FMSRTVMAUT", HostPrograms::retrieveModuleAutorisatie);
        PROGRAMS.put("FMSRTVDURL", HostPrograms::retrieveDossierUrl);
        FakPrograms.register(PROGRAMS);
    }

    /** Calls a program; the messages of a program that failed (none when it completed). */
    public static List<AS400Message> call(HostJob job, String name, HostCall call) throws Exception {
        List<AS400Message> messages = new ArrayList<>();
        // Only the programs registered above can be called; any other name ends with MCH3401 here,
        // whereas a real IBM i host would run whatever program of that name it has.
        Program program = PROGRAMS.get(name);
        if (program == null) {
            messages.add(new AS400Message("MCH3401", "Cannot resolve to object " + name + "."));
            job.log("MCH3401", "Cannot resolve to object " + name + ".");
            return messages;
        }
        Ctx x = new Ctx(job, call);
        call.fail("");
        job.log("*PGM", "CALL " + name);
        boolean ok = false;
        try {
            program.run(x);
            ok = true;
        } catch (Rc rc) {
            call.fail(rc.getMessage());
        } catch (Exception e) {
            messages.add(new AS400Message("CPF9898", name + ": " + e.getMessage()));
        } finally {
            x.end(ok);
        }
        if (!call.returnCode().isEmpty()) {
            job.log(call.returnCode(), name + " ended with return code " + call.returnCode());
        }
        for (AS400Message m : messages) {
            job.log(m.getID(), m.getText());
        }
        return messages;
    }

    /** Calls a program with byte parameters; RTVLIBD (library, description 50, message 80) only. */
    public static List<AS400Message> callRaw(HostJob job, String name, ProgramParameter[] params) throws Exception {
        List<AS400Message> messages = new ArrayList<>();
        // Only RTVLIBD with exactly three parameters is answered; any other program is reported as
        // not found here, whereas a real host runs any program it has with byte parameters.
        if (!name.equals("RTVLIBD") || params.length != 3) {
            messages.add(new AS400Message("MCH3401", "Cannot resolve to object " + name + "."));
            return messages;
        }
        String library = ((String) new AS400Text(10).toObject(params[0].getInputData())).trim();
        String description = "", message = "";
        if (job.libraryExists(library)) {
            description = HostSettings.get("library." + library, library);
        } else {
            message = "CPF2110 Library " + library + " not found.";
        }
        params[0].setOutputData(params[0].getInputData());
        params[1].setOutputData(new AS400Text(50).toBytes(description));
        params[2].setOutputData(new AS400Text(80).toBytes(message));
        job.log("*PGM", "CALL RTVLIBD " + library);
        return messages;
    }

    // ---- sign-on -------------------------------------------------------------------------------

    /** The data library of a FAK environment: FAK<B|T><vg>B, the kind from QGPL/FAK400VERSIEAANMELD. */
    static String dataLibrary(Ctx x, String vg) throws Exception {
        String soort = null;
        Connection q = x.db("QGPL");
        if (!Tables.columns(q, "FAK400VERSIEAANMELD").isEmpty()) {
            String keyColumn = null;
            try (ResultSet rs = q.getMetaData().getPrimaryKeys(null, "QGPL", "FAK400VERSIEAANMELD")) {
                keyColumn = rs.next() ? rs.getString("COLUMN_NAME") : null;
            }
            if (keyColumn != null) {
                Map<String, Object> row = Tables.first(q, "SELECT \"VERSIEINDICATIE\" FROM \"FAK400VERSIEAANMELD\" WHERE \""
                        + keyColumn + "\" = ?", x.job.getUser());
                soort = row == null ? null : "1".equals(Tables.text(row, "VERSIEINDICATIE")) ? "B" : "T";
            }
        }
        for (String s : soort == null ? Arrays.asList("T", "B") : Arrays.asList(soort)) {
            String lib = "FAK" + s + vg.trim().toUpperCase() + "B";
            if (!Tables.columns(x.db(lib), "GEBRUIKSGROEP").isEmpty()) {
                return lib;
            }
        }
        throw new Rc("FKS0301");
    }

    /** FAKOAINITB: signs the job on to a FAK environment (data omgeving, usage group, book year). */
    static void fakoainitb(Ctx x) throws Exception {
        String optie = x.p.str("Optie"), vg = x.p.str("Verzorgingsgebied").trim();
        String member = x.p.str("Member").trim(), boekjaar = x.p.str("Boekjaar").trim();
        if (!optie.equals("*AANLOG") && !optie.equals("*WIJZIG")) {
            throw new Rc("FKS0302");
        }
        String lib = dataLibrary(x, vg);
        if (!member.isEmpty()) {
            if (Tables.first(x.db(lib), "SELECT 1 FROM \"GEBRUIKSGROEP\" WHERE \"GEBRUIKSGROEPCODE\" = ?", member) == null) {
                throw new Rc("FKS0303");
            }
            // The usage group's work data area in the data library, made blank when it is missing.
            java.io.File area = CharacterDataArea.file(lib, member);
            if (!area.exists()) {
                area.getParentFile().mkdirs();
                int length = Integer.parseInt(HostSettings.get("dtaara.usagegroup.length", "128"));
                java.nio.file.Files.write(area.toPath(), String.format("%-" + length + "s", "").getBytes("UTF-8"));
            }
        }
        x.job.setEnv("vg", vg);
        x.job.setEnv("dataLibrary", lib);
        x.job.setEnv("gebruiksgroep", member);
        x.job.setEnv("boekjaar", boekjaar);
    }

    /** FAKOAINITE: signs the job off from its FAK environment. */
    static void fakoainite(Ctx x) throws Exception {
        if (!x.p.str("OPTIE").equals("*AFLOG")) {
            throw new Rc("FKS0302");
        }
        for (String key : new String[] { "vg", "dataLibrary", "gebruiksgroep", "boekjaar" }) {
            x.job.setEnv(key, null);
        }
    }

    /** FMSOAINIT: signs the job on to (or off from) an administration of the financial system. */
    static void fmsoainit(Ctx x) throws Exception {
        String optie = x.p.str("Optie"), adm = x.p.str("Administratie").trim();
        if (optie.equals("*AFLOG")) {
            x.job.setEnv("administratie", null);
            x.job.setEnv("fmsVg", null);
            return;
        }
        if (!optie.equals("*AANLOG")) {
            throw new Rc("FMS0002");
        }
        String lib = x.job.env("dataLibrary");
        if (lib.isEmpty()) {
            lib = dataLibrary(x, x.p.str("VerzorgingsgebiedCode"));
        }
        if (Tables.first(x.db(lib), "SELECT 1 FROM \"ADMINISTRATIE\" WHERE \"ADMADMINISTRATIENUMMER\" = ?", adm) == null) {
            throw new Rc("FMS0001");
        }
        x.job.setEnv("administratie", adm);
        x.job.setEnv("fmsVg", x.p.str("VerzorgingsgebiedCode").trim());
    }

    // ---- relations (FMS) ---------------------------------------------------------------------

    static final String[] RELATION_COLUMNS = { "NAAM1", "NAAM2", "NAAM3", "STRAAT", "HUISNUMMER", "TOEVOEGING",
            "POSTCODE", "WOONPLAATS", "LAND", "TELEFOON", "FAX", "WEBSITE", "BTWNUMMER", "EMAIL", "TAAL", "BSN", "KVK",
            "METHODEVERSTUREN", "CODEVERZENDEN", "KREDIETTERMIJN", "AFDRUKKEN", "INCASSO", "ACCROUTECODE" };

    /** The relation table of the data library, made and filled from the settings when missing. */
    static Connection relations(Ctx x) throws Exception {
        Connection c = x.data();
        if (Tables.columns(c, "FMSRELATIE").isEmpty()) {
            StringBuilder ddl = new StringBuilder("CREATE TABLE \"FMSRELATIE\" (\"ADMINISTRATIE\" VARCHAR(5) DEFAULT '' NOT NULL, "
                    + "\"STAMKODE\" VARCHAR(1) NOT NULL, \"RELATIENUMMER\" VARCHAR(9) NOT NULL");
            for (String col : RELATION_COLUMNS) {
                boolean number = col.equals("HUISNUMMER") || col.equals("BSN") || col.equals("KREDIETTERMIJN");
                ddl.append(", \"").append(col).append(number ? "\" DECIMAL(9,0) DEFAULT 0" : "\" VARCHAR(80) DEFAULT ''");
            }
            Tables.exec(c, ddl.append(", PRIMARY KEY (\"ADMINISTRATIE\", \"STAMKODE\", \"RELATIENUMMER\"))").toString());
            for (String key : HostSettings.get().stringPropertyNames()) {
                String[] k = key.split("\\.");
                if (k.length == 3 && k[0].equals("relation")) {
                    String[] v = (HostSettings.get().getProperty(key) + " ").split(";", -1);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("STAMKODE", k[1]);
                    row.put("RELATIENUMMER", k[2]);
                    for (int i = 0; i < RELATION_COLUMNS.length; i++) {
                        row.put(RELATION_COLUMNS[i], i < v.length ? v[i].trim() : "");
                    }
                    Tables.insert(c, "FMSRELATIE", row);
                }
            }
        }
        return c;
    }

    static String stripZeros(String nr) {
        String s = nr.trim().replaceFirst("^0+", "");
        return s;
    }

    /** A relation of an administration (or of every administration), null when unknown. */
    static Map<String, Object> relation(Ctx x, String adm, String stamcode, String nr) throws Exception {
        return Tables.first(relations(x), "SELECT * FROM \"FMSRELATIE\" WHERE \"STAMKODE\" = ? AND "
                + "TRIM(LEADING '0' FROM TRIM(\"RELATIENUMMER\")) = ? AND \"ADMINISTRATIE\" IN (?, '') "
                + "ORDER BY \"ADMINISTRATIE\" DESC", stamcode.trim(), stripZeros(nr), adm.trim());
    }

    /** EKH1XFR: name, address and contact data of a relation; USR0454 when it is unknown. */
    static void ekh1xfr(Ctx x) throws Exception {
        Map<String, Object> r = relation(x, x.p.str("P1AACD"), x.p.str("P1TRST"), x.p.str("P1WZCD"));
        if (r == null) {
            throw new Rc("USR0454");
        }
        String[][] out = { { "P1DMNA", "NAAM1" }, { "P1DNNA", "NAAM2" }, { "P1DONA", "NAAM3" }, { "P1HKCD", "POSTCODE" },
                { "P1DQNA", "WOONPLAATS" }, { "P1DPNA", "STRAAT" }, { "P1BQTX", "TOEVOEGING" }, { "P1BRTX", "TELEFOON" },
                { "P1BTTX", "FAX" }, { "P1LWTK", "WEBSITE" }, { "P1JSNA", "BTWNUMMER" }, { "P1U4TK", "EMAIL" },
                { "P1DQCD", "TAAL" }, { "P1LVTK", "KVK" }, { "P1URTS", "METHODEVERSTUREN" }, { "P1HTTT", "CODEVERZENDEN" },
                { "P1HVTT", "AFDRUKKEN" }, { "P1ISST", "INCASSO" } };
        for (String[] o : out) {
            x.p.put(o[0], Tables.text(r, o[1]));
        }
        x.p.put("P1EONB", Tables.num(r, "HUISNUMMER"));
        x.p.put("P1TZNO", Tables.num(r, "BSN"));
        x.p.put("P1KENB", Tables.num(r, "KREDIETTERMIJN"));
    }

    /** EKGGXFR: reads (*RTV) or changes (*CHG) a relation's e-invoicing settings. */
    static void ekggxfr(Ctx x) throws Exception {
        String adm = x.p.str("_$AdministratieSTR"), stamcode = x.p.str("_$RelStamkode"), nr = x.p.str("_$Relatie1");
        Map<String, Object> r = relation(x, adm, stamcode, nr);
        if (r == null) {
            throw new Rc("USR0454");
        }
        String[][] fields = { { "P1QJCI", "ACCROUTECODE" }, { "P2U4TK", "EMAIL" }, { "P2URTS", "METHODEVERSTUREN" },
                { "P2HTTT", "CODEVERZENDEN" } };
        if (x.p.str("WP0002").equals("*CHG")) {
            Map<String, Object> set = new LinkedHashMap<>();
            for (String[] f : fields) {
                set.put(f[1], x.p.str(f[0]).trim());
            }
            Tables.update(relations(x), "FMSRELATIE", set, Tables.key("ADMINISTRATIE", r.get("ADMINISTRATIE"),
                    "STAMKODE", r.get("STAMKODE"), "RELATIENUMMER", r.get("RELATIENUMMER")));
        } else if (x.p.str("WP0002").equals("*RTV")) {
            for (String[] f : fields) {
                x.p.put(f[0], Tables.text(r, f[1]));
            }
        } else {
            throw new Rc("USR0001");
        }
    }

    /** EKJ4XFR: the ISO code of a currency. */
    static void ekj4xfr(Ctx x) {
        String iso = HostSettings.get("currency." + x.p.str("P1AQCD").trim().toUpperCase(), "");
        x.p.put("P1APCD", iso);
        if (iso.isEmpty()) {
            throw new Rc("USR0460");
        }
    }

    /** EKHZXFR: the bank details of an administration's bank code. */
    static void ekhzxfr(Ctx x) {
        String v = HostSettings.get("bank." + x.p.str("Administratie").trim() + "." + x.p.str("Bankkode").trim(), "");
        if (v.isEmpty()) {
            throw new Rc("FMS0120");
        }
        String[] f = (v + " ").split(";", -1);
        String[] out = { "Banknaam", "AdmBanknummer", "BankGiroWoonplaats", "Land", "AdmBGKIBANNummer", "AdmBankClearingnr" };
        for (int i = 0; i < out.length; i++) {
            x.p.put(out[i], i < f.length ? f[i].trim() : "");
        }
    }

    /** Module authorisation, a licence check: there is no licence here, so every module is refused ("E"). */
    static void retrieveModuleAutorisatie(Ctx x) {
        x.p.put("SoortFout", "E");
    }

    /** Dossier URL: the viewer URL for an invoice or relation dossier, from the settings. */
    static void retrieveDossierUrl(Ctx x) {
        Object[] args = { x.p.str("Applicatie"), x.p.str("Administratie"), x.p.str("Relatie"),
                x.p.dec("FaktuurnummerOnbase").toPlainString(), x.p.str("SoortUrl") };
        for (int i = 0; i < args.length; i++) {
            args[i] = URLEncoder.encode(args[i].toString().trim(), StandardCharsets.UTF_8);
        }
        x.p.put("OnbaseUrl", MessageFormat.format(HostSettings.get("dossier.url", ""), args));
    }
}
