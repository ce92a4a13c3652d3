package nl.braravel.fak.api;

public interface Ekggxfr extends FAKAPI{
	public void setWP0002(String WP0002) throws Exception;
	public void set_$AdministratieSTR(String _AdministratieSTR) throws Exception;
	public void set_$RelStamkode(String _RelStamkode) throws Exception;
	public void set_$Relatie1(String _Relatie1) throws Exception;
	public String getP2URTS() throws Exception;
	public void setP2URTS(String P2URTS) throws Exception;
	public String getP2HTTT() throws Exception;
	public void setP2HTTT(String P2HTTT) throws Exception;
	public String getP2U4TK() throws Exception;
	public void setP2U4TK(String P2U4TK) throws Exception;
	public String getP1QJCI() throws Exception;
	public void setP1QJCI(String P1QJCI) throws Exception;
}
