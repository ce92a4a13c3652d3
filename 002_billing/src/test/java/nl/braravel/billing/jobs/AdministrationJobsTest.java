/*
 * Drives the application-administration screens through a browser session signed on as FAKADMIN,
 * checking both the returned HTML and the rows read back with rows, one and sql. Each post returns
 * the next page, and that page is what button and rowButton search for the next action, so steps
 * must follow the screen flow in order. Screens without a reachable menu item are opened by open,
 * which puts an Action into the session state under "open" and posts that name. Tests that change
 * shared rows restore them in a finally block; delete finds a row's checkbox and confirms when
 * asked.
 */
package nl.braravel.billing.jobs;

import static nl.braravel.billing.servlet.Program.button;
import static nl.braravel.billing.servlet.Program.one;
import static nl.braravel.billing.servlet.Program.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.braravel.billing.adapters.GebruikerAccorderenAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.MailAgentSettingsAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RedenAfkeurenAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RedenWachtenAdapter;
import nl.braravel.billing.adapters.applicatiebeheer.RouteProcess;
import nl.braravel.billing.servlet.Program;
import nl.braravel.billing.util.quartz.mailagent.MailAgentScheduleHelper;
import nl.quarara.esp.uiobjects.Action;

import org.junit.Test;

/**
 * Application-administration screens (J36-J44), signed on as FAKADMIN: each through its menu item and
 * maintenance panel, read back from the page and the database. The approval (ACC) screens sit behind
 * the licence check, which refuses: they are opened as their menu action would open them.
 */
public class AdministrationJobsTest {

	@Test
	public void j36ViewAdministrations() throws Exception {
		// Every test signs on afresh, so no session state carries over between tests; b.page holds
		// the page shown after sign-on.
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = b.post("action", button(b.page, "Administraties"));
		assertTrue(page, page.contains("<td>00001</td>"));
		// The administrations list offers neither an add nor a delete button.
		assertFalse(page, page.contains(">button-add<") || page.contains(">button-delete<"));
		page = b.post("action", b.rowButton(page, "00001", "Selecteren"));
		// read only, the fields showing the administration's number and start draft number
		for (String[] field : new String[][] {{"admAdministratieNummer", "00001"}, {"admStartconceptnummer", "1000"}})
			assertTrue(page, Pattern.compile("<label>" + field[0] + "</label> <input type=\"text\" name=\"ro_u\\d+\" value=\"" + field[1] + "\"").matcher(page).find());
		// The detail panel, opened by selecting, offers no update button.
		assertFalse(page, page.contains(">button-update<"));
		// the demo administration, saved as its edit screen shows it, passes unchanged
		String adm = "SELECT * FROM ADMINISTRATIE WHERE ADMADMINISTRATIENUMMER = '00001'";
		// A snapshot of the administration row, compared after the save to prove it wrote back the
		// same values.
		List<List<Object>> before = rows("FAKTNRDB", adm);
		page = b.post("action", button(page, "button-edit"));
		page = Program.submit(b, page, "action", button(page, "button-update"));
		assertTrue(page, page.contains("<td>00001</td>") && before.equals(rows("FAKTNRDB", adm)));
	}

	@Test
	public void j38MaintainUsageGroupBookYears() throws Exception {
		// The '|' in front of the account column keeps its leading blank visible in the compared
		// row text.
		String sql = "SELECT GBRGBOEKJAAR, GBRGDAGBOEK, '|' || GBRGREKENING FROM GEBRUIKSGROEPBOEKJAAR WHERE GEBRUIKSGROEPCODE = ?";
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = b.post("action", button(b.page, "Boekjaren per gebruiksgroep"));
		page = b.post("action", b.rowButton(page, "VERKOOP", "Selecteren"));
		// The year list for VERKOOP shows 2026 and offers no add button.
		assertTrue(page, page.contains("<td>2026</td>") && !page.contains(">button-add<"));
		page = b.post("action", b.rowButton(page, "2026", "Selecteren"));
		assertTrue(page, page.contains("name=\"gbrGDagboek\" value=\"VK\""));
		// The finally block puts the journal and account back to VK and 8000 even when an
		// assertion fails.
		try {
			// The journal is changed directly; the three other fields are settings that end up
			// packed into GBRGREKENING.
			page = Program.submit(b, page, "gbrGDagboek", "VKD", "gebruiksgroepboekjaar-aantal-boeken", "-", "gebruiksgroepboekjaar-betalingskenmerk", "1",
					"gebruiksgroepboekjaar-klantnummer-overnemen", "KP", "action", button(page, "button-update"));
			// The account field holds a leading blank and then the three settings in form order:
			// "-", "1" and "KP" give " -1KP".
			assertEquals("[[2026, VKD, | -1KP]]", rows("FAKTNRDB", sql, "VERKOOP").toString());
			// reopened, the three settings packed into the account field show again
			page = b.post("action", b.rowButton(page, "2026", "Selecteren"));
			assertTrue(page, page.contains("<option value=\"-\" selected>") && page.contains("<option value=\"1\" selected>") && page.contains("<option value=\"KP\" selected>"));
			// the usage group and year (the row's key) are read-only: a usage group typed over it (one its lookup offers) is not taken
			page = Program.submit(b, page, "gebruiksgroepcode", "#BIL", "action", button(page, "button-update"));
			assertEquals("[[2026, VKD, | -1KP]]", rows("FAKTNRDB", sql, "VERKOOP").toString());
		} finally {
			// Restores the row to the journal and account it is expected to hold before the test.
			Program.sql("FAKTNRDB", "UPDATE GEBRUIKSGROEPBOEKJAAR SET GBRGDAGBOEK = ?, GBRGREKENING = ? WHERE GEBRUIKSGROEPCODE = ? AND GBRGBOEKJAAR = ?", "VK", "8000", "VERKOOP", "2026");
		}
	}

