/*
 * Declares a persisted route table that owns RouteLocatie entries. It exposes its identifying
 * fields and a changeable description, and reads its entries by query as objects or DOM XML.
 * Entries can be added or removed singly or as a collection, and the table offers bean snapshots,
 * update and delete.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.Query;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface Routetabel extends BusinessObject
{
	public static final String DATA_OMGEVING = "dataOmgeving";
	public static final String ROUTE_CODE = "routeCode";
	public static final String ROUTE_OMSCHRIJVING = "routeOmschrijving";
	public static final String GEBRUIKSGROEP = "gebruiksgroep";
	/**
	 * Unlike the other constants, this one names the child relation rather than a plain field
	 * getter.
	 */
	public static final String ROUTE_LOCATIE = "routeLocatie";

	String getDataOmgeving() throws Exception;

	String getRouteCode() throws Exception;

	String getRouteOmschrijving() throws Exception;

	String getGebruiksgroep() throws Exception;

	/**
	 * Each reader takes a Query, mirroring the getFirstObject, getCollection and document methods
	 * of RouteLocatieManager but called on a single table.
	 */
	RouteLocatie getRouteLocatieObject(Query _query) throws Exception;
	Collection getRouteLocatieCollection(Query _query) throws Exception;
	Document getRouteLocatieDocument(Query _query) throws Exception;
	DocumentFragment getRouteLocatieDocumentFragment(Query _query) throws Exception;
	ArrayList getRouteLocatieDocumentFragmentArrayList(Query _query) throws Exception;

	void setRouteOmschrijving(String _routeOmschrijving) throws Exception;

	void addRouteLocatie(Collection _routeLocaties) throws Exception;
	void addRouteLocatie(RouteLocatie _routeLocatie) throws Exception;

	void removeRouteLocatie(Collection _routeLocaties) throws Exception;
	void removeRouteLocatie(RouteLocatie _routeLocatie) throws Exception;

	RoutetabelDataBean getDataBean() throws Exception;
	RoutetabelDataBean getRoutetabelDataBean() throws Exception;
	void delete() throws Exception;
	void update(RoutetabelDataBean _value) throws Exception;
}
