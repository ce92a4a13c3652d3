/*
 * Declares a persisted route location entry with four identifying values fixed at creation and a
 * changeable locatie and bedragVanaf. It also exposes its owning Routetabel, bean snapshots,
 * update and delete.
 */
package nl.braravel.billing.db;

import java.math.BigDecimal;

import nl.quarara.jsql.BusinessObject;

public interface RouteLocatie extends BusinessObject
{
	public static final String DATA_OMGEVING = "dataOmgeving";
	public static final String ROUTE_CODE = "routeCode";
	public static final String GEBRUIKSGROEP = "gebruiksgroep";
	public static final String VOLGNUMMER_ROUTE = "volgnummerRoute";
	public static final String LOCATIE = "locatie";
	public static final String BEDRAG_VANAF = "bedragVanaf";

	String getDataOmgeving() throws Exception;

	String getRouteCode() throws Exception;

	String getGebruiksgroep() throws Exception;

	int getVolgnummerRoute() throws Exception;

	String getLocatie() throws Exception;

	BigDecimal getBedragVanaf() throws Exception;

	/**
	 * The first method returns the owner typed as Routetabel and the second as a generic
	 * BusinessObject; Routetabel reaches back to these entries through its getRouteLocatie
	 * methods.
	 */
	Routetabel getOwnedByRoutetabelAsRouteLocatie() throws Exception; 
	BusinessObject ownedByBusinessObject() throws Exception;

	void setLocatie(String _locatie) throws Exception;

	void setBedragVanaf(BigDecimal _bedragVanaf) throws Exception;

	RouteLocatieDataBean getDataBean() throws Exception;
	RouteLocatieDataBean getRouteLocatieDataBean() throws Exception;
	void delete() throws Exception;
	void update(RouteLocatieDataBean _value) throws Exception;
}
