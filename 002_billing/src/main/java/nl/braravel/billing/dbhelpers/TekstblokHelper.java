/*
 * Loads the text blocks of a building block (Bouwsteen) as data beans, and re-targets a list of
 * such beans to one invoice. The query matches the session's gebruiksgroepcode from
 * BillingConnectionHelper, the fixed value 'BS' in both concept and debtor number, and a
 * tekstblokkode equal to the bouwsteencode. The invoice method changes each bean in place.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class TekstblokHelper {
	
	/**
	 * A building-block code that cannot be found fails in findByPrimaryKey and propagates; no
	 * query is run.
	 */
	public static Collection getTekstblokCollectionAsDataBeans(String bouwsteenCode) throws Exception {
		Bouwsteen b = BouwsteenManagerFactory.getInstance().findByPrimaryKey(bouwsteenCode);
		return getTekstblokCollectionAsDataBeans(b);
	}
	
	public static Collection getTekstblokCollectionAsDataBeans(Bouwsteen bouwsteenObj) throws Exception {
   	   // The result is never null; it stays empty when no rows match.
   	   Collection returnTekstblokDataBeanCollection = new ArrayList();

   	   // single quotes in values are doubled so they stay inside the SQL literals
   	   String queryCondition =
           "gebruiksgroepcode='"+String.valueOf(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode()).replace("'", "''")+"' AND "+
           "fktConceptNummer='BS' AND "+
           "fktDebiteurnummer='BS' AND "+
           "tekstblokkode='"+String.valueOf(bouwsteenObj.getBouwsteencode()).replace("'", "''")+"'";
   	   
		// All four conditions are joined with AND, so a row must match the session group, both
		// 'BS' markers and the block code to be returned.
		Collection tekstblokCollection = TekstblokManagerFactory.getInstance().getCollection(QueryFactory.create(queryCondition));
		// A null or empty result from the manager leaves the list empty instead of failing.
		if ((tekstblokCollection!=null)&&(tekstblokCollection.size()>0)){
			Iterator it = tekstblokCollection.iterator();
			while (it.hasNext()){
				Tekstblok t = (Tekstblok)it.next();
				returnTekstblokDataBeanCollection.add(t.getTekstblokDataBean());
			}	
		}
		
		return returnTekstblokDataBeanCollection;
   }	
	
	/**
	 * The beans are changed in place and the same list instance is returned, so the caller's list
	 * and the return value are one object. Every element must be a TekstblokDataBean, or the cast
	 * throws ClassCastException.
	 */
	public static ArrayList getNewTekstblokDataBeansForInvoice(Factuur factuurObj,ArrayList bloktekstblokRegelCollection) throws Exception {
		Iterator it = bloktekstblokRegelCollection.iterator();
		while (it.hasNext()){
			TekstblokDataBean tekstblokRegel = (TekstblokDataBean)it.next();
			//opmaken tekstblokken naar debiteurnummer van de factuur
			tekstblokRegel.setFktDebiteurnummer(AlignDimensionsHelper.opmakenDimensie("",factuurObj.getFktDebiteurnummer()));
			//conceptnummer ingevuld als van factuur
			tekstblokRegel.setFktConceptNummer(factuurObj.getFktConceptNummer());
		}		

		return bloktekstblokRegelCollection;
   }

	
}
