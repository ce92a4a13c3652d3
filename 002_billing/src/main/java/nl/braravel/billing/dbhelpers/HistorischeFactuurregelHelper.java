/*
 * Classifies historical invoice lines by their soort-regel code: "#" for a text block, "A" and "B"
 * for the two rows that isAnachronRegel combines, and "S", "1" or "2" for a subtotal. getAantal
 * turns the stored quantity and decimal count into a whole number.
 */
package nl.braravel.billing.dbhelpers;

import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;

public class HistorischeFactuurregelHelper {
    /**
     * Accepts either the entity or its data bean. Any other object, including null, gives false,
     * since instanceof fails for both.
     */
    public static boolean isTekstblokRegel (final Object factuurregel) throws Exception {
        if (factuurregel instanceof HistorieFactuurregel) {
            return "#".equals (((HistorieFactuurregel) factuurregel).getHstRSoortRegel());
        }

        if (factuurregel instanceof HistorieFactuurregelDataBean) {
            return "#".equals (((HistorieFactuurregelDataBean) factuurregel).getHstRSoortRegel());
        }

        return false;
    }

    public static boolean isARegel (final HistorieFactuurregel historieFactuurregel) throws Exception {
        return "A".equals (historieFactuurregel.getHstRSoortRegel());
    }

    /**
     * Manuele regel.
     * @param historieFactuurregel
     */
    public static boolean isBRegel (final HistorieFactuurregel historieFactuurregel) throws Exception {
        return "B".equals (historieFactuurregel.getHstRSoortRegel());
    }

    public static long getAantal (final HistorieFactuurregel historieFactuurregel) throws Exception {
        long aantalDec = historieFactuurregel.getHstRAantalDecAantal();
        // The stored quantity is first truncated to int before being widened back to long.
        long aantal = (int) historieFactuurregel.getHstRAantal();

        // Divides by ten to the power of the decimal count and drops the fraction. For example,
        // 12345 with 2 decimals gives 123.45, which becomes 123. A count of zero or less leaves
        // the value unscaled.
        if (aantalDec > 0) {
            aantal = (long) (aantal / Math.pow (10, aantalDec));
        }

        return aantal;
    }

    /**
     * True for any of the three codes "S", "1" or "2".
     */
    public static boolean isSubtotaalRegel (final HistorieFactuurregel historieFactuurregel) throws Exception {
        return "S".equals (historieFactuurregel.getHstRSoortRegel())
            || "1".equals (historieFactuurregel.getHstRSoortRegel())
            || "2".equals (historieFactuurregel.getHstRSoortRegel()); // code 2 en code 1.
    }

    // Anachrone regel
    public static boolean isAnachronRegel (HistorieFactuurregel factuurregel) throws Exception {
        return "A".equals (factuurregel.getHstRSoortRegel()) ||
               "B".equals (factuurregel.getHstRSoortRegel());
    }
}
