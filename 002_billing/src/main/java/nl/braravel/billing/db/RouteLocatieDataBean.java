/*
 * Carries one RouteLocatie row, one step of a route: its data environment, route code and user
 * group, its position in the route, a location and an amount. The first four fields are the key
 * that RouteLocatiePK holds.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

import java.math.BigDecimal;

/**
 * Transfer bean for RouteLocatie.
 */
public class RouteLocatieDataBean implements Serializable
{
    protected String dataOmgeving = "";

    protected String routeCode = "";

    protected String gebruiksgroep = "";

    /**
     * Position of this step within the route. It is part of the key, so each step of one route
     * needs its own number.
     */
    protected int volgnummerRoute = 0;

    /**
     * Location of this step. It is not part of the key.
     */
    protected String locatie = "";

    /**
     * The only field without a default: it stays null until set, unlike the empty strings and the
     * 0 above. A reader must check it before doing arithmetic on it.
     */
    protected BigDecimal bedragVanaf;

    /**
     * Constructor<br>
     */
    public RouteLocatieDataBean()
    {
        super();
    }

    public String getDataOmgeving()
    {
        return dataOmgeving;
    }

    public void setDataOmgeving(String _dataOmgeving)
    {
        dataOmgeving = _dataOmgeving;
    }

    public String getRouteCode()
    {
        return routeCode;
    }

    public void setRouteCode(String _routeCode)
    {
        routeCode = _routeCode;
    }

    public String getGebruiksgroep()
    {
        return gebruiksgroep;
    }

    public void setGebruiksgroep(String _gebruiksgroep)
    {
        gebruiksgroep = _gebruiksgroep;
    }

    public int getVolgnummerRoute()
    {
        return volgnummerRoute;
    }

    public void setVolgnummerRoute(int _volgnummerRoute)
    {
        volgnummerRoute = _volgnummerRoute;
    }

    public String getLocatie()
    {
        return locatie;
    }

    public void setLocatie(String _locatie)
    {
        locatie = _locatie;
    }

    public BigDecimal getBedragVanaf()
    {
        return bedragVanaf;
    }

    public void setBedragVanaf(BigDecimal _bedragVanaf)
    {
        bedragVanaf = _bedragVanaf;
    }
}
