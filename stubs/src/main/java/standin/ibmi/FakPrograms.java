/*
 * Stand-in for the IBM i host (not available here): the programs of the invoicing system. Each works
 * on the data library of the FAK environment the job signed on to (FAKOAINITB), with the tables and
 * columns named after the entities and their attributes (Tables.col); each program's SQL and the
 * attributes it reads and writes are kept together in its own method below.
 */
package standin.ibmi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.ibmi.HostPrograms.Ctx;
import standin.ibmi.HostPrograms.Program;
import standin.ibmi.HostPrograms.Rc;

final class FakPrograms {
    private FakPrograms() {
    }

    static void register(Map<String, Program> programs) {
        programs.put("FAUSXFR", FakPrograms::fausxfr);
        programs.put("FAUTXFR", FakPrograms::fautxfr);
        programs.put("FAUQXFR", FakPrograms::fauqxfr);
        programs.put("FAVLXFR", FakPrograms::favlxfr);
        programs.put("FAUNXFR", FakPrograms::faunxfr);
        programs.put("FKZNXFR", FakPrograms::fkznxfr);
        programs.put("FKIFXFR", FakPrograms::fkifxfr);
        programs.put("FATZXFR", FakPrograms::fatzxfr);
        programs.put("FKU3XFR", FakPrograms::fku3xfr);
        programs.put("FAKC695BIL", FakPrograms::fakc695bil);
        programs.put("FAKC695INT", FakPrograms::fakc695int);
    }

    private static String c(String attribute) {
        return Tables.col(attribute);
    }

    private static final String CONCEPT = c("fktConceptNummer");

    /** The draft invoice header, null when there is none. */
    private static Map<String, Object> factuur(Connection db, String conceptnummer) throws Exception {
        return Tables.first(db, "SELECT * FROM \"FACTUUR\" WHERE \"" + CONCEPT + "\" = ?", conceptnummer);
    }