	@Test
	public void j40MaintainRouteTablesAndLocations() throws Exception {
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		// the approver of the route's location, made on the approving users' screen (J41)
		String page = b.post("action", button(open(b, new Action("open", GebruikerAccorderenAdapter.class)), "button-add"));
		page = b.post("gebruiker", "FAKSYSBEH", "eMailadres", "sysbeh@localhost", "action", button(page, "button-create"));
		// The route tables are opened with an Action naming RouteProcess's start page and its main
		// method.
		page = open(b, new Action("mnu-routetabellen").setAdapter(RouteProcess.getStartPage()).setMethod("main"));
		page = b.post("action", button(page, "button-add"));
		page = b.post("routeCode", "T2AR", "gebruiksgroep", "VERKOOP", "routeOmschrijving", "Route t2a", "action", button(page, "button-create"));
		// The new route shows in the list, and the counter text reads " 1 / 1 (1) ".
		assertTrue(page, page.contains("<td>T2AR</td><td>VERKOOP</td><td>Route t2a</td>") && page.contains(" 1 / 1 (1) "));
		page = b.post("action", button(page, "button-add"));
		// A second route with the same code is refused with a message instead of being created.
		page = b.post("routeCode", "T2AR", "gebruiksgroep", "VERKOOP", "routeOmschrijving", "Dubbel", "action", button(page, "button-create"));
		assertTrue(page, page.contains("msg-routetabel-bestaat-reeds"));
		// Cancel leaves the refused create form and returns to the route list.
		page = b.post("action", button(page, "button-cancel"));
		page = b.post("action", b.rowButton(page, "T2AR", "Selecteren"));
		page = b.post("routeOmschrijving", "Route gewijzigd", "action", button(page, "button-update"));
		assertTrue(page, page.contains("<td>T2AR</td><td>VERKOOP</td><td>Route gewijzigd</td>"));
		// The changed description is checked in the BILLING database as well as on the page.
		assertEquals("Route gewijzigd", one("BILLING", "SELECT ROUTEOMSCHRIJVING FROM ROUTETABEL WHERE ROUTECODE = ?", "T2AR"));
		// From here the approving user FAKSYSBEH exists, so the finally block removes it whatever
		// fails.
		try {
			page = b.post("action", b.rowButton(page, "T2AR", "route-locaties"));
			page = b.post("action", button(page, "button-add"));
			// A new location proposes 10 as its sequence number.
			assertTrue(page, page.contains("name=\"volgnummerRoute\" value=\"10\""));
			// A blank location is refused, and the message names the missing field.
			page = b.post("locatie", "", "action", button(page, "button-create"));
			assertTrue(page, page.contains("Niet alle verplichte gegevens zijn ingevuld: gebruiker"));
			// The amount entered as 250 shows in the list as 250,00.
			page = b.post("locatie", "FAKSYSBEH", "bedragVanaf", "250", "action", button(page, "button-create"));
			assertTrue(page, page.contains("<td>10</td><td>FAKSYSBEH</td><td>250,00</td>"));
			page = b.post("action", b.rowButton(page, "FAKSYSBEH", "Selecteren"));
			// the sequence number is part of the row's key: read-only on the edit screen, a typed one is not taken
			page = Program.submit(b, page, "volgnummerRoute", "20", "action", button(page, "button-update"));
			assertTrue(page, page.contains("<td>10</td><td>FAKSYSBEH</td><td>250,00</td>"));
			// the amount (kept in cents) shows as entered and stays so through the edit
			page = b.post("action", b.rowButton(page, "FAKSYSBEH", "Selecteren"));
			assertTrue(page, page.contains("name=\"bedragVanaf\" value=\"250,00\""));
			page = b.post("action", button(page, "button-cancel"));
			String locaties = "SELECT VOLGNUMMERROUTE, BEDRAGVANAF FROM ROUTELOCATIE WHERE DATAOMGEVING = ? AND ROUTECODE = ? AND LOCATIE = ?";
			// The stored amount is in cents: 250 entered becomes 25000.00 in BEDRAGVANAF, keyed by
			// data environment NRD.
			assertEquals("[[10, 25000.00]]", rows("BILLING", locaties, "NRD", "T2AR", "FAKSYSBEH").toString());
			// The location row is picked by its first cell, the sequence number 10.
			page = delete(b, page, "10");
			assertFalse(page, page.contains("<td>FAKSYSBEH</td>"));
			assertTrue(rows("BILLING", locaties, "NRD", "T2AR", "FAKSYSBEH").isEmpty());
			// Back to the route list, where the T2AR row can be ticked for deletion.
			page = b.post("action", button(page, "Button.Back"));
		} finally {
			Program.sql("BILLING", "DELETE FROM GEBRUIKERACCORDEREN WHERE GEBRUIKER = ?", "FAKSYSBEH");
		}
		// The route is deleted outside the try, so only after its location steps have passed.
		page = delete(b, page, "T2AR");
		assertFalse(page, page.contains("<td>T2AR</td>"));
		assertTrue(rows("BILLING", "SELECT * FROM ROUTETABEL WHERE ROUTECODE = ?", "T2AR").isEmpty());
	}

