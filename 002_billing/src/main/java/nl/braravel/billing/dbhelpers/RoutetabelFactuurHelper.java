package nl.braravel.billing.dbhelpers;

import java.util.Collection;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.RoutetabelFactuur;
import nl.braravel.billing.db.RoutetabelFactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.quarara.jsql.QueryFactory;

/**
 * Static queries on RoutetabelFactuur, the per-invoice route steps.
 */
public class RoutetabelFactuurHelper {

    /**
     * Route status codes, 0 through 4.
     */
    public static final int ROUTE_FACT_DOORSTUREN_OPGEHEVEN = 0;

    public static final int ROUTE_FACT_DOORGESTUURD_INTERN = 1;

    public static final int ROUTE_FACT_DOORGESTUURD_EXTERN = 2;

    public static final int ROUTE_FACT_TERUG_ACCOORD = 3;

    public static final int ROUTE_FACT_TERUG_NIET_ACCOORD = 4;

    /**
     * The names match the mail template folder names used for forwarding notices.
     */
    public static final String FACT_DOORSTUREN_INTERN = "factuur-doorsturen-intern";

    public static final String FACT_DOORSTUREN_EXTERN = "factuur-doorsturen-extern";

    /**
     * Retourneert alle facturen in de opgegeven dataomgeving die in een route zitten inclusief teAccorderen,
     * doorgestuurd en afgekeurd.
     * 
     * @param dataOmgeving
     *            de dataomgeving waarvan je de facturen in een route wilt opvragen.
     * @return Een Collection met alle facturen die in een route zitten inclusief teAccorderen, doorgestuurd en
     *         afgekeurd.
     * 
     * @throws Exception
     *             Er is een fout opgetreden bij het ophalen of het retourneren van de collectie.
     */
    public static Collection getFacturenInRoute(String dataOmgeving) throws Exception {
	Collection facturen = RoutetabelFactuurManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='" + escape(dataOmgeving) + "'"));
	return facturen;
    }

    /**
     * Retourneert alle facturen die teAccorderen zijn.
     * 
     * @param dataOmgeving
     *            de dataomgeving waarvan je de te accorderen facturen wilt opvragen.
     * @return Collection met facturen die te accorderen zijn.
     * @throws Exception
     */
    public static Collection getTeAccorderenFacturen(String dataOmgeving) throws Exception {
	Collection teAccorderenFacturen = RoutetabelFactuurManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='" + escape(dataOmgeving) + "' AND " + "indicatieLocatie"
			+ "=1"));
	return teAccorderenFacturen;
    }

    /**
     * Retourneert alle facturen die doorgestuurd zijn.
     * 
     * @param dataOmgeving
     *            de dataomgeving waarvan je de doorgestuurde facturen wilt opvragen.
     * @return Collection met facturen die doorgestuurd zijn.
     * @throws Exception
     */
    public static Collection getDoorgestuurdeFacturen(String dataOmgeving) throws Exception {
	Collection doorgestuurdeFacturen = RoutetabelFactuurManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='" + escape(dataOmgeving) + "' AND " + "doorgestuurd" + "=1"));
	return doorgestuurdeFacturen;
    }

    /**
     * Retourneert alle facturen die afgekeurd zijn.
     * 
     * @param dataOmgeving
     *            de dataomgeving waarvan je de afgekeurde facturen wilt opvragen.
     * @return Collection met facturen die afgekeurd zijn.
     * @throws Exception
     */
    public static Collection getAfgekeurdeFacturen(String dataOmgeving) throws Exception {
	Collection afgekeurdeFacturen = RoutetabelFactuurManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='" + escape(dataOmgeving) + "' AND " + "afgekeurd" + "=1"));
	return afgekeurdeFacturen;
    }

    /**
     * Retourneert de RoutetabelFactuur voor de huidige locatie.
     * 
     * @param factuur
     *            De factuur waarvoor de huidige locatie wordt opgehaald.
     * @return RoutetabelFactuur van de huidige locatie.
     * @throws Exception
     */
    public static RoutetabelFactuur getHuidigeLocatie(Factuur factuur) throws Exception {
	// Does not filter on route code, so it returns the current step whichever route the invoice is
	// on. It returns the first match or none.
	RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurManagerFactory.getInstance().getFirstObject(
		QueryFactory.create("dataOmgeving" + "='"
			+ escape(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND " + "gebruiksgroep"
			+ "='" + escape(factuur.getFktGebruiksgroepcode()) + "' AND " + "conceptnummer" + "='"
			+ Long.valueOf(factuur.getFktConceptNummer()) + "' AND " + "indicatieLocatie" + "='" + 1 + "'"));
	return routeTabelFactuur;
    }

    /**
     * Retourneert de RoutetabelFactuur voor de volgende locatie.
     * 
     * @param factuur
     *            De factuur waarvoor de volgende locatie wordt opgehaald.
     * @return RoutetabelFactuur van de volgende locatie.
     * @throws Exception
     */
    public static RoutetabelFactuur getVolgendeLocatie(Factuur factuur) throws Exception {
	// Picks the pending step (indicator 0) with the lowest volgnummerRoute, taking that ordering
	// argument as the sort column.
	RoutetabelFactuur routeTabelFactuur = RoutetabelFactuurManagerFactory.getInstance().getFirstObject(
		QueryFactory.create("dataOmgeving" + "='"
			+ escape(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND " + "routeCode" + "='"
			+ escape(factuur.getFktAccRouteCode()) + "' AND " + "gebruiksgroep" + "='"
			+ escape(factuur.getFktGebruiksgroepcode()) + "' AND " + "conceptnummer" + "='"
			+ Long.valueOf(factuur.getFktConceptNummer()) + "' AND " + "indicatieLocatie" + "='" + 0 + "'",
		"volgnummerRoute"));
	return routeTabelFactuur;
    }

    /**
     * Retourneert een collectie met RoutetabelFactuurs voor de opgegeven Factuur.
     * 
     * @param factuur
     *            De factuur waarvoor de collectie moet worden opgehaald.
     * @return Collectie met RoutetabelFactuurs.
     * @throws Exception
     */
    public static Collection getRouteTabelFactuurCollection(Factuur factuur) throws Exception {
	// Here the concept number is escaped as text instead of parsed, so a non-numeric value reaches
	// the query instead of throwing.
	Collection collection = RoutetabelFactuurManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='"
			+ escape(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND " + "routeCode" + "='"
			+ escape(factuur.getFktAccRouteCode()) + "' AND " + "gebruiksgroep" + "='"
			+ escape(factuur.getFktGebruiksgroepcode()) + "' AND " + "conceptnummer" + "='"
			+ escape(factuur.getFktConceptNummer()) + "'"));
	return collection;
    }

    /**
     * Verwijderd de routestappen van een factuur.
     * 
     * @param factuur
     *            De factuur waarvan de routestappen verwijderd moeten worden.
     * @return aantal verwijderde stappen.
     * @throws Exception
     */
    public static int verwijderRouteStappen(Factuur factuur) throws Exception {
	// Deletes every step of the invoice across all routes, since route code is not in the
	// condition. Returns the number of rows removed, 0 when none.
	int deleted = RoutetabelFactuurManagerFactory.getInstance().generalDelete(
		"dataOmgeving" + "='" + escape(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND "
			+ "gebruiksgroep" + "='" + escape(factuur.getFktGebruiksgroepcode()) + "' AND "
			+ "conceptnummer" + "='" + escape(factuur.getFktConceptNummer()) + "'");
	return deleted;
    }

    private static String escape(Object value) {
	return String.valueOf(value).replaceAll("'", "''");
    }

}
