/*
 * Drives sign-on through Program's browser against one program that is started once for the whole
 * class. Each test opens its own Browser, fetches the login page with get, then posts form fields
 * as name/value pairs. Assertions check the page text and, through b.state() and b.attributes, the
 * current process and the session bean on the server side. The book-year test adds a second book
 * year for group VERKOOP and deletes it again in a finally block, because the other user test
 * expects to land straight on the draft invoices.
 */
package nl.braravel.billing.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nl.braravel.billing.adapters.MainAdapter;
import nl.braravel.billing.adapters.gebruiker.ConceptFacturenAdapter;
import nl.braravel.fak.session.FAKSessionBean;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sign-on through the dispatcher servlet as web.xml configures it: the login page, a wrong
 * password, a user who chooses the book year and lands on the draft invoices, and the
 * application administrator's menu. Own data folder and system name.
 */
public class SignOnTest {

	@BeforeClass
	public static void start() throws Exception {
		Program.start();
	}

	@Test
	public void loginPageAndWrongPassword() throws Exception {
		Program.Browser b = new Program.Browser();
		String page = b.get();
		assertTrue(page, page.contains("name=\"user\"") && page.contains("name=\"password\"") && page.contains(">Aanmelden</button>"));
		// USER02 is not the password of FAKUSER here, so the page must show the error and stay on
		// the login form without a menubar.
		page = b.post("user", "FAKUSER", "password", "USER02", "action", "login");
		assertTrue(page, page.contains("Onbekende gebruiker of onjuist wachtwoord"));
		assertTrue(page, page.contains("name=\"password\"") && !page.contains("menubar"));
	}

	@Test
	public void userLandsOnDraftInvoices() throws Exception {
		Program.Browser b = new Program.Browser();
		b.get();
		assertDraftInvoices(b, b.post("user", "FAKUSER", "password", "USER01", "action", "login"));
	}

	@Test
	public void userChoosesTheBookYearWhenThereAreTwo() throws Exception {
		// A 2027 row next to the existing 2026 one gives VERKOOP two book years, and that is what
		// makes the login stop at the book-year choice.
		Program.sql("FAKTNRDB", "INSERT INTO GEBRUIKSGROEPBOEKJAAR (GEBRUIKSGROEPCODE, GBRGBOEKJAAR, GBRGDAGBOEK, GBRGREKENING, GBRGFORMULIERCODE, GBRGCREDITBLANCOACC) VALUES (?, ?, ?, ?, ?, ?)",
				"VERKOOP", "2027", "VK", "8000", "FACT", "N");
		try {
			Program.Browser b = new Program.Browser();
			b.get();
			String page = b.post("user", "FAKUSER", "password", "USER01", "action", "login");
			assertTrue(page, page.contains("Selecteer boekjaar") && page.contains(">2027<"));
			assertDraftInvoices(b, b.post("action", b.rowButton(page, "2026", "Selecteren")));
		} finally {
			// Removing the row in finally restores a single book year even when an assertion
			// fails, since userLandsOnDraftInvoices expects no choice page.
			Program.sql("FAKTNRDB", "DELETE FROM GEBRUIKSGROEPBOEKJAAR WHERE GEBRUIKSGROEPCODE = ? AND GBRGBOEKJAAR = ?", "VERKOOP", "2027");
		}
	}

	/**
	 * Shared check for a signed-on user: the current process is ConceptFacturenAdapter, the
	 * session bean holds book year 2026, the user menu shows, and neither the administration menu
	 * nor the year choice appears.
	 */
	private static void assertDraftInvoices(Program.Browser b, String page) throws Exception {
		assertTrue(page, b.state().processes.current() instanceof ConceptFacturenAdapter);
		assertEquals("2026", ((FAKSessionBean) b.attributes.get("billingSessionBean")).getGebruiksgroepBoekjaar());
		assertTrue(page, page.contains("<h2>Facturen</h2>") && page.contains(">Conceptfacturen</button>"));
		assertTrue(page, page.contains("Factureren") && page.contains("Historische facturen") && page.contains(">Afmelden</button>"));
		assertFalse(page, page.contains("Beheer") || page.contains("Selecteer boekjaar"));
	}

	@Test
	public void administratorSeesTheAdministrationMenu() throws Exception {
		Program.Browser b = new Program.Browser();
		b.get();
		String page = b.post("user", "FAKADMIN", "password", "ADMIN01", "action", "login");
		assertTrue(page, page.contains("Beheer: ") && page.contains(">Administraties</button>") && page.contains(">Boekjaren per gebruiksgroep</button>"));
		assertTrue(page, page.contains(">Factuursjablonen</button>") && page.contains(">Naar gebruikersmenu</button>"));
		// not licensed: no approval menu, no sending settings
		assertFalse(page, page.contains("Accorderen") || page.contains("Instellingen verzending") || page.contains(">Conceptfacturen</button>"));
		assertTrue(page, b.state().processes.current() instanceof MainAdapter);
	}
}
