/*
 * Serializable holder for a verzorgingsgebied and naam pair; both fields start null, and the class
 * does not override equals or hashCode.
 */
package nl.braravel.billing.db;

public class MailTemplatePK implements java.io.Serializable {
  public void setVerzorgingsgebied(String _verzorgingsgebied) { verzorgingsgebied = _verzorgingsgebied; }; 
  public void setNaam(String _naam) { naam = _naam; }; 
  public String getVerzorgingsgebied() { return verzorgingsgebied; }; 
  public String getNaam() { return naam; }; 
  private String verzorgingsgebied;
  private String naam;
}
