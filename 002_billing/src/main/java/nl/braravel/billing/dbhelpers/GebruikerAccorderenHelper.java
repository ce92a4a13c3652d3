package nl.braravel.billing.dbhelpers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenManagerFactory;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruikerAccorderenHelper {

    public static HashSet getGebruikerAccorderenFieldKeySet() {
        HashSet keys = new HashSet();
        AttributeMeta[] meta = GebruikerAccorderenManagerFactory.getInstance().getAttributes();
        for (int i=0; i<meta.length; i++) {
            if ((meta[i] instanceof FieldMeta) && !KeySetExcludeHelper.getGebruikerAccorderenExcludeKeySet().contains(meta[i].getName()))
                keys.add(meta[i].getName());
        }
        return keys;
    }
    
    /**
     * Any lookup failure, not only "not found", gives null.
     */
    public static GebruikerAccorderen getGebruikerAccorderen(String gebruikersNaam) throws Exception {
        try {
            return GebruikerAccorderenManagerFactory.getInstance().findByPrimaryKey(gebruikersNaam);
        } catch (Exception e) {
            return null;
        }
    }

    private static ArrayList<Integer> getMailDays(GebruikerAccorderen gebruikerAccorderen) throws Exception {
        ArrayList<Integer> days = new ArrayList<Integer>(7); 
        Calendar c = Calendar.getInstance();
        
        // Day numbers follow the locale. With a Monday-first week, Monday is 1 and Sunday is 7;
        // otherwise the Calendar constants apply (Sunday 1 to Saturday 7). getMailAddress converts
        // dagNr in the same way, so the two must stay aligned.
        boolean mondayIsFirstDayOfWeek = (c.getFirstDayOfWeek() == Calendar.MONDAY);
        if (gebruikerAccorderen.getMailVerstMaandag())
            days.add(mondayIsFirstDayOfWeek ? 1 : Calendar.MONDAY);
        if (gebruikerAccorderen.getMailVerstDinsdag())
            days.add(mondayIsFirstDayOfWeek ? 2 : Calendar.TUESDAY);
        if (gebruikerAccorderen.getMailVerstWoensdag())
            days.add(mondayIsFirstDayOfWeek ? 3 : Calendar.WEDNESDAY);
        if (gebruikerAccorderen.getMailVerstDonderdag())
            days.add(mondayIsFirstDayOfWeek ? 4 : Calendar.THURSDAY);
        if (gebruikerAccorderen.getMailVerstVrijdag())
            days.add(mondayIsFirstDayOfWeek ? 5 : Calendar.FRIDAY);
        if (gebruikerAccorderen.getMailVerstZaterdag())
            days.add(mondayIsFirstDayOfWeek ? 6 : Calendar.SATURDAY);
        if (gebruikerAccorderen.getMailVerstZondag())
            days.add(mondayIsFirstDayOfWeek ? 7 : Calendar.SUNDAY);
        
        return days;
    }
    
    public static String getMailAddress(GebruikerAccorderen gebruikerAccorderen) throws Exception {
        Calendar today = Calendar.getInstance();

        /*
         * DAY_OF_WEEK loopt van 1 (voor zondag) tot en met 7 (voor zaterdag)
         */
        int dagNr = today.get(Calendar.DAY_OF_WEEK);
        
        /*
         * Als maandag de eerste dag van de week is, wordt dagNr omgezet naar
         * 1 (voor maandag) tot en met 7 (voor zondag), zoals in getMailDays
         */
        if (today.getFirstDayOfWeek() == Calendar.MONDAY) {
            // For example, Sunday (1) becomes 0 and then wraps to 7, and Monday (2) becomes 1.
            dagNr--;
            if (dagNr == 0)
                dagNr = 7;
        }
        
        ArrayList dataAfwezig = getDataAfwezig(gebruikerAccorderen);
        // The comparison is on formatted date strings, so both sides must use the same
        // Formathelper format.
        if (dataAfwezig.contains(Formathelper.getFormattedDate(today))) {
            // De gebruiker is vandaag afwezig.
            Log.info(gebruikerAccorderen.getGebruiker() + " is vandaag afwezig");

            // Controleer of er een vervanger is ingesteld.
            if (isVervangerIngesteld(gebruikerAccorderen)) {
                // Haal GebruikerAccorderen van vervanger op
                GebruikerAccorderen vervanger = getGebruikerAccorderen(gebruikerAccorderen.getVervanger());
                // The deputy is not checked for their own absence.
                if (vervanger == null) {
                    Log.error("FOUT: Vervanger ingesteld voor " + gebruikerAccorderen.getGebruiker() + " maar niet gevonden.");
                    return null;
                }
                
                // Verzend de mail naar de vervanger.
                return vervanger.getEMailadres();
            }
            else {
                // Er is geen vervanger ingesteld.
                return null;
            }
        }
        else {
            // Alleen als de accordeerder vandaag niet afwezig is wordt er verder gekeken
            // naar de dagen die zijn ingesteld waarop mails verstuurd moeten worden.
            ArrayList days = getMailDays(gebruikerAccorderen);
            Timestamp laatsteMailTijdstip = gebruikerAccorderen.getTijdstipLaatsteMail();
            if (laatsteMailTijdstip == null) {
                // Without an earlier mail, the configured weekdays decide. Once a mail has been
                // sent, a configured weekday qualifies only if it is after the day of the last
                // mail.
                if (days.contains(dagNr)) {
                    return gebruikerAccorderen.getEMailadres();
                }
            }
            else {
                // The date is formatted and parsed again to drop the time of day, so only the
                // dates are compared.
                Date dateLaatsteMail = Formathelper.getDateFromString(Formathelper.getFormattedDate(laatsteMailTijdstip));
                Calendar laatsteMailCalendar = Calendar.getInstance();
                laatsteMailCalendar.setTime(dateLaatsteMail);
                // Vergelijk de datum van de laatste mail met vandaag
                if (days.contains(dagNr) && compareDate(dateLaatsteMail, Formathelper.getDateFromString(Formathelper.getToday())) == -1) { 
                    return gebruikerAccorderen.getEMailadres();
                }
            }
            
            return null;
        }
    }
    
    public static boolean isVervangerIngesteld(GebruikerAccorderen gebruikerAccorderen) throws Exception {
        return gebruikerAccorderen.getVervanger() != null && gebruikerAccorderen.getVervanger().trim().length() > 0;
    }

    /**
     * Verzamelt de geformatteerde datums waarop de gebruiker afwezig is: de 10 losse datums en
     * alle dagen binnen de ingestelde afwezigheidsperiode.
     * 
     * @return Alle dagen waarop de gebruiker afwezig is.
     */
    private static ArrayList<String> getDataAfwezig(GebruikerAccorderen gebruikerAccorderen) throws Exception {
        // The list grows as needed; duplicates between single dates and the period are harmless
        // because only contains() is used.
        ArrayList<String> data = new ArrayList<String>(1);
        
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig01());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig02());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig03());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig04());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig05());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig06());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig07());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig08());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig09());
        addToListIfSet(data, gebruikerAccorderen.getDatumAfwezig10());
        addToListIfSet(data, gebruikerAccorderen.getPeriodeAfwezigVanaf(), gebruikerAccorderen.getPeriodeAfwezigTm());

        return data;
    }
    
    private static void addToListIfSet(ArrayList<String> data, Date datumVanaf, Date datumTm) {
        // The period counts only when both ends are set. If the start is after the end, no days
        // are added.
        if (datumVanaf != null && datumTm != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(datumVanaf);
            
            // Doorloop alle dagen tot en met de laatste datum (de laatste datum telt mee).
            while (!calendar.getTime().after(datumTm)) {
                Date datumAfwezig = calendar.getTime();
                data.add(Formathelper.getFormattedDate(datumAfwezig));
                calendar.add(Calendar.DAY_OF_MONTH, 1); // verhoog dag met één
            }
        }
    }
    
    private static void addToListIfSet(ArrayList<String> data, Date datumAfwezig) {
        if (datumAfwezig != null && datumAfwezig.toString().length() > 0) {
            data.add(Formathelper.getFormattedDate(datumAfwezig));            
        }
    }

    public static int compareDate(Date date1, Date date2) {
        // this compares the two moments in time
        // returns 0 if equal
        // returns -1 if date1 is before date2
        // returns 1 if date1 is after date2
        // returns -2 if none of the 3 is true, just to make
        // sure we don't miss anything
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        // Calendar.equals also compares calendar settings, but both come from getInstance(), so in
        // practice only the moments differ.
        if (c1.equals(c2))
            return 0;
        if (c1.before(c2))
            return -1;
        else if (c1.after(c2))
            return 1;
        else
            return -2;
    }
}