	@Test
	public void j41MaintainApprovingUsers() throws Exception {
		String mail = "SELECT EMAILADRES FROM GEBRUIKERACCORDEREN WHERE GEBRUIKER = ?";
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = open(b, new Action("open", GebruikerAccorderenAdapter.class));
		page = b.post("action", button(page, "button-add"));
		// An address without a domain is refused and nothing is stored for FAKUSER.
		page = b.post("gebruiker", "FAKUSER", "eMailadres", "geen-adres", "action", button(page, "button-create"));
		assertTrue(page, page.contains("Het e-mailadres is ongeldig") && rows("BILLING", mail, "FAKUSER").isEmpty());
		// Only the address is posted again; the create succeeds and the list shows the user with
		// it.
		page = b.post("eMailadres", "fakuser@localhost", "action", button(page, "button-create"));
		assertTrue(page, page.contains("<td>FAKUSER</td><td>fakuser@localhost</td>"));
		page = b.post("action", b.rowButton(page, "FAKUSER", "Selecteren"));
		// The update posts a new address together with the Monday mail flag.
		page = b.post("eMailadres", "facturist@localhost", "mailVerstMaandag", "J", "action", button(page, "button-update"));
		assertTrue(page, page.contains("<td>FAKUSER</td><td>facturist@localhost</td>"));
		assertEquals("facturist@localhost", one("BILLING", mail, "FAKUSER"));
		page = delete(b, page, "FAKUSER");
		assertFalse(page, page.contains("<td>FAKUSER</td>"));
		assertTrue(rows("BILLING", mail, "FAKUSER").isEmpty());
	}

	@Test
	public void j44MailAgentSettings() throws Exception {
		String settings = "SELECT MAILADRESVERZENDER, VERZENDENBIJNOGTEACCORDEREN, ACTIVE FROM MAILAGENTSETTINGS WHERE DATAOMGEVING = ?";
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = open(b, new Action("open", MailAgentSettingsAdapter.class));
		// With no settings saved, the screen shows the agent as stopped.
		assertTrue(page, page.contains("mailagent-stopped"));
		try {
			// Saving stores the sender and the flag, but ACTIVE stays false: saving does not start
			// the agent.
			page = b.post("mailadresVerzender", "billing@localhost", "runSchedule", "elke ochtend", "verzendenBijNogTeAccorderen", "on", "action", button(page, "save"));
			assertEquals("[billing@localhost, true, false]", rows("BILLING", settings, "NRD").get(0).toString());
			// The run schedule is no column of the query above, so it is read back through
			// MailAgentScheduleHelper.
			assertEquals("elke ochtend", MailAgentScheduleHelper.getMailagentSettings("NRD").getRunSchedule());
			// Starting with a schedule that is not a cron expression shows an error and leaves
			// ACTIVE false.
			page = b.post("runSchedule", "elke ochtend", "verzendenBijNogTeAccorderen", "on", "action", button(page, "start"));
			assertTrue(page, page.contains("class=\"message error\"") && page.contains("mailagent-stopped"));
			assertEquals(false, rows("BILLING", settings, "NRD").get(0).get(2));
			// "0 0 6 * * ?" is a Quartz cron expression for 06:00:00 every day; with it the start
			// succeeds and ACTIVE becomes true.
			page = b.post("runSchedule", "0 0 6 * * ?", "verzendenBijNogTeAccorderen", "on", "action", button(page, "start"));
			assertTrue(page, page.contains("mailagent-started") && page.contains("value=\"0 0 6 * * ?\""));
			assertEquals("[billing@localhost, true, true]", rows("BILLING", settings, "NRD").get(0).toString());
			// Stopping sets ACTIVE back to false while the other settings stay.
			page = b.post("verzendenBijNogTeAccorderen", "on", "action", button(page, "stop"));
			assertTrue(page, page.contains("mailagent-stopped"));
			assertEquals(false, rows("BILLING", settings, "NRD").get(0).get(2));
		} finally {
			// Removing the NRD settings row lets the next run start from the stopped state again.
			Program.sql("BILLING", "DELETE FROM MAILAGENTSETTINGS WHERE DATAOMGEVING = ?", "NRD");
		}
	}

