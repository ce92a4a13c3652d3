package nl.braravel.billing.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Collection;

import nl.braravel.billing.BillingDBData;
import nl.braravel.billing.dbmanager.BillingDBManager;
import nl.braravel.billing.util.DBTransActionAdapter;
import nl.braravel.dbdata.FAKDBData;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The billing tables, created by BillingDBManager on an empty database, written and read through
 * the managers as the connectors do.
 */
public class BillingPersistenceTest {

    @BeforeClass
    public static void createTables() throws Exception {
        DBData dbd = new BillingDBData("billing", FAKDBData.DRIVER, "jdbc:as400:localhost;libraries=BILLINGTEST",
                "BILLINGTEST", "BILLING", "", true, true);
        DBPersistenceManager.setDefaultDataBase(dbd);
        DBConnectionPool pool = DBConnectionPool.getInstance(dbd);
        DBConnection dbc = pool.getConnection();
        dbc.executeUpdate("DROP SCHEMA IF EXISTS BILLINGTEST CASCADE");
        pool.returnConnection(dbc);
        new BillingDBManager().init(pool);
    }

    @Before
    public void empty() throws Exception {
        RoutetabelManagerFactory.getInstance().generalDelete("");
        MailTemplateManagerFactory.getInstance().generalDelete("");
    }

    private static RoutetabelDataBean route(String omgeving, String code, String groep, String omschrijving) {
        RoutetabelDataBean bean = new RoutetabelDataBean();
        bean.setDataOmgeving(omgeving);
        bean.setRouteCode(code);
        bean.setGebruiksgroep(groep);
        bean.setRouteOmschrijving(omschrijving);
        return bean;
    }

    @Test
    public void compoundKeyRowIsCreatedFoundQueriedUpdatedAndDeleted() throws Exception {
        RoutetabelManager manager = RoutetabelManagerFactory.getInstance();
        manager.create(route("NRD", "R1", "G1", "Eerste"));
        manager.create(route("NRD", "R2", "G1", "Tweede"));
        manager.create(route("ZUI", "R1", "G1", "Elders"));

        RoutetabelPK pk = new RoutetabelPK();
        pk.setDataOmgeving("NRD");
        pk.setRouteCode("R1");
        pk.setGebruiksgroep("G1");
        Routetabel found = manager.findByPrimaryKey(pk);
        assertEquals("Eerste", found.getRouteOmschrijving());

        Collection nrd = manager.getCollection(QueryFactory.create("dataOmgeving='NRD'", "routeCode"));
        assertEquals(2, nrd.size());
        assertEquals("Tweede", ((Routetabel) nrd.toArray()[1]).getRouteOmschrijving());

        found.update(route("NRD", "R1", "G1", "Gewijzigd"));
        assertEquals("Gewijzigd", manager.findByPrimaryKey(pk).getRouteOmschrijving());

        found.delete();
        try {
            manager.findByPrimaryKey(pk);
            fail("deleted row found");
        } catch (FinderException expected) {
            // gone
        }
        assertEquals(1, manager.getCollection(QueryFactory.create("dataOmgeving=='NRD'")).size());
    }

    @Test
    public void singleKeyRowAndGeneralUpdate() throws Exception {
        MailTemplateManager manager = MailTemplateManagerFactory.getInstance();
        MailTemplateDataBean bean = new MailTemplateDataBean();
        bean.setIndex(7);
        bean.setNaam("Herinnering");
        bean.setTemplate("Beste klant, 'uw' factuur");
        manager.create(bean);

        assertEquals("Beste klant, 'uw' factuur", manager.findByPrimaryKey(7).getTemplate());
        assertEquals(1, manager.generalUpdate("naam='Aanmaning'", "naam='Herinnering' AND index=7"));
        assertEquals("Aanmaning", manager.getFirstObject(QueryFactory.create("naam='Aanmaning'")).getNaam());
        assertNull(manager.getFirstObject(QueryFactory.create("naam='Herinnering'")));
        assertEquals(1, manager.generalDelete("index=7"));
    }

    @Test
    public void transactionRollbackUndoesWrites() throws Exception {
        try {
            new DBTransActionAdapter().execute(() -> {
                RoutetabelManagerFactory.getInstance().create(route("NRD", "R9", "G1", "Weg"));
                throw new IllegalStateException("failed half way");
            });
            fail("no exception");
        } catch (IllegalStateException expected) {
            // rolled back
        }
        assertEquals(0, RoutetabelManagerFactory.getInstance().getCollection(null).size());

        new DBTransActionAdapter().execute(() -> RoutetabelManagerFactory.getInstance().create(route("NRD", "R9", "G1", "Blijft")));
        assertEquals(1, RoutetabelManagerFactory.getInstance().getCollection(null).size());
    }

    @Test
    public void attachmentsGetTheirOwnIds() throws Exception {
        InvoiceAttachments first = InvoiceAttachmentsManagerFactory.getInstance().create();
        InvoiceAttachments second = InvoiceAttachmentsManagerFactory.getInstance().create();
        assertNotEquals(first.getObjId(), second.getObjId());
        assertEquals(second.getObjId(), InvoiceAttachmentsManagerFactory.getInstance().findByPrimaryKey(second.getObjId()).getObjId());
    }
}