    /** The values the caller set, by column. */
    private static Map<String, Object> byColumn(Map<String, Object> given) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : given.entrySet()) {
            row.put(c(e.getKey()), e.getValue());
        }
        return row;
    }

    /** FAUSXFR: saves a new draft invoice header (FACTUUR) from the header fields passed. */
    static void fausxfr(Ctx x) throws Exception {
        Connection db = x.data();
        String nr = x.p.str("fktConceptNummer").trim();
        if (nr.isEmpty()) {
            throw new Rc("FKS0010");
        }
        if (factuur(db, nr) != null) {
            throw new Rc("FKS0011");
        }
        Map<String, Object> row = byColumn(x.p.given());
        row.put(CONCEPT, nr);
        if (Tables.text(row, c("fktGebruiksgroepcode")).isEmpty()) {
            row.put(c("fktGebruiksgroepcode"), x.job.env("gebruiksgroep"));
        }
        row.put(c("fktFaktuurnummer"), "000000000"); // no invoice number until the draft is booked
        Tables.insert(db, "FACTUUR", row);
    }

    /** FAUTXFR: updates a draft invoice header (FACTUUR) with the header fields passed. */
    static void fautxfr(Ctx x) throws Exception {
        Connection db = x.data();
        String nr = x.p.str("fktConceptNummer").trim();
        if (factuur(db, nr) == null) {
            throw new Rc("FKS0012");
        }
        Tables.update(db, "FACTUUR", byColumn(x.p.given()), Tables.key(CONCEPT, nr));
    }

    /** Deletes a draft invoice: its rows in every table of the data library keyed by concept number. */
    private static void deleteConcept(Connection db, String nr) throws Exception {
        for (String table : Tables.tablesWith(db, CONCEPT)) {
            Tables.delete(db, table, Tables.key(CONCEPT, nr));
        }
    }

    /** FAUQXFR: deletes a draft invoice with its lines, VAT, addresses and texts. */
    static void fauqxfr(Ctx x) throws Exception {
        Connection db = x.data();
        String nr = x.p.str("fktConceptNummer").trim();
        if (factuur(db, nr) == null) {
            throw new Rc("FKS0012");
        }
        deleteConcept(db, nr);
        if (!x.p.str("SoortVerwijdering").trim().isEmpty()) {
            x.job.log("FKS0014", "Draft " + nr + " deleted (" + x.p.str("SoortVerwijdering").trim() + ").");
        }
    }

    /** FAVLXFR: deletes a historical invoice of an administration from the history tables. */
    static void favlxfr(Ctx x) throws Exception {
        Connection db = x.data();
        String adm = x.p.str("admAdministratieNummer").trim(), nr = x.p.str("hstFNummer").trim();
        String admCol = c("admAdministratieNummer"), nrCol = c("hstFNummer");
        if (Tables.first(db, "SELECT 1 FROM \"HISTORIEFACTUURKOP\" WHERE \"" + admCol + "\" = ? AND \"" + nrCol + "\" = ?",
                adm, nr) == null) {
            throw new Rc("FKS0013");
        }
        for (String table : Tables.tablesWith(db, nrCol)) {
            boolean perAdm = Tables.columns(db, table).containsKey(admCol);
            Tables.delete(db, table, perAdm ? Tables.key(admCol, adm, nrCol, nr) : Tables.key(nrCol, nr));
        }
    }

    /** Non-text lines of a draft invoice. */
    private static List<Map<String, Object>> regels(Connection db, String nr) throws Exception {
        return Tables.select(db, "SELECT * FROM \"FACTUURREGEL\" WHERE \"" + CONCEPT + "\" = ? ORDER BY \""
                + c("fktRNummer") + "\", \"" + c("fktRSubnummer") + "\"", nr);
    }

    /** A text line: a text block line (kind "#") or one marked as text. */
    private static boolean tekstregel(Map<String, Object> regel) {
        return "#".equals(Tables.text(regel, c("fktRSoortRegel"))) || "J".equals(Tables.text(regel, c("fktRTekstregelJN")));
    }

    /**
     * A line's amount: quantity (stored multiplied by fktRAantalDecAantal when that is above 0) times
     * price per price unit, or the amount entered when the line has no price.
     */
    private static BigDecimal bedrag(BigDecimal aantal, BigDecimal aantalDec, BigDecimal prijs, BigDecimal per, BigDecimal bedrag) {
        if (prijs.signum() == 0) {
            return bedrag.setScale(0, RoundingMode.HALF_UP);
        }
        BigDecimal deler = (aantalDec.signum() > 0 ? aantalDec : BigDecimal.ONE).multiply(per.signum() > 0 ? per : BigDecimal.ONE);
        return aantal.multiply(prijs).divide(deler, 0, RoundingMode.HALF_UP);
    }

    /**
     * FAUNXFR: writes the booking report rows (VERSLAGBOEKING) of a draft invoice for the user: one for
     * the debtor (invoice total) and one per non-text line (its amount); WP0003 "E" starts a new report.
     */
    static void faunxfr(Ctx x) throws Exception {
        Connection db = x.data();
        String nr = x.p.str("WP0001").trim(), user = x.job.getUser();
        Map<String, Object> f = factuur(db, nr);
        if (f == null) {
            throw new Rc("FKS0012");
        }
        if (x.p.str("WP0003").equals("E")) {
            // "E": the first invoice of the report (the report goes out by e-mail), so the user's
            // earlier report is cleared.
            Tables.delete(db, "VERSLAGBOEKING", Tables.key(c("gebruikersCode"), user));
        }
        List<BigDecimal> amounts = new ArrayList<>();
        amounts.add(Tables.num(f, c("fktTotaalFaktuurBedrag")));
        for (Map<String, Object> r : regels(db, nr)) {
            if (!tekstregel(r)) {
                amounts.add(Tables.num(r, c("fktRBerekendBedrag")).negate());
            }
        }
        long volgnummer = volgnummer(db, "VERSLAGBOEKING", user);
        for (BigDecimal amount : amounts) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(c("gebruikersCode"), user);
            row.put(VOLGNUMMER, volgnummer++);
            row.put(c("bedragNietOpgemaakt"), amount.setScale(0, RoundingMode.HALF_UP).toPlainString());
            row.put(CONCEPT, nr);
            row.put(c("fktDebiteurnummer"), f.get(c("fktDebiteurnummer")));
            Tables.insert(db, "VERSLAGBOEKING", row);
        }
    }

    /** Report rows of a user are numbered in this column, where the report table has it. */
    private static final String VOLGNUMMER = "VOLGNUMMER";

    private static long volgnummer(Connection db, String table, String user) throws Exception {
        if (!Tables.columns(db, table).containsKey(VOLGNUMMER)) {
            return 1;
        }
        Map<String, Object> max = Tables.first(db, "SELECT MAX(\"" + VOLGNUMMER + "\") AS M FROM \"" + table + "\" WHERE \""
                + c("gebruikersCode") + "\" = ?", user);
        return Tables.num(max, "M").longValue() + 1;
    }

    /** The administration the job works in: FMSOAINIT's, else the usage group's. */
    private static String administratie(Ctx x, String gebruiksgroep) throws Exception {
        String adm = x.job.env("administratie");
        if (adm.isEmpty()) {
            Map<String, Object> g = Tables.first(x.data(), "SELECT \"" + c("admAdministratieNummer")
                    + "\" FROM \"GEBRUIKSGROEP\" WHERE \"" + c("gebruiksgroepcode") + "\" = ?", gebruiksgroep);
            adm = Tables.text(g, c("admAdministratieNummer"));
        }
        return adm;
    }

    /**
     * FKZNXFR: checks a draft invoice header and derives its debtor fields from the relation: the
     * debtor number (right-aligned to 9), the reference (the debtor's name when blank) and the
     * pre-notification flag (direct debit). FktFoutcode: FKS0100 no debtor, FKS0102 unknown currency;
     * an unknown debtor ends the call with return code FKS0101.
     */
    static void fkznxfr(Ctx x) throws Exception {
        String debiteur = x.p.str("fktDebiteurnummer").trim();
        String stamcode = x.p.str("fktStamkode").trim().isEmpty() ? "D" : x.p.str("fktStamkode").trim();
        String gg = x.p.str("fktGebruiksgroepcode").trim().isEmpty() ? x.job.env("gebruiksgroep")
                : x.p.str("fktGebruiksgroepcode").trim();
        String fout = "";
        Map<String, Object> rel = null;
        if (debiteur.isEmpty()) {
            fout = "FKS0100";
        } else if ((rel = HostPrograms.relation(x, administratie(x, gg), stamcode, debiteur)) == null) {
            throw new Rc("FKS0101");
        } else if (!x.p.str("fktValuta").trim().isEmpty()
                && HostSettings.get("currency." + x.p.str("fktValuta").trim().toUpperCase(), "").isEmpty()) {
            fout = "FKS0102";
        }
        if (rel != null) {
            x.p.put("fktDebiteurnummer", String.format("%9s", HostPrograms.stripZeros(Tables.text(rel, "RELATIENUMMER"))));
            if (x.p.str("fktReferentieOmschr").trim().isEmpty()) {
                x.p.put("fktReferentieOmschr", Tables.text(rel, "NAAM1"));
            }
            x.p.put("fktPreNotificatie", "J".equals(Tables.text(rel, "INCASSO")) ? "J" : "N");
        }
        x.p.put("fktFoutcode", fout);
    }

    /** The VAT percentage of a VAT code (FISBTW), latest book year first; FKS0120 when unknown. */
    private static BigDecimal btwPercentage(Ctx x, String toerekening) throws Exception {
        if (toerekening.isEmpty()) {
            return BigDecimal.ZERO;
        }
        Map<String, Object> row = Tables.first(x.data(), "SELECT \"" + c("fISPercentageRekenen") + "\" FROM \"FISBTW\" WHERE \""
                + c("toerekening") + "\" = ? ORDER BY \"" + c("fISBoekjaar") + "\" DESC", toerekening);
        if (row == null) {
            throw new Rc("FKS0120");
        }
        return Tables.num(row, c("fISPercentageRekenen"));
    }

    /**
     * FKIFXFR: checks an invoice line and computes its amount (see bedrag) and its VAT (amount x the
     * VAT code's percentage); text lines have none.
     */
    static void fkifxfr(Ctx x) throws Exception {
        BigDecimal berekend = BigDecimal.ZERO, btw = BigDecimal.ZERO, pct = BigDecimal.ZERO;
        if (!"#".equals(x.p.str("fktRSoortRegel").trim()) && !"J".equals(x.p.str("fktRTekstregelJN").trim())) {
            berekend = bedrag(x.p.dec("fktRAantal"), x.p.dec("fktRAantalDecAantal"), x.p.dec("fktRPrijs"),
                    x.p.dec("fktRPrijsPer"), x.p.dec("fktRBedrag"));
            pct = btwPercentage(x, x.p.str("fktRBTWToerekeningAtr").trim());
            btw = berekend.multiply(pct).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP);
        }
        x.p.put("fktRBerekendBedrag", berekend);
        x.p.put("fktRBtwBedrag", btw);
        x.p.put("fktRBTWPercentage", pct);
    }

    /**
     * Computes a draft invoice's totals from its lines and writes them on the header and its VAT rows
     * (BTWGEGEVENS, one per VAT code). Returns the goods amount, the invoice total (each line's amount
     * and VAT worked out again from quantity, price and VAT percentage) and the amount booked (the
     * lines' stored amounts and VAT).
     */
    private static BigDecimal[] totals(Connection db, String nr) throws Exception {
        BigDecimal goederen = BigDecimal.ZERO, totaal = BigDecimal.ZERO, finMut = BigDecimal.ZERO;
        Map<String, BigDecimal[]> perCode = new LinkedHashMap<>();
        for (Map<String, Object> r : regels(db, nr)) {
            if (tekstregel(r)) {
                continue;
            }
            BigDecimal bedrag = Tables.num(r, c("fktRBerekendBedrag")), btw = Tables.num(r, c("fktRBtwBedrag"));
            BigDecimal pct = Tables.num(r, c("fktRBTWPercentage"));
            BigDecimal opnieuw = bedrag(Tables.num(r, c("fktRAantal")), Tables.num(r, c("fktRAantalDecAantal")),
                    Tables.num(r, c("fktRPrijs")), Tables.num(r, c("fktRPrijsPer")), Tables.num(r, c("fktRBedrag")));
            totaal = totaal.add(opnieuw).add(opnieuw.multiply(pct).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP));
            goederen = goederen.add(bedrag);
            finMut = finMut.add(bedrag).add(btw);
            BigDecimal[] code = perCode.computeIfAbsent(Tables.text(r, c("fktRBTWToerekeningAtr")),
                    k -> new BigDecimal[] { BigDecimal.ZERO, pct, BigDecimal.ZERO });
            code[0] = code[0].add(bedrag);
            code[2] = code[2].add(btw);
        }
        if (Tables.exists(db, "BTWGEGEVENS")) {
            Tables.delete(db, "BTWGEGEVENS", Tables.key(CONCEPT, nr));
            for (Map.Entry<String, BigDecimal[]> e : perCode.entrySet()) {
                BigDecimal[] v = e.getValue();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put(CONCEPT, nr);
                row.put(c("bTWToerekening"), e.getKey());
                row.put(c("bTWPercentage"), v[1]);
                row.put(c("bTWGrondslag"), v[0].toPlainString());
                row.put(c("bTWGoedBedragExclBTW"), v[0]);
                row.put(c("bTWNettoRegelBedrag"), v[0]);
                row.put(c("bTWBTWBedrag"), v[2]);
                Tables.insert(db, "BTWGEGEVENS", row);
            }
        }
        Map<String, Object> set = new LinkedHashMap<>();
        set.put(c("fktGoederenBedrag"), goederen);
        set.put(c("fktTotaalFaktuurBedrag"), totaal);
        set.put(c("fktFinMutBedrag"), finMut);
        set.put(c("fktAantalBTWRegels"), perCode.size());
        Tables.update(db, "FACTUUR", set, Tables.key(CONCEPT, nr));
        return new BigDecimal[] { goederen, totaal, finMut };
    }

    /** The rows of a table with a draft's concept number (none when the library lacks the table). */
    private static List<Map<String, Object>> rows(Connection db, String table, String nr) throws Exception {
        if (!Tables.exists(db, table)) {
            return new ArrayList<>();
        }
        return Tables.select(db, "SELECT * FROM \"" + table + "\" WHERE \"" + CONCEPT + "\" = ?", nr);
    }

    /**
     * FATZXFR: closes a draft invoice: totals from its lines. FKS0195 when the total differs from the
     * amount booked from the lines (a line changed without being checked again); nothing is saved then.
     */
    static void fatzxfr(Ctx x) throws Exception {
        Connection db = x.data();
        String nr = x.p.str("fktConceptNummer").trim();
        if (factuur(db, nr) == null) {
            throw new Rc("FKS0012");
        }
        BigDecimal[] t = totals(db, nr);
        x.p.put("fktGoederenBedrag", t[0]);
        x.p.put("fktTotaalFaktuurBedrag", t[1]);
        x.p.put("fktFinMutBedrag", t[2]);
        if (t[1].compareTo(t[2]) != 0) {
            throw new Rc("FKS0195");
        }
    }

    /** The next free draft number of the data library, as wide as the numbers in use. */
    private static String nextConcept(Connection db, int width) throws Exception {
        long max = 0;
        for (Map<String, Object> r : Tables.select(db, "SELECT \"" + CONCEPT + "\" FROM \"FACTUUR\"")) {
            String v = Tables.text(r, CONCEPT);
            if (v.matches("\\d{1,18}")) {
                max = Math.max(max, Long.parseLong(v));
            }
        }
        return String.format("%0" + Math.max(1, width) + "d", max + 1);
    }

    /**
     * FKU3XFR: collects the draft invoices marked "V" (fktGeselekteerdVRun) of the usage group into one
     * new draft for their (single) debtor: the first one's header, addresses and texts, every invoice's
     * lines renumbered (text lines of the others only when WRKVerzamelTekstovern is "J"); the collected
     * drafts are deleted. FKS0130 nothing selected, FKS0131 more than one debtor.
     */
    static void fku3xfr(Ctx x) throws Exception {
        Connection db = x.data();
        String gg = x.job.env("gebruiksgroep");
        List<Map<String, Object>> selected = Tables.select(db, "SELECT * FROM \"FACTUUR\" WHERE \"" + c("fktGeselekteerdVRun")
                + "\" = ? AND (\"" + c("fktGebruiksgroepcode") + "\" = ? OR ? = '') ORDER BY \"" + CONCEPT + "\"", "V", gg, gg);
        if (selected.isEmpty()) {
            throw new Rc("FKS0130");
        }
        String debiteur = Tables.text(selected.get(0), c("fktDebiteurnummer"));
        for (Map<String, Object> f : selected) {
            if (!Tables.text(f, c("fktDebiteurnummer")).equals(debiteur)) {
                throw new Rc("FKS0131");
            }
        }
        String first = Tables.text(selected.get(0), CONCEPT);
        String nr = nextConcept(db, first.length());
        Map<String, Object> header = new LinkedHashMap<>(selected.get(0));
        header.put(CONCEPT, nr);
        header.put(c("fktGeselekteerdVRun"), "");
        header.put(c("fktVerzamelfaktuurJN"), "J");
        header.put(c("fktHerkomst"), x.p.str("Herkomst").trim());
        Tables.insert(db, "FACTUUR", header);
        for (String table : Tables.tablesWith(db, CONCEPT)) {
            if (!table.equals("FACTUUR") && !table.equals("FACTUURREGEL") && !table.equals("BTWGEGEVENS")) {
                for (Map<String, Object> row : rows(db, table, first)) {
                    row.put(CONCEPT, nr);
                    Tables.insert(db, table, row);
                }
            }
        }
        int regelnummer = 0;
        boolean teksten = x.p.str("WRKVerzamelTekstovern").equals("J");
        for (Map<String, Object> f : selected) {
            String from = Tables.text(f, CONCEPT);
            String last = null;
            for (Map<String, Object> r : regels(db, from)) {
                if (tekstregel(r) && !teksten && !from.equals(first)) {
                    continue;
                }
                String old = Tables.text(r, c("fktRNummer"));
                if (!old.equals(last)) {
                    regelnummer++;
                    last = old;
                }
                r.put(CONCEPT, nr);
                r.put(c("fktRNummer"), old.matches("\\d+") ? String.format("%0" + old.length() + "d", regelnummer)
                        : String.valueOf(regelnummer));
                Tables.insert(db, "FACTUURREGEL", r);
            }
        }
        Tables.update(db, "FACTUUR", Tables.key(c("fktHoogsteFaktuurregel"), regelnummer), Tables.key(CONCEPT, nr));
        for (Map<String, Object> f : selected) {
            deleteConcept(db, Tables.text(f, CONCEPT));
        }
        totals(db, nr);
        x.p.put("fktConceptNummer", nr);
    }

    /** History header attribute <- draft header attribute (as the program copies them back). */
    static final String[][] KOP = { { "hstFAfwRelBGVolgnr", "fktAfwRelBGVolgnr" }, { "hstFAfwGRekRelBGVN", "fktAfwGRekRelBGVN" },
            { "hstFBankkode", "fktBankkode" }, { "hstFBankkodeGRekening", "fktBankkodeGRekening" }, { "hstFBedrag", "fktBedrag" },
            { "hstFBedragGRekening", "fktBedragGRekening" }, { "hstFBedragInclBtwJn", "fktBedragInclBTWJN" },
            { "hstFBetalingskortPct", "fktBetalingskortPerct" }, { "hstFBlokkeerAanmaning", "fktBlokkeerAanmaning" },
            { "hstFBlokkeerAutoBet", "fktBlokkeerAutoBet" }, { "hstFBlokkeringskode", "fktBlokkeringskode" },
            { "hstFBtwSoort", "fktBTWSoort" }, { "hstFBurgerservicenr", "fktBurgerservicenr" },
            { "hstFDebiteurnummer", "fktDebiteurnummer" }, { "hstFFactuurcode", "fktFactuurcode" },
            { "hstFFaktPerc2GRek", "fktFaktPerc2GRek" }, { "hstFFaktuurkortingToer", "fktToerekeningFaktKort" },
            { "hstFFinMutBedrag", "fktFinMutBedrag" }, { "hstFGoederenBedrag", "fktGoederenBedrag" },
            { "hstFHerkomst", "fktHerkomst" }, { "hstFCMSPRSHoofdproj", "cMSPRSHoofdproject" }, { "hstFKoersdatum", "fktKoersdatum" },
            { "hstFKorrektiekodeDC", "fktKorrektiekodeDC" }, { "hstFKostendrager", "fktKostendrager" },
            { "hstFKostenplaats", "fktKostenplaats" }, { "hstFKrediettermijn", "fktKrediettermijn" },
            { "hstFCMSPRSMedewerker", "cMSPRSMedewerker" }, { "hstFPercentageGRek", "fktPercentageGRekening" },
            { "hstFPostcode", "fktPostcode" }, { "hstFReferentieOmschr", "fktReferentieOmschr" }, { "hstFRekening", "fktRekening" },
            { "hstFStamkode", "fktStamkode" }, { "hstFAktiviteit", "fktAktiviteit" }, { "hstFPrestatie", "fktPrestatie" },
            { "hstFStatistiek3", "fktStatistiekkode3" }, { "hstFCMSPRSSubproj", "cMSPRSSubproject" },
            { "hstFToerBetalingskort", "fktToerBetalingskort" }, { "hstFTotaalFaktuurBedr", "fktTotaalFaktuurBedrag" },
            { "hstFValuta", "fktValuta" }, { "hstFVervalDatum", "fktVervalDatum" }, { "hstFVerzamelenJN", "fktVerzamelenJN" },
            { "hstFVerzamelfaktuurJN", "fktVerzamelfaktuurJN" }, { "hstFVerzendomschrijving", "fktVerzendomschrijving" },
            { "hstFCMSPRSWerksoort", "cMSPRSWerksoort" }, { "hstFExtFactuurnummer", "fktExternFactuurnummer" },
            { "hstFMandaatID", "fktMandaatID" }, { "hstFAccRouteCode", "fktAccRouteCode" } };
    /** History line attribute <- draft line attribute. */
    static final String[][] REGEL = { { "hstRRglNummer", "fktRNummer" }, { "hstRAantal", "fktRAantal" },
            { "hstRAantalDecAantal", "fktRAantalDecAantal" }, { "hstRAfwAdministratie", "fktRAfwAdministratie" },
            { "hstRAfwBoekjaar", "fktRAfwBoekjaar" }, { "hstRArtikelnummer", "fktRArtikelnummer" }, { "hstRBedrag", "fktRBedrag" },
            { "hstRBerekendBedrag", "fktRBerekendBedrag" }, { "hstRBoekjaarTot", "fktRBoekjaarTot" }, { "hstRDatum", "fktRDatum" },
            { "hstRDossiernummer", "fktRDossiernummer" }, { "hstREenheid", "fktREenheid" }, { "hstRHoofdproject", "cMSPRSHoofdproject" },
            { "hstRIndividueel1", "fktRIndividueel1" }, { "hstRIndividueel2", "fktRIndividueel2" },
            { "hstRIndividueel3", "fktRIndividueel3" }, { "hstRIndividueel4", "fktRIndividueel4" },
            { "hstRIndividueel5", "fktRIndividueel5" }, { "hstRKorrektiekodeDC", "fktRKorrektiekodeDC" },
            { "hstRKortingspercentage", "fktRKortingspercentage" }, { "hstRKostendrager", "fktRKostendrager" },
            { "hstRKostenplaats", "fktRKostenplaats" }, { "hstRMedewerker", "cMSPRSMedewerker" },
            { "hstRMutatieIndiv1", "fktRMutatieIndiv1" }, { "hstRMutatieIndiv2", "fktRMutatieIndiv2" },
            { "hstRMutatieIndiv3", "fktRMutatieIndiv3" }, { "hstRMutatieIndiv4", "fktRMutatieIndiv4" },
            { "hstRMutatieIndiv5", "fktRMutatieIndiv5" }, { "hstRMutatieIndiv6", "fktRMutatieIndiv6" },
            { "hstRMutatieIndiv7", "fktRMutatieIndiv7" }, { "hstRMutatieIndiv8", "fktRMutatieIndiv8" },
            { "hstROmschrijving1", "fktROmschrijving1" }, { "hstROmschrijving2", "fktROmschrijving2" },
            { "hstROmschrijvingKopp", "fktROmschrijvingKoppel" }, { "hstRPeriodeTot", "fktRPeriodeTot" },
            { "hstRPeriodeTM", "fktRPeriodeTM" }, { "hstRPeriodeverdeling", "fktRPeriodeverdeling" }, { "hstRPrijs", "fktRPrijs" },
            { "hstRPrijsPer", "fktRPrijsPer" }, { "hstRRekening", "fktRRekening" }, { "hstRSoortRegel", "fktRSoortRegel" },
            { "hstRAktiviteit", "fktRAktiviteit" }, { "hstRPrestatie", "fktRPrestatie" }, { "hstRStatistiek3", "fktRStatistiekkode3" },
            { "hstRSubproject", "cMSPRSSubproject" }, { "hstRTekstregelJN", "fktRTekstregelJN" },
            { "hstRToerekeningKorting", "fktRToerekeningKorting" }, { "hstRBTWToerekening", "fktRBTWToerekeningAtr" },
            { "hstRGRekeningJN", "fktRGRekeningJN" }, { "hstROmschrijvingLang", "fktROmschrijvingLang" },
            { "hstRBTWPercentageAtr", "fktRBTWPercentage" }, { "hstRBTWBedrag", "fktRBtwBedrag" } };
    /** History VAT attribute <- draft VAT attribute. */
    static final String[][] BTW = { { "hstBBedrag", "bTWBTWBedrag" }, { "hstBGoedBedrExclBTW", "bTWGoedBedragExclBTW" },
            { "hstBNettoRegelBedrag", "bTWNettoRegelBedrag" }, { "hstBBTWGronslag", "bTWGrondslag" },
            { "hstBBTWPercentage", "bTWPercentage" }, { "hstBBTWToerekening", "bTWToerekening" } };
    /** History address attribute <- draft address attribute (NAW, then NAWEXTEND of the same kind). */
    static final String[][] NAW = { { "hstNSoortVGF", "nawSoortVG" }, { "hstNRegel1", "nawRegel1" }, { "hstNRegel2", "nawRegel2" },
            { "hstNRegel3", "nawRegel3" }, { "hstNRegel4", "nawRegel4" }, { "hstNRegel5", "nawRegel5" },
            { "hstNPostcode", "nawPostcode" } };
    static final String[][] NAWEXTEND = { { "hstNStraat", "faktuurAdresStraat" }, { "hstNHuisnummer", "faktuurAdresHuisnr" },
            { "hstNHuisnummerToev", "faktuurAdresHuisnrToev" }, { "hstNLand", "faktuurAdresLand" },
            { "hstNWoonplaats", "faktuurAdresWoonplaats" } };
    static final String[][] TEKSTBLOK = { { "hstTRegelnummer", "regelnummer" }, { "hstTTekstblokkode", "tekstblokkode" },
            { "hstTTekstRegel", "tekstRegel" } };
    static final String[][] SLUITTEKST = { { "hstSSluittxtRglnr", "sluittekstRegelnummer" },
            { "hstSSluittxtRglTekst", "sluittekstRegeltekst" } };

    private static Map<String, Object> copy(Map<String, Object> from, String[][] mapping, Map<String, Object> to) {
        for (String[] m : mapping) {
            if (from.containsKey(c(m[1]))) {
                to.put(c(m[0]), from.get(c(m[1])));
            }
        }
        return to;
    }

    private static long number(String s) {
        return s.trim().matches("\\d{1,18}") ? Long.parseLong(s.trim()) : 0;
    }

    /**
     * FAKC695BIL: books a draft invoice definitively in an administration: a new definitive number
     * (after the highest of the administration, at least admStartfaktuurnummer), the history header,
     * lines, VAT, addresses and texts, a processing report row for the user, and the draft deleted.
     * The run number (new: admLaatsteFaktRunNr + 1, and the user's report rows of earlier runs
     * cleared), batch, sequence and transaction numbers carry across a batch. FKS0140 unknown draft.
     */
    static void fakc695bil(Ctx x) throws Exception {
        Connection db = x.data();
        String concnr = x.p.str("CONCNR").trim(), adm = x.p.str("FMSADM").trim();
        Map<String, Object> f = factuur(db, concnr);
        if (f == null) {
            f = factuur(db, HostPrograms.stripZeros(concnr));
        }
        if (f == null) {
            throw new Rc("FKS0140");
        }
        String draft = Tables.text(f, CONCEPT);
        String admCol = c("admAdministratieNummer"), nrCol = c("hstFNummer");
        long defnr = 0;
        for (Map<String, Object> h : Tables.select(db, "SELECT \"" + nrCol + "\" FROM \"HISTORIEFACTUURKOP\" WHERE \"" + admCol
                + "\" = ?", adm)) {
            defnr = Math.max(defnr, number(Tables.text(h, nrCol)));
        }
        Map<String, Object> a = Tables.first(db, "SELECT * FROM \"ADMINISTRATIE\" WHERE \"" + admCol + "\" = ?", adm);
        if (a == null) {
            throw new Rc("FMS0001");
        }
        defnr = Math.max(defnr + 1, Tables.num(a, c("admStartfaktuurnummer")).longValue());
        String nr = String.format("%09d", defnr);
        long run = number(x.p.str("RUNNR"));
        if (run == 0) {
            run = Tables.num(a, c("admLaatsteFaktRunNr")).longValue() + 1;
            Tables.update(db, "ADMINISTRATIE", Tables.key(c("admLaatsteFaktRunNr"), run), Tables.key(admCol, adm));
            Tables.delete(db, "VERWERKINGSVERSLAGBOEKING", Tables.key(c("gebruikersCode"), x.job.getUser()));
        }
        String batch = x.p.str("BATCHNR").trim().isEmpty() ? String.format("%05d", run % 100000) : x.p.str("BATCHNR").trim();
        String volgnr = String.format("%05d", number(x.p.str("VOLGNR")) + 1);
        String transnr = String.format("%05d", number(x.p.str("TRANSNR")) + 1);
        Map<String, Object> rel = HostPrograms.relation(x, adm, Tables.text(f, c("fktStamkode")).isEmpty() ? "D"
                : Tables.text(f, c("fktStamkode")), Tables.text(f, c("fktDebiteurnummer")));

        Map<String, Object> kop = copy(f, KOP, Tables.key(admCol, adm, nrCol, nr));
        kop.put(c("hstFDatum"), number(x.p.str("FKTDF"))); // FAK date cyymmdd, as passed
        kop.put(c("hstFBoekjaar"), x.p.str("BKJR").trim());
        kop.put(c("hstFPeriode"), number(x.p.str("PER")));
        kop.put(c("hstFOorsprConceptnr"), draft);
        kop.put(c("hstFRunnummer"), run);
        kop.put(c("hstFGebruiksgroepAtr"), x.p.str("FAKGG").trim());
        kop.put(c("hstFDebiteurnaam"), Tables.text(rel, "NAAM1"));
        // not yet mailed; the draft's send method, attachment flag, currency and goods amount; the amounts
        // given (goods excl. VAT, discounts) summed over its VAT rows, as zoned text (a minus in the last digit)
        kop.put(c("eFEMailVerstJNA"), "N");
        kop.put(c("eFMethodeVerstuurdA"), Tables.text(f, c("fktMethodeVerstuurd")));
        kop.put(c("hstFIndicatieBijlage"), Tables.text(f, c("fktIndicatieBijlage")));
        kop.put(c("hstFCodeValutaGeboekt"), Tables.text(f, c("fktValuta")));
        kop.put(c("hstFGoederenBedragOpg"), Tables.num(f, c("fktGoederenBedrag")));
        List<Map<String, Object>> btw = rows(db, "BTWGEGEVENS", draft);
        for (String[] o : new String[][] { { "hstFGoedBedrExclBTW", "bTWGoedBedragExclBTW" }, { "hstFFaktuurKortingOpg", "bTWBedragFaktKorting" },
                { "hstFRelatieKortingOpg", "bTWBedragRelKorting" }, { "hstFKredietBeperkOpg", "bTWBedragKredBeperk" } }) {
            long v = 0;
            for (Map<String, Object> b : btw) {
                v += Tables.num(b, c(o[1])).longValue();
            }
            String d = String.valueOf(Math.abs(v));
            kop.put(c(o[0]), v < 0 ? d.substring(0, d.length() - 1) + "}JKLMNOPQR".charAt(d.charAt(d.length() - 1) - '0') : d);
        }
        Tables.insert(db, "HISTORIEFACTUURKOP", kop);
        for (Map<String, Object> r : regels(db, draft)) {
            Tables.insert(db, "HISTORIEFACTUURREGEL", copy(r, REGEL, Tables.key(admCol, adm, nrCol, nr)));
        }
        for (Map<String, Object> b : rows(db, "BTWGEGEVENS", draft)) {
            Tables.insert(db, "HISTORIEBTW", copy(b, BTW, Tables.key(admCol, adm, nrCol, nr)));
        }
        String regel1 = Tables.text(rel, "NAAM1"), regel5 = Tables.text(rel, "WOONPLAATS");
        for (Map<String, Object> n : rows(db, "NAW", draft)) {
            Map<String, Object> row = copy(n, NAW, Tables.key(admCol, adm, nrCol, nr));
            for (Map<String, Object> ext : rows(db, "NAWEXTEND", draft)) {
                if (Tables.text(ext, c("nawSoortVG")).equals(Tables.text(n, c("nawSoortVG")))) {
                    copy(ext, NAWEXTEND, row);
                }
            }
            Tables.insert(db, "HISTORIENAW", row);
            regel1 = Tables.text(n, c("nawRegel1"));
            regel5 = Tables.text(n, c("nawRegel5"));
        }
        for (Map<String, Object> t : rows(db, "TEKSTBLOK", draft)) {
            Tables.insert(db, "HISTORIETEKSTBLOK", copy(t, TEKSTBLOK, Tables.key(admCol, adm, nrCol, nr)));
        }
        for (Map<String, Object> s : rows(db, "SLUITTEKSTREGEL", draft)) {
            Tables.insert(db, "HISTORIESLUITTEKSTREGEL", copy(s, SLUITTEKST, Tables.key(admCol, adm, nrCol, nr)));
        }
        Map<String, Object> verslag = Tables.key(c("gebruikersCode"), x.job.getUser(), c("nawRegel1"), regel1, c("nawRegel5"), regel5,
                c("goedBedragExclBTWNo"), Tables.num(f, c("fktGoederenBedrag")),
                c("faktuurBedragNietOpg"), Tables.num(f, c("fktTotaalFaktuurBedrag")), nrCol, nr, CONCEPT, draft,
                VOLGNUMMER, volgnummer(db, "VERWERKINGSVERSLAGBOEKING", x.job.getUser()));
        Tables.insert(db, "VERWERKINGSVERSLAGBOEKING", verslag);
        deleteConcept(db, draft);
        x.p.put("DEFNR", nr);
        x.p.put("RUNNR", String.valueOf(run));
        x.p.put("BATCHNR", batch);
        x.p.put("VOLGNR", volgnr);
        x.p.put("TRANSNR", transnr);
        if (x.p.str("LAATSTE").equals("J")) {
            x.job.log("FKS0145", "Run " + run + " of administration " + adm + " closed after invoice " + nr + ".");
        }
    }

    /** FAKC695INT: starts the interface run of a usage group; the run's report goes to the job log. */
    static void fakc695int(Ctx x) throws Exception {
        int count = Tables.select(x.data(), "SELECT 1 FROM \"FACTUUR\" WHERE \"" + c("fktGebruiksgroepcode") + "\" = ?",
                x.p.str("FAKGG").trim()).size();
        x.job.log("FKS0146", "Interface run for " + x.p.str("FAKGG").trim() + " book year " + x.p.str("BKJR").trim() + ": "
                + count + " draft invoices.");
    }
}
