package nl.braravel.billing.util.helpers;

import java.io.Serializable;

import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;

public class BillingEmailHelper implements Serializable{
	
	/**
	 * Method that delivers the text to be entered in the body of the mail
	 * @param factuur is the invoice that will be mailed
	 * @param sender is the name of the sender
	 * @return the body of the mail
	 * @throws Exception
	 */
	public static String getMailBodyText(HistorieFactuurkop factuur, String sender) throws Exception{
		// Body text is Dutch, with blank lines between salutation, invoice sentence and closing;
		// the sender name ends the mail.
		String mailBody = 
			"Geachte relatie,"+"\n\n"+
			"Bijgaand ontvangt u van ons factuur "+factuur.getHstFNummer()+"."+"\n\n"+
			"Met vriendelijke groeten,"+"\n\n"+
			sender;
		
		return mailBody;
	}
}
