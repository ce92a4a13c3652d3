/*
 * Holds the four values that identify one routing-table invoice record for findByPrimaryKey,
 * findOrCreate and removeByPrimaryKey.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

/**
 * equals and hashCode are inherited from Object, so two keys holding the same four values compare
 * unequal and hash differently.
 */
public class RoutetabelFactuurPK implements Serializable  {

  /**
   * Unlike the data bean, the String parts start as null until set.
   */
  private String dataOmgeving;
  private String gebruiksgroep;
  private long conceptnummer;
  private int volgnummerRoute;

  public RoutetabelFactuurPK() {
  }

  public void setDataOmgeving(String _dataOmgeving) {
    this.dataOmgeving = _dataOmgeving ;
  }
  public void setGebruiksgroep(String _gebruiksgroep) {
    this.gebruiksgroep = _gebruiksgroep ;
  }
  public void setConceptnummer(long _conceptnummer) {
    this.conceptnummer = _conceptnummer ;
  }
  public void setVolgnummerRoute(int _volgnummerRoute) {
    this.volgnummerRoute = _volgnummerRoute ;
  }

  public String getDataOmgeving() {
    return dataOmgeving;
  }
  public String getGebruiksgroep() {
    return gebruiksgroep;
  }
  public long getConceptnummer() {
    return conceptnummer;
  }
  public int getVolgnummerRoute() {
    return volgnummerRoute;
  }
}
