/*
 * Declares a persisted record that ties a conceptnummer to a route. It holds the route position
 * and location, three timestamps, three int-valued status fields, and user and reason text fields.
 * Four values are read-only (dataOmgeving, conceptnummer, gebruiksgroep and volgnummerRoute), and
 * every other field has a setter. Bean snapshots, update from a bean and delete are also declared.
 */
package nl.braravel.billing.db;

import java.sql.Timestamp;

import nl.quarara.jsql.BusinessObject;

public interface RoutetabelFactuur extends BusinessObject
{
	public static final String DATA_OMGEVING = "dataOmgeving";
	public static final String CONCEPTNUMMER = "conceptnummer";
	public static final String ROUTE_CODE = "routeCode";
	public static final String GEBRUIKSGROEP = "gebruiksgroep";
	public static final String VOLGNUMMER_ROUTE = "volgnummerRoute";
	public static final String LOCATIE = "locatie";
	public static final String INDICATIE_LOCATIE = "indicatieLocatie";
	public static final String TIMESTAMP_ONTVANGEN = "timestampOntvangen";
	public static final String TIMESTAMP_AFGEHANDELD = "timestampAfgehandeld";
	public static final String DOORGESTUURD = "doorgestuurd";
	public static final String GEBRUIKER_DOORGESTUURD = "gebruikerDoorgestuurd";
	/**
	 * The value is "tmestampDoorgestuurd", matching getTmestampDoorgestuurd and
	 * setTmestampDoorgestuurd letter for letter.
	 */
	public static final String TMESTAMP_DOORGESTUURD = "tmestampDoorgestuurd";
	public static final String AFGEKEURD = "afgekeurd";
	public static final String REDEN_AFKEUREN = "redenAfkeuren";
	public static final String WACHT_OP = "wachtOp";
	public static final String REDEN_WACHT_OP = "redenWachtOp";
	public static final String GEBRUIKER_GEACCORDEERD = "gebruikerGeaccordeerd";

	String getDataOmgeving() throws Exception;

	/**
	 * conceptnummer is a long here, as in MailHistoryManager.create.
	 */
	long getConceptnummer() throws Exception;

	String getRouteCode() throws Exception;

	String getGebruiksgroep() throws Exception;

	/**
	 * volgnummerRoute and gebruiksgroep are read-only here, as in RouteLocatie, where together
	 * with dataOmgeving and routeCode they are the creation arguments of RouteLocatieManager.
	 */
	int getVolgnummerRoute() throws Exception;

	String getLocatie() throws Exception;

	int getIndicatieLocatie() throws Exception;

	Timestamp getTimestampOntvangen() throws Exception;

	Timestamp getTimestampAfgehandeld() throws Exception;

	/**
	 * doorgestuurd, afgekeurd and wachtOp are plain ints rather than booleans, and this interface
	 * fixes no range for them.
	 */
	int getDoorgestuurd() throws Exception;

	String getGebruikerDoorgestuurd() throws Exception;

	Timestamp getTmestampDoorgestuurd() throws Exception;

	int getAfgekeurd() throws Exception;

	String getRedenAfkeuren() throws Exception;

	int getWachtOp() throws Exception;

	String getRedenWachtOp() throws Exception;

	String getGebruikerGeaccordeerd() throws Exception;

	/**
	 * routeCode has a setter here, unlike in RouteLocatie and Routetabel, where it cannot be
	 * changed.
	 */
	void setRouteCode(String _routeCode) throws Exception;

	void setLocatie(String _locatie) throws Exception;

	void setIndicatieLocatie(int _indicatieLocatie) throws Exception;

	void setTimestampOntvangen(Timestamp _timestampOntvangen) throws Exception;

	void setTimestampAfgehandeld(Timestamp _timestampAfgehandeld) throws Exception;

	void setDoorgestuurd(int _doorgestuurd) throws Exception;

	void setGebruikerDoorgestuurd(String _gebruikerDoorgestuurd) throws Exception;

	void setTmestampDoorgestuurd(Timestamp _tmestampDoorgestuurd) throws Exception;

	void setAfgekeurd(int _afgekeurd) throws Exception;

	void setRedenAfkeuren(String _redenAfkeuren) throws Exception;

	void setWachtOp(int _wachtOp) throws Exception;

	void setRedenWachtOp(String _redenWachtOp) throws Exception;

	void setGebruikerGeaccordeerd(String _gebruikerGeaccordeerd) throws Exception;

	RoutetabelFactuurDataBean getDataBean() throws Exception;
	RoutetabelFactuurDataBean getRoutetabelFactuurDataBean() throws Exception;
	void delete() throws Exception;
	void update(RoutetabelFactuurDataBean _value) throws Exception;
}
