/*
 * Serializable key holder for a Reden's dataOmgeving, soortReden and codeReden with plain
 * accessors. The strings start null and soortReden starts at 0, and the class does not override
 * equals or hashCode.
 */
package nl.braravel.billing.db;

public class RedenPK implements java.io.Serializable {
  public void setDataOmgeving(String _dataOmgeving) { dataOmgeving = _dataOmgeving; }; 
  public void setSoortReden(int _soortReden) { soortReden = _soortReden; }; 
  public void setCodeReden(String _codeReden) { codeReden = _codeReden; }; 
  public String getDataOmgeving() { return dataOmgeving; }; 
  public int getSoortReden() { return soortReden; }; 
  public String getCodeReden() { return codeReden; }; 
  private String dataOmgeving;
  private int soortReden;
  private String codeReden;
}
