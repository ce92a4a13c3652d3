/*
 * Carries one Routetabel row: a route code with its description, per data environment and user
 * group. The description is the only field outside the key that RoutetabelPK holds. Every field
 * defaults to the empty string.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * Transfer bean for Routetabel.
 */
public class RoutetabelDataBean implements Serializable
{
    protected String dataOmgeving = "";

    protected String routeCode = "";

    /**
     * The only field that can change without changing the row's identity, because it is not part
     * of RoutetabelPK.
     */
    protected String routeOmschrijving = "";

    /**
     * Part of the key, so one route code may exist once for each user group within a data
     * environment.
     */
    protected String gebruiksgroep = "";

    /**
     * Constructor<br>
     */
    public RoutetabelDataBean()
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

    public String getRouteOmschrijving()
    {
        return routeOmschrijving;
    }

    public void setRouteOmschrijving(String _routeOmschrijving)
    {
        routeOmschrijving = _routeOmschrijving;
    }

    public String getGebruiksgroep()
    {
        return gebruiksgroep;
    }

    public void setGebruiksgroep(String _gebruiksgroep)
    {
        gebruiksgroep = _gebruiksgroep;
    }
}
