/*
 * Holds user, dataOmgeving, administratie, gebruiksgroep and boekjaar strings, set through
 * chainable setters, and getValue joins the non-blank ones into one label separated by " / ".
 */
package nl.braravel.billing.bean;

import java.io.Serializable;

public class ApplicationIdentifyingBean implements Serializable {
	
	private String user;
	private String dataOmgeving;
	private String administratie;
	private String gebruiksgroep;
	private String boekjaar;
	
	public String getUser() {
		return user;
	}
	/**
	 * Each setter returns this, so calls can be chained.
	 */
	public ApplicationIdentifyingBean setUser(String user) {
		this.user = user;
		return this;
	}
	public String getDataOmgeving() {
		return dataOmgeving;
	}
	public ApplicationIdentifyingBean setDataOmgeving(String dataOmgeving) {
		this.dataOmgeving = dataOmgeving;
		return this;
	}
	public String getAdministratie() {
		return administratie;
	}
	public ApplicationIdentifyingBean setAdministratie(String administratie) {
		this.administratie = administratie;
		return this;
	}
	public String getGebruiksgroep() {
		return gebruiksgroep;
	}
	public ApplicationIdentifyingBean setGebruiksgroep(String gebruiksgroep) {
		this.gebruiksgroep = gebruiksgroep;
		return this;
	}
	public String getBoekjaar() {
		return boekjaar;
	}
	public ApplicationIdentifyingBean setBoekjaar(String boekjaar) {
		this.boekjaar = boekjaar;
		return this;
	}
	/**
	 * Blank checks use trim, but values are appended as given, and every field except user gets a
	 * leading separator. With user blank, dataOmgeving D and boekjaar B the result is " / D / B";
	 * with user U it is "U / D / B". All fields null give the empty string.
	 */
	public String getValue(){
		
		StringBuffer buffer = new StringBuffer();
		
		if ((user != null) && (user.trim().length() > 0)){
			buffer.append(user);
		}
		if ((dataOmgeving != null) && (dataOmgeving.trim().length() > 0)){
			buffer.append(" / ");
			buffer.append(dataOmgeving);
		}
		if ((administratie != null) && (administratie.trim().length() > 0)){
			buffer.append(" / ");
			buffer.append(administratie);
		}
		if ((gebruiksgroep != null) && (gebruiksgroep.trim().length() > 0)){
			buffer.append(" / ");
			buffer.append(gebruiksgroep);
		}
		if ((boekjaar != null) && (boekjaar.trim().length() > 0)){
			buffer.append(" / ");
			buffer.append(boekjaar);
		}
	
		return buffer.toString();
	}
}
