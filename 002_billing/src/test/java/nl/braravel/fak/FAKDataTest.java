package nl.braravel.fak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import com.ibm.as400.access.AS400JDBCDriver;

import nl.braravel.billing.dbhelpers.GebruikerHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.VerzorgingsgebiedHelper;
import nl.braravel.dbdata.AlgemeenDBData;
import nl.braravel.dbdata.QgplDBData;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebied;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedManagerFactory;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.braravel.fak.algemeen.db.Verzorgingsgebied;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.AutorisatieGebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWPK;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.jsql.QueryFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The FAK libraries of the stand-in host, seeded on first use, read as the login reads them (user,
 * environment, service area, usage group, book year, VAT code), and a draft invoice with two lines
 * written and read back through the FAK managers.
 */
public class FAKDataTest {
    private static final String SYSTEM = "fakdatatest";

    @BeforeClass
    public static void freshHost() {
        // a new host database, so the libraries are created and seeded again
        for (String suffix : new String[] {".mv.db", ".trace.db"}) {
            new File(new File(AS400JDBCDriver.dataFolder(), "host"), SYSTEM + suffix).delete();
        }
    }

    @Test
    public void loginDataAndDraftInvoice() throws Exception {
        new QgplDBData(SYSTEM, "QGPL", "FAKUSER", "USER01");
        String soort = "1".equals(FAK400VersieaanmeldManagerFactory.getInstance().findByPrimaryKey("FAKUSER").getVersieIndicatie()) ? "B" : "T";
        assertEquals("T", soort);

        new AlgemeenDBData(SYSTEM, "FAK" + soort + "PRDB", "FAKUSER", "USER01");
        Gebruiker gebruiker = GebruikerHelper.getGebruiker("FAKUSER");
        assertEquals("G", gebruiker.getGebrSecurityKontrole());
        assertEquals("A", GebruikerHelper.getGebruiker("FAKADMIN").getGebrSecurityKontrole());
        ArrayList gebieden = (ArrayList) AutorisatieVerzorgingsgebiedManagerFactory.getInstance()
                .getCollection(QueryFactory.create("gebruikersCode='FAKUSER'"));
        String gebied = ((AutorisatieVerzorgingsgebied) gebieden.get(0)).getAutorisatieVerzorgingsgebiedDataBean().getVerzorgingsgebiedNaam();
        assertEquals("NRD", gebied);
        assertEquals("NRD", ((Verzorgingsgebied) VerzorgingsgebiedHelper.getDataOmgevingen().iterator().next()).getVerzorgingsgebiedNaam());

        new VerzorgingsgebiedDBData(SYSTEM, "FAK" + soort + gebied + "B", "FAKUSER", "USER01");
        AutorisatieGebruiksgroepManagerFactory agmf = AutorisatieGebruiksgroepManagerFactory.getInstance();
        AutorisatieGebruiksgroep autorisatie = (AutorisatieGebruiksgroep) agmf.getCollection(QueryFactory.create("gebruikersCode = 'FAKUSER'")).iterator().next();
        Gebruiksgroep groep = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(autorisatie.getGebruiksgroepcode());
        assertEquals("VERKOOP", groep.getGebruiksgroepcode());
        assertEquals("VERKOOP", ((Gebruiksgroep) GebruiksgroepHelper.getGebruiksgroepen().iterator().next()).getGebruiksgroepcode());
        Administratie administratie = AdministratieManagerFactory.getInstance().findByPrimaryKey(groep.getAdmAdministratieNummer());
        assertEquals("B", administratie.getAdmSoortAdm());
        assertNotNull(GebruiksgroepBoekjaarManagerFactory.getInstance().getFirstObject(QueryFactory.create("gebruiksgroepcode='VERKOOP' AND gbrGBoekjaar='2026'")));
        FISBTWPK btwKey = new FISBTWPK();
        btwKey.setFISBedrijf(Integer.parseInt(administratie.getAdmAdministratieNummer()));
        btwKey.setFISVestiging(0);
        btwKey.setFISBoekjaar(2026);
        btwKey.setToerekening("H");
        assertEquals(0, new BigDecimal("21").compareTo(FISBTWManagerFactory.getInstance().findByPrimaryKey(btwKey).getFISPercentageRekenen()));

        FactuurDataBean kop = new FactuurDataBean();
        kop.setFktConceptNummer("000009001");
        kop.setFktGebruiksgroepcode("VERKOOP");
        kop.setFktDebiteurnummer("1001");
        kop.setFktBoekjaar("2026");
        kop.setFktDatum(1260115);
        FactuurManagerFactory.getInstance().create(kop);
        regel("000009001", "001", 10000);
        regel("000009001", "002", 2500);
        regel("000009002", "001", 99);

        Factuur factuur = FactuurManagerFactory.getInstance().findByPrimaryKey("000009001");
        assertEquals("1001", factuur.getFktDebiteurnummer());
        ArrayList regels = (ArrayList) factuur.getFactuurregelCollection(QueryFactory.create("", "fktRNummer"));
        assertEquals(2, regels.size());
        assertEquals("002", ((Factuurregel) regels.get(1)).getFktRNummer());
        assertEquals(2500, ((Factuurregel) regels.get(1)).getFktRBerekendBedrag());

        ((Factuurregel) regels.get(0)).delete();
        Collection rest = factuur.getFactuurregelCollection(null);
        assertEquals(1, rest.size());
    }

    private static void regel(String concept, String nummer, long bedrag) throws Exception {
        FactuurregelDataBean regel = new FactuurregelDataBean();
        regel.setFktConceptNummer(concept);
        regel.setFktRNummer(nummer);
        regel.setFktRSoortRegel("FR");
        regel.setFktROmschrijving1("Regel " + nummer);
        regel.setFktRBedrag(bedrag);
        regel.setFktRBerekendBedrag(bedrag);
        regel.setFktRBTWToerekeningAtr("H");
        FactuurregelManagerFactory.getInstance().create(regel);
    }
}
