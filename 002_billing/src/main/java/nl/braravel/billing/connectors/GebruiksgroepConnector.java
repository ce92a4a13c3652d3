/*
 * Besides plain create, update and delete for Gebruiksgroep records, reads and writes fields of
 * the usage group belonging to the current session. Each accessor looks the group up afresh by the
 * session's group code through the private lookup, so values reflect the stored row at call time
 * and no group is cached between calls.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;

public class GebruiksgroepConnector implements Connector
{
  private static final long serialVersionUID = 1L;
  private static GebruiksgroepConnector instance;

  public static GebruiksgroepConnector getInstance()
  {
    if (instance == null)
    {
      instance = new GebruiksgroepConnector();
    }
    return instance;
  }

  public Object create(Object bean) throws Exception
  {
    return GebruiksgroepManagerFactory.getInstance().create((GebruiksgroepDataBean)bean);
  }

  public void update(Object gebruiksgroep, Object dataBean) throws Exception
  {
    ((Gebruiksgroep)gebruiksgroep).update((GebruiksgroepDataBean)dataBean);
  }

  public void delete(Object gebruiksgroep) throws Exception
  {
    ((Gebruiksgroep)gebruiksgroep).delete();
  }

  /**
   * Fetches the group by primary key using the code from the session bean that
   * BillingConnectionHelper gets or creates; every public getter and the setter below go through
   * this lookup.
   */
  private Gebruiksgroep getAangelogdeGebruiksgroep() throws Exception
  {  
    Gebruiksgroep gebruiksGroep = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey( BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode() );
    return gebruiksGroep;
  }

  public void setLaatstGebruiktConceptNummer(int number) throws Exception
  {
    // Changes the concept number on the entity loaded just now, not on any group object held by
    // the caller.
    getAangelogdeGebruiksgroep().setGbrGrpLaatstUitgConc(number);
  }
  
  public int getConceptNummerTM() throws Exception
  {
    return getAangelogdeGebruiksgroep().getGbrGrpConceptTM();
  }
  
  public int getAantalVerwerkingenActief() throws Exception 
  {
    return getAangelogdeGebruiksgroep().getGebrGrpAantVerwerk(); 
  }
  
  public int getAantalInvoerSessiesActief() throws Exception 
  {
    return getAangelogdeGebruiksgroep().getGebrGrpAantInvSessie(); 
  }
  
  public String getCMSPRSGekoppeld() throws Exception
  {
  	return getAangelogdeGebruiksgroep().getKoppelingCMSPRSJN(); 
  }
}
