package nl.braravel.billing.dbhelpers;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.RouteLocatie;
import nl.braravel.billing.db.RouteLocatieManagerFactory;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelFactuur;
import nl.braravel.billing.db.RoutetabelManagerFactory;
import nl.braravel.billing.db.RoutetabelPK;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Static helpers for route locations; the queries take the data environment from the session.
 */
public class RouteLocatieHelper {

    /**
     * Location indicator values: 0 not yet received, 1 current approver, 2 approved.
     */
    public static final int HUIDIGE_ACCORDEERDER = 1;

    public static final int NOG_NIET_ONTVANGEN = 0;

    public static final int GEACCORDEERD = 2;

    /**
     * Methode die de veldnamen van de tabel 'RouteLocatie' in een HashSet opslaat. Dit HashSet wordt gebruikt in de
     * exceptionhelper.
     * 
     * @return HashSet met alle veldnamen van de tabel 'RouteLocatie'
     * 
     * @throws Exception.
     */
    public static HashSet getRouteLocatieFieldKeySet() throws Exception {
	HashSet keys = new HashSet();
	AttributeMeta[] meta = RouteLocatieManagerFactory.getInstance().getAttributes();
	for (int i = 0; i < meta.length; i++) {
	    if (meta[i] instanceof FieldMeta) { // omit vector fields
		if (!KeySetExcludeHelper.getRouteLocatieExcludeKeySet().contains(meta[i].getName())) {
		    keys.add(meta[i].getName());
		}
	    }
	}
	return keys;
    }

    /**
     * Geeft de volgende beschikbare volgnummer in de opgegeven route. Gebruikt om een nieuwe route locatie aan te maken
     * met het juiste volgnummer.
     * 
     * @param routeTabel
     *            De RouteTabel waarvoor het laatste volgnummer wordt teruggegeven.
     * 
     * @throws Exception
     *             De Route is niet gevonden of er treedt een andere fout op bij het ophalen van routeLocaties in de
     *             Route
     * @return Een String met het laatste volgnummer uit de Routetabel.
     */
    public static String getLaatsteVolgnummer(Routetabel routeTabel) throws Exception {
	Collection routeLocaties = getRouteLocaties(routeTabel);
	// Starts at 0, so an empty route gives "10".
	int hoogsteVolgnr = 0;
	for (Iterator iterator = routeLocaties.iterator(); iterator.hasNext();) {
	    RouteLocatie routeLocatie = (RouteLocatie) iterator.next();
	    if (routeLocatie.getVolgnummerRoute() > hoogsteVolgnr) {
		hoogsteVolgnr = routeLocatie.getVolgnummerRoute();
	    }
	}
	// Steps of 10 leave room to insert steps in between: highest 30 gives "40".
	hoogsteVolgnr += 10;

	return Integer.toString(hoogsteVolgnr);
    }

    /**
     * Retourneert alle routelocs van een route.
     * 
     * @param routeCode
     *            De routecode waarvoor de routelocaties opgehaald worden.
     * 
     * @throws Exception
     *             De Route is niet gevonden of er treedt een andere fout op bij het ophalen van routeLocaties in de
     *             Route.
     * 
     * @return Een collectie met routelocaties, gegeven een bepaalde routecode.
     */
    public static Collection getRouteLocaties(String routeCode) throws Exception {
	RoutetabelPK key = new RoutetabelPK();
	key.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
	key.setGebruiksgroep(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
	key.setRouteCode(routeCode);
	// The key uses the session's usage group. If findByPrimaryKey returns null, getRouteLocaties
	// below throws NullPointerException.
	Routetabel routeTabel = RoutetabelManagerFactory.getInstance().findByPrimaryKey(key);
	return getRouteLocaties(routeTabel);
    }

    /**
     * Methode om alle routelocs van een route te krijgen.
     * 
     * @param routeTabel
     *            De routetabel waarvoor alle routelocaties worden teruggegeven.
     * 
     * @throws Exception
     *             De Route is niet gevonden of er treedt een andere fout op bij het ophalen van routeLocaties in de
     *             Route
     * 
     * @return Een collectie met de locaties van een bepaalde route.
     */
    public static Collection getRouteLocaties(Routetabel routeTabel) throws Exception {
	BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();

	// The environment comes from the session, while the route code and usage group come from the
	// passed route table.
	Collection routeLocaties = RouteLocatieManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='" + escape(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND "
			+ "routeCode" + "='" + escape(routeTabel.getRouteCode()) + "' AND " + "gebruiksgroep" + "='"
			+ escape(routeTabel.getGebruiksgroep()) + "'"));
	return routeLocaties;
    }

    private static String escape(Object value) {
	return String.valueOf(value).replaceAll("'", "''");
    }

    /**
     * Methode om de locatie van een routestap op te halen. Wordt onder meer gebruikt om de volgende stap in de
     * route te bepalen.
     * 
     * @param routeTabelFactuur
     *            De tabelregel waarvoor de bijbehorende routestap wordt opgehaald.
     * 
     * @throws Exception
     *             De routelocatie is niet gevonden of er treedt een andere fout op bij het ophalen van de routelocatie.
     * 
     * @return De routelocatie die hoort bij een bepaalde routestap
     */
    public static RouteLocatie getRouteLocatie(RoutetabelFactuur routeTabelFactuur) throws Exception {
	Collection routeLocaties = getRouteLocaties(routeTabelFactuur.getRouteCode());
	for (Iterator iterator = routeLocaties.iterator(); iterator.hasNext();) {
	    RouteLocatie routeLocatie = (RouteLocatie) iterator.next();
	    // Returns the first location whose sequence number equals the step's number, or null when
	    // none matches.
	    if (routeLocatie.getVolgnummerRoute() == routeTabelFactuur.getVolgnummerRoute()) {
		return routeLocatie;
	    }
	}
	return null;
    }

}
