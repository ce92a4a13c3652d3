package nl.braravel.fak.api;

public interface Faunxfr extends FAKAPI{
	public void setWP0001(String WP0001) throws Exception;
	public void setWP0003(String WP0003) throws Exception;
}
