/*
 * Looks up sticky attachment records through the StickyAttachmentManagerFactory singleton: all of
 * them, one by numeric key, or the one a Gebruiksgroep points to through its getReserve1Nbr3
 * value. The lookup by string code resolves the group through GebruiksgroepHelper and then hands
 * off to the overload that takes a Gebruiksgroep object. There a missing record becomes null,
 * while checkAndPromptIfNotExists turns it into a message for the user.
 */
package nl.braravel.billing.dbhelpers.StickyAttachmentHelper;

import java.util.Collection;

import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.db.StickyAttachmentManagerFactory;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;

public class StickyAttachmentHelper {
	/**
	 * The query has no condition, so every record the manager holds is returned.
	 */
	public static Collection getStickyAttachmentCollection() throws Exception {
		Collection stickyAttachmentCollection = StickyAttachmentManagerFactory.getInstance().getCollection(QueryFactory.create());
		return stickyAttachmentCollection;		
	}

	/**
	 * A missing key is not caught here; whatever findByPrimaryKey throws reaches the caller.
	 */
	public static byte[] getStickyAttachmentByteArray(int stickyAttachmentCode) throws Exception {
		byte[] file = StickyAttachmentManagerFactory.getInstance().findByPrimaryKey(stickyAttachmentCode).getFile();
		return file;
	}
	
	/**
	 * Only a positive key is checked, so 0 or a negative value passes silently. A key of 7 with no
	 * matching record raises UserMessageException with the message key.
	 */
	public static void checkAndPromptIfNotExists(Gebruiksgroep gebruiksgroepObj) throws Exception {
		int reserve1Nbr3 = gebruiksgroepObj.getReserve1Nbr3();
		if(reserve1Nbr3 > 0) {
			try {
				StickyAttachmentManagerFactory.getInstance().findByPrimaryKey(reserve1Nbr3);
			} catch (FinderException fe) {
				throw new UserMessageException("msg-stickyattachment-ingesteld-bij-gebruiksgroep-niet-gevonden");
			}
		}
	}	
	
	public static StickyAttachment getStickyAttachment(String gebruiksgroepCode) throws Exception {
		Gebruiksgroep gebruiksgroepObj = GebruiksgroepHelper.getGebruiksgroep(gebruiksgroepCode);
		return getStickyAttachment(gebruiksgroepObj);
	}
	
	/**
	 * There is no positive-key guard here, so a key of 0 is still looked up. Only FinderException
	 * is mapped to null; other exceptions propagate.
	 */
	public static StickyAttachment getStickyAttachment(Gebruiksgroep gebruiksgroepObj) throws Exception {
		StickyAttachment sa = null;
		try {
			sa = StickyAttachmentManagerFactory.getInstance().findByPrimaryKey(gebruiksgroepObj.getReserve1Nbr3());
		}catch (FinderException fe) {
			sa = null;
		}
		
		return sa;
	}	
}
