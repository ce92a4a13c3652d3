/*
 * Identifies one Routetabel row by data environment, route code and user group. The same three
 * values begin the key of RouteLocatiePK, which ties a route's locations to it. Fields are null
 * until set.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Primary key of Routetabel: dataOmgeving, routeCode, gebruiksgroep. It defines no equals or hashCode.
 */
public class RoutetabelPK implements Serializable
{
    private String dataOmgeving;
    private String routeCode;
    private String gebruiksgroep;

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
}
