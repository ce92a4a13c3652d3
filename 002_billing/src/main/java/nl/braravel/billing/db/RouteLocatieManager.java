/*
 * Declares the persistence operations for RouteLocatie entries. It covers creation from
 * dataOmgeving, routeCode, gebruiksgroep and volgnummerRoute or from a bean, lookup and removal by
 * RouteLocatiePK, text-based bulk update and delete, and query results as objects or DOM XML.
 */
package nl.braravel.billing.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface RouteLocatieManager extends Manager
{
	/**
	 * The four arguments are exactly the RouteLocatie fields that have no setter; locatie and
	 * bedragVanaf can be set afterwards through their setters.
	 */
	RouteLocatie create (String _dataOmgeving, String _routeCode, String _gebruiksgroep, int _volgnummerRoute) throws Exception;
	RouteLocatie create (RouteLocatieDataBean _value) throws Exception;
	RouteLocatie findOrCreate(RouteLocatiePK primaryKey) throws Exception;

	int  generalUpdate(String setPart, String wherePart) throws Exception;
	int  generalDelete(String wherePart) throws Exception;

	void add(RouteLocatieDataBean _value) throws Exception;

	RouteLocatie findByPrimaryKey(RouteLocatiePK key) throws Exception;
	void removeByPrimaryKey(RouteLocatiePK key)  throws Exception;
	RouteLocatie getFirstObject(Query _query) throws Exception;
	Collection getCollection(Query _query) throws Exception;
	Document getDocument(Query _query) throws Exception;
	DocumentFragment getDocumentFragment(Query _query) throws Exception;
	ArrayList getDocumentFragmentArrayList(Query _query) throws Exception;
}
