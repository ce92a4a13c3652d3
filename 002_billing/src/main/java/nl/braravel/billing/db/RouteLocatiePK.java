/*
 * Identifies one RouteLocatie row by data environment, route code, user group and its number
 * within the route. Its first three parts are the key of Routetabel, so a route's steps share
 * those values and differ only in volgnummerRoute.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Primary key of RouteLocatie: dataOmgeving, routeCode, gebruiksgroep, volgnummerRoute. It defines no equals or hashCode.
 */
public class RouteLocatiePK implements Serializable
{
    private String dataOmgeving;
    private String routeCode;
    private String gebruiksgroep;
    /**
     * A primitive, so it is 0 until set, while the three strings are null until set.
     */
    private int volgnummerRoute;

    public void setDataOmgeving(String _dataOmgeving)
    {
        dataOmgeving = _dataOmgeving;
    }

    public String getDataOmgeving()
    {
        return dataOmgeving;
    }

    public void setRouteCode(String _routeCode)
    {
        routeCode = _routeCode;
    }

    public String getRouteCode()
    {
        return routeCode;
    }

    public void setGebruiksgroep(String _gebruiksgroep)
    {
        gebruiksgroep = _gebruiksgroep;
    }

    public String getGebruiksgroep()
    {
        return gebruiksgroep;
    }

    public void setVolgnummerRoute(int _volgnummerRoute)
    {
        volgnummerRoute = _volgnummerRoute;
    }

    public int getVolgnummerRoute()
    {
        return volgnummerRoute;
    }
}
