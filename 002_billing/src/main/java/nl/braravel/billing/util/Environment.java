/*
 * Holds four text properties of an environment, with getters and setters. setOmgeving writes the
 * value that getDataLibrary returns.
 */
package nl.braravel.billing.util;

public class Environment{
	protected String dataLibrary;
	protected String beschrijving;
	protected String versie;
	protected String ptf;
	
	/**
	 * These constants are non-static, so they are read through an instance. They hold the names of
	 * the four properties.
	 */
	public final String DATALIBRARY="dataLibrary";
	public final String BESCHRIJVING="beschrijving";
	public final String VERSIE="versie";
	public final String PTF="ptf";
	
	public Environment(String dataLibrary,String beschrijving,String versie,String ptf){
		this.dataLibrary=dataLibrary;
		this.beschrijving=beschrijving;
		this.versie=versie;
		this.ptf=ptf;
	}
	
	public String getDataLibrary() {
		return dataLibrary;
	}
	public void setOmgeving(String omgeving) {
		this.dataLibrary = omgeving;
	}
	public String getBeschrijving() {
		return beschrijving;
	}
	public void setBeschrijving(String beschrijving) {
		this.beschrijving = beschrijving;
	}
	public String getVersie() {
		return versie;
	}
	public void setVersie(String versie) {
		this.versie = versie;
	}
	public String getPtf() {
		return ptf;
	}
	public void setPtf(String ptf) {
		this.ptf = ptf;
	}
	
	
	
}
