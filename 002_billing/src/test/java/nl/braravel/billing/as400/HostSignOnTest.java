package nl.braravel.billing.as400;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;

import nl.braravel.fak.api.ReturnCodeHandler;
import nl.braravel.fak.api.as400.adapter.FakoainitbAdapter;

import org.junit.Test;

/**
 * Sign-on to the IBM i as the application does it: the password check of the login page, the
 * commands every new connection runs, the FAK version check and the FAK environment sign-on.
 */
public class HostSignOnTest {
	private static final String SYSTEM = "hosttest";

	@Test
	public void fakUserSignsOnAndReadsTheFakVersion() throws Exception {
		AS400 login = new AS400(SYSTEM);
		login.setGuiAvailable(false);
		assertTrue(login.authenticate("FAKUSER", "USER01"));

		AS400 connection = new AS400(SYSTEM, "FAKUSER", "USER01");
		CommandCall cmd = new CommandCall(connection);
		assertTrue(cmd.run("CHGJOB INQMSGRPY(*DFT) CCSID(1140)"));
		assertTrue(cmd.run("ADDLIBLE QGPL") || "CPF2103".equals(cmd.getMessageList()[0].getID()));
		assertEquals("201401006", new FAKVersionDtaara(connection, "FAKTPRDP").getFAKVersion());
		connection.disconnectAllServices();
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		assertFalse(new AS400(SYSTEM).authenticate("FAKUSER", "ADMIN01"));
		try {
			new FAKVersionDtaara(new AS400(SYSTEM, "FAKUSER", "WRONG"), "FAKTPRDP");
			fail("signed on with a wrong password");
		} catch (AS400SecurityException e) {
			assertEquals(AS400SecurityException.PASSWORD_INCORRECT, e.getReturnCode());
		}
	}

	@Test
	public void signOnToAnUnknownEnvironmentGivesItsReturnCodeToTheHandler() throws Exception {
		FakoainitbAdapter api = new FakoainitbAdapter(new AS400(SYSTEM, "FAKUSER", "USER01"));
		api.setVerzorgingsgebied("XXX");
		api.setMember("");
		api.setBoekjaar("");
		api.setOptie("*AANLOG");
		final String[] handled = new String[1];
		api.invoke(new ReturnCodeHandler() {
			public boolean handle(String returnCode) {
				handled[0] = returnCode;
				return true;
			}
		});
		assertEquals("FKS0301", handled[0]);
	}
}
