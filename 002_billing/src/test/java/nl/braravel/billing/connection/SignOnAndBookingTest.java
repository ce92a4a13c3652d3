package nl.braravel.billing.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.as400.access.AS400SecurityException;

import nl.braravel.billing.SignedOnSession;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jsql.exception.FinderException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 6: sign-on through the connection helper as the login does it, and a draft invoice with one
 * line saved, computed, closed and booked definitively through the FAK program API.
 */
public class SignOnAndBookingTest {

    @BeforeClass
    public static void freshHost() {
        SignedOnSession.freshHost();
    }

    @After
    public void unbind() {
        ESPSessionContext.setSession(null);
    }

    @Test
    public void seededUserSignsOnAndWrongPasswordIsRefused() throws Exception {
        SignedOnSession.signOn("FAKUSER", "USER01");
        FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
        assertEquals("G", sessionBean.getNiveau());
        assertEquals("201401006", sessionBean.getFAKVersion());
        assertEquals(SignedOnSession.SYSTEM, BillingConnectionHelper.getAS400Connection().getSystemName());
        try {
            SignedOnSession.signOn("FAKUSER", "WRONG");
            fail("signed on with a wrong password");
        } catch (Exception e) {
            assertEquals("msg-fak-not-found", e.getMessage());
        }
        try {
            BillingConnectionHelper.getAS400Connection();
            fail("connected with a wrong password");
        } catch (AS400SecurityException e) {
            assertEquals(AS400SecurityException.PASSWORD_INCORRECT, e.getReturnCode());
        }
    }

    @Test
    public void draftInvoiceWithLineIsComputedClosedAndBooked() throws Exception {
        SignedOnSession.signOn("FAKUSER", "USER01");
        SignedOnSession.loginFAK();
        Factuur factuur = SignedOnSession.draft("000068001");
        assertEquals("1001", factuur.getFktDebiteurnummer().trim());

        FactuurregelDataBean regel = SignedOnSession.line(factuur);
        assertEquals(3750, regel.getFktRBerekendBedrag());
        assertEquals(788, regel.getFktRBtwBedrag());

        ApiHelper.afsluitenEnUpdatenFactuur(factuur);
        assertEquals(3750, factuur.getFktGoederenBedrag());
        assertEquals(4538, factuur.getFktTotaalFaktuurBedrag());

        HistorieFactuurkop historie = SignedOnSession.book(factuur);
        assertEquals(1260115, historie.getHstFDatum());
        assertEquals(4538, historie.getHstFTotaalFaktuurBedr());
        assertEquals("000068001", historie.getHstFOorsprConceptnr());
        HistorieFactuurregel hregel = (HistorieFactuurregel) historie.getHistorieFactuurregelCollection(null).iterator().next();
        assertEquals(788, hregel.getHstRBTWBedrag());
        try {
            FactuurManagerFactory.getInstance().findByPrimaryKey("000068001");
            fail("the draft is still there after booking");
        } catch (FinderException e) {
            assertTrue(true);
        }
    }
}
