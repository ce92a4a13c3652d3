/*
 * Holds the values that GebruikerAccorderenManager's create(GebruikerAccorderenDataBean) and add
 * take in, as a serializable bean with one getter and one setter per field. The fields are a
 * String (the same kind of value the manager's String lookups take as gebruiker), two more
 * strings, ten separately numbered Date slots, a Date pair, another string, a Timestamp and seven
 * boolean flags. Nothing in the bean checks its fields or links them to each other. Any ordering
 * or meaning among the dates is left to the code that fills or reads them.
 */
package nl.braravel.billing.db;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class GebruikerAccorderenDataBean implements Serializable {

	/**
	 * The three strings start as "" rather than null, so a bean built with the no-argument
	 * constructor returns empty text until a setter runs. A setter given null replaces that
	 * default with null.
	 */
	protected String gebruiker = "";
	protected String gebruikerNaam = "";
	protected String eMailadres = "";
	/**
	 * The Date and Timestamp fields have no initializer and read as null until they are set, so
	 * readers must handle null for every unused slot. There are ten fixed slots rather than an
	 * array, so an eleventh date cannot be held, and code that walks them must name each getter in
	 * turn.
	 */
	protected Date datumAfwezig01;
	protected Date datumAfwezig02;
	protected Date datumAfwezig03;
	protected Date datumAfwezig04;
	protected Date datumAfwezig05;
	protected Date datumAfwezig06;
	protected Date datumAfwezig07;
	protected Date datumAfwezig08;
	protected Date datumAfwezig09;
	protected Date datumAfwezig10;
	/**
	 * The two values of this pair are stored independently. Nothing here requires the start to
	 * precede the end, or both to be set together.
	 */
	protected Date periodeAfwezigVanaf;
	protected Date periodeAfwezigTm;
	protected String vervanger = "";
	protected Timestamp tijdstipLaatsteMail;
	/**
	 * All seven flags default to false, so a fresh bean has every one of them off.
	 */
	protected boolean mailVerstMaandag = false;
	protected boolean mailVerstDinsdag = false;
	protected boolean mailVerstWoensdag = false;
	protected boolean mailVerstDonderdag = false;
	protected boolean mailVerstVrijdag = false;
	protected boolean mailVerstZaterdag = false;
	protected boolean mailVerstZondag = false;

	public GebruikerAccorderenDataBean() {
	}
	public String getGebruiker() {
		return gebruiker;
	}
	public String getGebruikerNaam() {
		return gebruikerNaam;
	}
	public String getEMailadres() {
		return eMailadres;
	}
	public Date getDatumAfwezig01() {
		return datumAfwezig01;
	}
	public Date getDatumAfwezig02() {
		return datumAfwezig02;
	}
	public Date getDatumAfwezig03() {
		return datumAfwezig03;
	}
	public Date getDatumAfwezig04() {
		return datumAfwezig04;
	}
	public Date getDatumAfwezig05() {
		return datumAfwezig05;
	}
	public Date getDatumAfwezig06() {
		return datumAfwezig06;
	}
	public Date getDatumAfwezig07() {
		return datumAfwezig07;
	}
	public Date getDatumAfwezig08() {
		return datumAfwezig08;
	}
	public Date getDatumAfwezig09() {
		return datumAfwezig09;
	}
	public Date getDatumAfwezig10() {
		return datumAfwezig10;
	}
	public Date getPeriodeAfwezigVanaf() {
		return periodeAfwezigVanaf;
	}
	public Date getPeriodeAfwezigTm() {
		return periodeAfwezigTm;
	}
	public String getVervanger() {
		return vervanger;
	}
	public Timestamp getTijdstipLaatsteMail() {
		return tijdstipLaatsteMail;
	}
	public boolean getMailVerstMaandag() {
		return mailVerstMaandag;
	}
	public boolean getMailVerstDinsdag() {
		return mailVerstDinsdag;
	}
	public boolean getMailVerstWoensdag() {
		return mailVerstWoensdag;
	}
	public boolean getMailVerstDonderdag() {
		return mailVerstDonderdag;
	}
	public boolean getMailVerstVrijdag() {
		return mailVerstVrijdag;
	}
	public boolean getMailVerstZaterdag() {
		return mailVerstZaterdag;
	}
	public boolean getMailVerstZondag() {
		return mailVerstZondag;
	}
	public void setGebruiker(String _gebruiker) {
		gebruiker = _gebruiker;
	}
	public void setGebruikerNaam(String _gebruikerNaam) {
		gebruikerNaam = _gebruikerNaam;
	}
	public void setEMailadres(String _eMailadres) {
		eMailadres = _eMailadres;
	}
	/**
	 * Each Date setter stores the caller's object itself rather than a copy, so later changes to
	 * that Date show through the getter. The Timestamp setter behaves the same way.
	 */
	public void setDatumAfwezig01(Date _datumAfwezig01) {
		datumAfwezig01 = _datumAfwezig01;
	}
	public void setDatumAfwezig02(Date _datumAfwezig02) {
		datumAfwezig02 = _datumAfwezig02;
	}
	public void setDatumAfwezig03(Date _datumAfwezig03) {
		datumAfwezig03 = _datumAfwezig03;
	}
	public void setDatumAfwezig04(Date _datumAfwezig04) {
		datumAfwezig04 = _datumAfwezig04;
	}
	public void setDatumAfwezig05(Date _datumAfwezig05) {
		datumAfwezig05 = _datumAfwezig05;
	}
	public void setDatumAfwezig06(Date _datumAfwezig06) {
		datumAfwezig06 = _datumAfwezig06;
	}
	public void setDatumAfwezig07(Date _datumAfwezig07) {
		datumAfwezig07 = _datumAfwezig07;
	}
	public void setDatumAfwezig08(Date _datumAfwezig08) {
		datumAfwezig08 = _datumAfwezig08;
	}
	public void setDatumAfwezig09(Date _datumAfwezig09) {
		datumAfwezig09 = _datumAfwezig09;
	}
	public void setDatumAfwezig10(Date _datumAfwezig10) {
		datumAfwezig10 = _datumAfwezig10;
	}
	public void setPeriodeAfwezigVanaf(Date _periodeAfwezigVanaf) {
		periodeAfwezigVanaf = _periodeAfwezigVanaf;
	}
	public void setPeriodeAfwezigTm(Date _periodeAfwezigTm) {
		periodeAfwezigTm = _periodeAfwezigTm;
	}
	public void setVervanger(String _vervanger) {
		vervanger = _vervanger;
	}
	public void setTijdstipLaatsteMail(Timestamp _tijdstipLaatsteMail) {
		tijdstipLaatsteMail = _tijdstipLaatsteMail;
	}
	public void setMailVerstMaandag(boolean _mailVerstMaandag) {
		mailVerstMaandag = _mailVerstMaandag;
	}
	public void setMailVerstDinsdag(boolean _mailVerstDinsdag) {
		mailVerstDinsdag = _mailVerstDinsdag;
	}
	public void setMailVerstWoensdag(boolean _mailVerstWoensdag) {
		mailVerstWoensdag = _mailVerstWoensdag;
	}
	public void setMailVerstDonderdag(boolean _mailVerstDonderdag) {
		mailVerstDonderdag = _mailVerstDonderdag;
	}
	public void setMailVerstVrijdag(boolean _mailVerstVrijdag) {
		mailVerstVrijdag = _mailVerstVrijdag;
	}
	public void setMailVerstZaterdag(boolean _mailVerstZaterdag) {
		mailVerstZaterdag = _mailVerstZaterdag;
	}
	public void setMailVerstZondag(boolean _mailVerstZondag) {
		mailVerstZondag = _mailVerstZondag;
	}
}