	@Test
	public void j42MaintainRejectReasons() throws Exception {
		// Reject reasons are soortReden 1.
		reasons(RedenAfkeurenAdapter.class, "1");
	}

	@Test
	public void j43MaintainWaitReasons() throws Exception {
		// Wait reasons are soortReden 2.
		reasons(RedenWachtenAdapter.class, "2");
	}

	/** A reason of soortReden 1 or 2 of data environment NRD: create, duplicate code refused, edit, delete. */
	private static void reasons(Class<?> adapter, String soort) throws Exception {
		// The code gets the kind as suffix, T2A1 or T2A2, so the two reason tests never share a
		// row.
		String code = "T2A" + soort, count = "SELECT COUNT(*) FROM REDEN WHERE DATAOMGEVING = ? AND SOORTREDEN = ? AND CODEREDEN = ?";
		Program.Browser b = Program.signOn("FAKADMIN", "ADMIN01");
		String page = open(b, new Action("open", adapter));
		page = b.post("action", button(page, "button-add"));
		page = b.post("codeReden", code, "omschrijving", "Reden t2a", "action", button(page, "button-create"));
		assertTrue(page, page.contains("<td>" + code + "</td><td>Reden t2a</td>"));
		page = b.post("action", button(page, "button-add"));
		page = b.post("codeReden", code, "omschrijving", "Nog een", "action", button(page, "button-create"));
		// The duplicate is refused and the create form stays open.
		assertTrue(page, page.contains("msg-reden-bestaat-al") && page.contains(">button-create<"));
		// The count is still 1: the refused duplicate added no row.
		assertEquals("1", one("BILLING", count, "NRD", soort, code));
		page = b.post("action", button(page, "button-cancel"));
		page = b.post("action", b.rowButton(page, code, "Selecteren"));
		// the code (the row's key) is read-only on the edit screen: one typed over it is not taken
		page = b.post("codeReden", code + "X", "omschrijving", "Reden gewijzigd", "action", button(page, "button-update"));
		assertTrue(page, page.contains("<td>" + code + "</td><td>Reden gewijzigd</td>"));
		// The changed description is read back under the original code, showing the typed-over
		// code was ignored.
		assertEquals("Reden gewijzigd", one("BILLING", "SELECT OMSCHRIJVING FROM REDEN WHERE DATAOMGEVING = ? AND SOORTREDEN = ? AND CODEREDEN = ?", "NRD", soort, code));
		page = delete(b, page, code);
		assertFalse(page, page.contains("<td>" + code + "</td>"));
		// After the delete no reason of this kind and code remains.
		assertEquals("0", one("BILLING", count, "NRD", soort, code));
	}

	/** Ticks the row showing this value and presses delete (and yes, when the panel asks). */
	private static String delete(Program.Browser b, String page, String cell) throws Exception {
		// Matches a row's checkbox whose next cell holds exactly this text; Pattern.quote keeps
		// the text literal, so "10" matches only a first cell of 10.
		Matcher m = Pattern.compile("<input type=\"checkbox\" name=\"(sel_[^\"]+)\" value=\"(\\d+)\"></td><td>" + Pattern.quote(cell) + "</td>").matcher(page);
		assertTrue(page, m.find());
		// Posts the checkbox's name and value with the delete action, ticking just that row.
		page = b.post(m.group(1), m.group(2), "action", button(page, "button-delete"));
		// When the reply carries a yes button the delete waits for confirmation, so yes is
		// pressed; otherwise the reply is returned as it is.
		return page.contains(">button-yes<") ? b.post("action", button(page, "button-yes")) : page;
	}

	/** Opens an adapter as the menu action to it would (the approval menu stays hidden: no licence). */
	private static String open(Program.Browser b, Action action) throws Exception {
		// The action is put into the session state's actions map under "open", so posting that
		// name runs it as if a menu item had been chosen.
		b.state().actions.put("open", action);
		return b.post("action", "open");
	}

}
