/*
 * Static helpers for invoice lines, covering both Factuurregel entities and their data beans. They
 * classify a line by its soort-regel code or fault status, copy a building block (Bouwsteen) into
 * a new line bean or onto an editor screen, and do small lookups and sums. Both copies are driven
 * by bouwsteenMapping and move values by reflection through MethodInvoker, so one more field is
 * copied by adding one pair.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import nl.braravel.billing.uiobjects.field.BillingAmountField;
import nl.braravel.billing.uiobjects.field.BillingDateSelectionField;
import nl.braravel.billing.util.BillingEditor;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.helpers.FieldMapHelper;
import nl.braravel.fak.helpers.KeySetExcludeSpecificHelper;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelPK;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class FactuurregelHelper {
    /**
     * Each row is {building-block property, line property or screen field key}. Both
     * kopieerVanuitBouwsteen and kopieerVanuitBouwsteenNaarScherm use this table, so the first
     * name of a pair must have a getter on Bouwsteen. The second must have a setter on
     * FactuurregelDataBean, or match a field key on the screen. A few targets carry the cMSPRS
     * prefix instead of fktR.
     */
    public static final String[][] bouwsteenMapping = new String[][] {
        { "bwstAantal"                ,"fktRAantal" },
        { "bwstAantalDecAantal"       ,"fktRAantalDecAantal" },
        { "bwstAfwAdministratie"      ,"fktRAfwAdministratie" },
        { "bwstAfwBoekjaar"           ,"fktRAfwBoekjaar" },
        { "bwstAfwPeriode"            ,"fktRAfwPeriode" },
        { "bwstArtikelnummer"         ,"fktRArtikelnummer" },
        { "bwstBedrag"                ,"fktRBedrag" },
        { "bwstBoekjaarTot"           ,"fktRBoekjaarTot" },
        { "bwstBTWToerekeningAtr"     ,"fktRBTWToerekeningAtr" },
        { "bwstDatum"                 ,"fktRDatum" },
        { "bwstDossiernummer"         ,"fktRDossiernummer" },
        { "bwstEenheid"               ,"fktREenheid" },
        { "bwstHoofdproject"          ,"cMSPRSHoofdproject" },
        { "bwstIndividueel1"          ,"fktRIndividueel1" },
        { "bwstIndividueel2"          ,"fktRIndividueel2" },
        { "bwstIndividueel3"          ,"fktRIndividueel3" },
        { "bwstIndividueel4"          ,"fktRIndividueel4" },
        { "bwstIndividueel5"          ,"fktRIndividueel5" },
        { "bwstKombinatiekode"        ,"fktRKombinatiekode" },
        { "bwstKorrektiekodeDC"       ,"fktRKorrektiekodeDC" },
        { "bwstKostendrager"          ,"fktRKostendrager" },
        { "bwstKostenplaats"          ,"fktRKostenplaats" },
        { "bwstMedewerker"            ,"cMSPRSMedewerker" },
        { "bwstOmschrijving1"         ,"fktROmschrijving1" },
        { "bwstOmschrijving2"         ,"fktROmschrijving2" },
        { "bwstOmschrijvingKopp"      ,"fktROmschrijvingKoppel" },
        { "bwstPeriodeTot"            ,"fktRPeriodeTot" },
        { "bwstPeriodeverdeling"      ,"fktRPeriodeverdeling" },
        { "bwstPrijs"                 ,"fktRPrijs" },
        { "bwstPrijsPer"              ,"fktRPrijsPer" },
        { "bwstRekening"              ,"fktRRekening" },
        { "bwstSoortRegel"            ,"fktRSoortRegel" },
        { "bwstAktiviteit"            ,"fktRAktiviteit" },
        { "bwstPrestatie"             ,"fktRPrestatie" },
        { "bwstStatistiek3"           ,"fktRStatistiekkode3" },
        { "bwstSubproject"            ,"cMSPRSSubproject" },
        { "bwstToerekeningKorting"    ,"fktRToerekeningKorting" },
        { "bwstWerksoort"             ,"cMSPRSWerksoort" },
        { "bWSTGRekeningJN"           ,"fktRGRekeningJN" },
        };

    public static boolean bevatEenOfMeerFouten(Collection factuurregels) throws Exception {
        // Stops at the first line with status F; an empty collection gives false. Every element
        // must be a FactuurregelDataBean, or the cast fails.
        for (Iterator iterator = factuurregels.iterator(); iterator.hasNext();) {
            FactuurregelDataBean factuurregel = (FactuurregelDataBean)iterator.next();
            if (bevatEenOfMeerFouten(factuurregel))
                return true;
        }
        return false;
    }

    public static int getAantal(Factuurregel factuurregel) throws Exception {
    	long aantalDec = factuurregel.getFktRAantalDecAantal();
		int aantal = (int)factuurregel.getFktRAantal();
    	// A positive decimal count acts as a divisor: a stored quantity of 250 with 100 gives 2,
    	// and the fraction is dropped by the int cast. With 0 or less, the stored quantity is used
    	// as is.
    	if (aantalDec > 0)
    		aantal = (int)(factuurregel.getFktRAantal() / aantalDec);
    	
    	return aantal;
    }
    
    public static boolean bevatEenOfMeerFouten(FactuurregelDataBean factuurregel) throws Exception {
    	// F is the fault status; resetFoutstatus clears it, after which this returns false.
    	// Calling equals on the literal keeps a null status from failing.
    	if ("F".equals(factuurregel.getFktRStatus()))
    		return true;
    	
    	return false;
    }

    public static boolean isTekstblokRegel(Factuurregel factuurregel) throws Exception {
        // # marks a free-text block line. Both overloads test the same code, one on the entity and
        // one on the bean.
        return "#".equals(factuurregel.getFktRSoortRegel());
    }

    public static boolean isTekstblokRegel(FactuurregelDataBean factuurregel) throws Exception {
        return "#".equals(factuurregel.getFktRSoortRegel());
    }

    public static boolean isSubtotaalRegel(FactuurregelDataBean factuurregel) {
        // S, 1 and 2 all count as subtotal lines.
        return "S".equals(factuurregel.getFktRSoortRegel()) ||
        "1".equals(factuurregel.getFktRSoortRegel()) ||
        "2".equals(factuurregel.getFktRSoortRegel());
    }

    public static boolean isARegel(FactuurregelDataBean factuurregel) {
        return "A".equals(factuurregel.getFktRSoortRegel());
    }

    public static boolean bestaatFactuurregel(Factuur factuur, String nieuwNummer) throws Exception {
        // Reads the invoice's lines for its concept number, then compares each line number exactly
        // (case-sensitive) with nieuwNummer, which must not be null.
        Collection factuurregels = factuur.getFactuurregelCollection(QueryFactory.create("fktConceptNummer" + "='" + factuur.getFktConceptNummer() + "'"));
        for (Iterator iterator = factuurregels.iterator(); iterator.hasNext();) {
            Factuurregel factuurregel = (Factuurregel) iterator.next();
            if (nieuwNummer.equals(factuurregel.getFktRNummer()))
                return true;
        }
        return false;
    }

    public static void kopieerVanuitBouwsteenNaarScherm(Bouwsteen bouwsteen, BillingEditor editor) throws Exception {
        Map inputComponents = editor.getKeyLabelPairs(); 

        for (int i=0; i < bouwsteenMapping.length; i++) {
            // The getter runs for every pair, even when the screen has no field for the key.
            Object value = MethodInvoker.invokeGetter(bouwsteen, bouwsteenMapping[i][0]);
            String key = bouwsteenMapping[i][1];
            if (inputComponents.containsKey(key)) { // key = fieldname op scherm
                InputComponent ic = editor.getInputComponent(key);
                if (ic != null) {
                	// The kind of input component picks the formatting. An amount field holding a
                	// non-Long value fails this test and falls through the chain to the plain
                	// String.valueOf branch.
                	if (ic instanceof BillingAmountField && value instanceof Long) {
                	    ic.setValueAsString(Formathelper.getFormattedAmount((Long)value));
                	}
                	else if (ic instanceof BillingDateSelectionField) {
                	    ic.setValueAsString(Formathelper.getFormattedDate(value));
                	}
                	else if (ic instanceof ComboBox) {
                	    String valueString = String.valueOf(value);
                	    // String.valueOf never returns null, so this check only skips empty or
                	    // blank text, which leaves the combo box's current selection in place.
                	    if (valueString != null && valueString.trim().length() > 0)
                	        ic.setValueAsString(valueString);
                	}
                	else {
                	    ic.setValueAsString(String.valueOf(value));
                	}
                }
            }
        }
    }
    
    public static void vulMutatieIndividueelVeldenVoorTekstblokRegel(Object object, FactuurregelDataBean factuurregelDataBean) throws Exception {
        FieldMapHelper.mapFields(object, factuurregelDataBean);
    }
    
    public static FactuurregelDataBean kopieerVanuitBouwsteen(Bouwsteen bouwsteen) throws Exception {
    	FactuurregelDataBean factuurregelDataBean = null;
    	// A null building block gives null rather than an empty bean.
    	if (bouwsteen != null) {
    		factuurregelDataBean = new FactuurregelDataBean();
            for (int i=0; i<bouwsteenMapping.length; i++) {
                Object value = MethodInvoker.invokeGetter(bouwsteen, bouwsteenMapping[i][0]);
                String key = bouwsteenMapping[i][1]; 
                MethodInvoker.invokeSetter(factuurregelDataBean, key, value);
            }
    	    // set bouwsteencode invoerveld van factuurregel
    	    factuurregelDataBean.setBouwsteencode(bouwsteen.getBouwsteencode());
    	}
            
		return factuurregelDataBean;
    }
    
    public static HashSet getFactuurregelFieldKeySet() throws Exception {
		HashSet keys = new HashSet();
		AttributeMeta[] meta = FactuurregelManagerFactory.getInstance().getAttributes();
		for (int i=0; i<meta.length; i++) {
		    // Keeps plain field attributes only, minus the names in the exclusion set. That set is
		    // fetched again for each attribute.
		    if ((meta[i] instanceof FieldMeta) && !KeySetExcludeSpecificHelper.getFactuurregelExcludeKeySet().contains(meta[i].getName()))
		        keys.add(meta[i].getName());
		}
		return keys;
	}
    
	public static long getSubtotaal(ArrayList subtotalLines) throws Exception {
		long subtotaal = 0;
    	// Adds up the computed amount of every line; an empty list gives 0. Every element must be
    	// a Factuurregel.
    	for (int i=0; i< subtotalLines.size(); i++) {
    		Factuurregel factuurregel = (Factuurregel)subtotalLines.get(i);
    		subtotaal = subtotaal + factuurregel.getFktRBerekendBedrag();
    	}
    	
    	return subtotaal;
    }
    
    public static Factuurregel getFactuurregelFromDataBean(FactuurregelDataBean factuurregelDataBean) throws Exception {
        // The primary key has three parts (concept number, line number and subnumber), all taken
        // from the bean. The stored entity is then looked up by that key.
        FactuurregelPK key = new FactuurregelPK();
        key.setFktConceptNummer(factuurregelDataBean.getFktConceptNummer());
        key.setFktRNummer(factuurregelDataBean.getFktRNummer());
        key.setFktRSubnummer(factuurregelDataBean.getFktRSubnummer());

        return FactuurregelManagerFactory.getInstance().findByPrimaryKey(key);
    }
    
    public static FactuurregelDataBean resetFoutstatus(FactuurregelDataBean factuurregelDataBean) {
    	// Empty strings, not null, clear the fault status and code. The same bean is returned, so
    	// calls can be chained.
    	factuurregelDataBean.setFktRStatus(""); 
    	factuurregelDataBean.setFktRFoutcode("");
    	return factuurregelDataBean;
    }

}
