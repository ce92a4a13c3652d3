/*
 * Serializable holder for the four-part key of an invoice-run record. It is the type passed to
 * findOrCreate, findByPrimaryKey and removeByPrimaryKey on InvoiceProcessManager.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

public class InvoiceProcessPK implements Serializable
{
  /**
   * Unlike in the data bean, the String parts start as null and conceptfactuurnummer starts at 0.
   * Every part should be set before the key is used for a lookup.
   */
  private String dataOmgeving;

  private String administratie;

  private String gebruiksgroep;

  private long conceptfactuurnummer;

  public void setDataOmgeving(String _dataOmgeving)
  {
    dataOmgeving = _dataOmgeving;
  }

  public void setAdministratie(String _administratie)
  {
    administratie = _administratie;
  }

  public void setGebruiksgroep(String _gebruiksgroep)
  {
    gebruiksgroep = _gebruiksgroep;
  }

  public void setConceptfactuurnummer(long _conceptfactuurnummer)
  {
    conceptfactuurnummer = _conceptfactuurnummer;
  }

  public String getDataOmgeving()
  {
    return dataOmgeving;
  }

  public String getAdministratie()
  {
    return administratie;
  }

  public String getGebruiksgroep()
  {
    return gebruiksgroep;
  }

  public long getConceptfactuurnummer()
  {
    return conceptfactuurnummer;
  }

}
