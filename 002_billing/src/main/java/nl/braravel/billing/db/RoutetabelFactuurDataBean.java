/*
 * Carries one routing-table invoice row as plain mutable fields between the database layer and the
 * rest of the billing code, with one getter and one setter per field and no logic of its own. Its
 * dataOmgeving, gebruiksgroep, conceptnummer and volgnummerRoute fields are the same four values
 * that RoutetabelFactuurPK holds and that RoutetabelFactuurManager.create takes. It can be passed
 * to create or add to build a record.
 */
package nl.braravel.billing.db;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * adding, removing or retyping a field changes it for already serialized instances.
 */
public class RoutetabelFactuurDataBean implements Serializable {

  /**
   * String fields start as "" and int or long fields as 0, so a fresh bean never returns null from
   * these getters unless a setter is given null.
   */
  protected String dataOmgeving = "";
  protected long conceptnummer = 0l;
  protected String routeCode = "";
  protected String gebruiksgroep = "";
  protected int volgnummerRoute = 0;
  protected String locatie = "";
  protected int indicatieLocatie = 0;
  /**
   * The three Timestamp fields have no initializer and stay null until their setter is called, so
   * callers must handle null here.
   */
  protected Timestamp timestampOntvangen;
  protected Timestamp timestampAfgehandeld;
  protected int doorgestuurd = 0;
  protected String gebruikerDoorgestuurd = "";
  /**
   * The accessor pair getTmestampDoorgestuurd and setTmestampDoorgestuurd uses this field's
   * spelling, so bean-property tooling derives the property name from it.
   */
  protected Timestamp tmestampDoorgestuurd;
  protected int afgekeurd = 0;
  protected String redenAfkeuren = "";
  protected int wachtOp = 0;
  protected String redenWachtOp = "";
  protected String gebruikerGeaccordeerd = "";

  public RoutetabelFactuurDataBean() {
  }

  public String getDataOmgeving() {
    return dataOmgeving;
  }
  public long getConceptnummer() {
    return conceptnummer;
  }
  public String getRouteCode() {
    return routeCode;
  }
  public String getGebruiksgroep() {
    return gebruiksgroep;
  }
  public int getVolgnummerRoute() {
    return volgnummerRoute;
  }
  public String getLocatie() {
    return locatie;
  }
  public int getIndicatieLocatie() {
    return indicatieLocatie;
  }
  public Timestamp getTimestampOntvangen() {
    return timestampOntvangen;
  }
  public Timestamp getTimestampAfgehandeld() {
    return timestampAfgehandeld;
  }
  public int getDoorgestuurd() {
    return doorgestuurd;
  }
  public String getGebruikerDoorgestuurd() {
    return gebruikerDoorgestuurd;
  }
  public Timestamp getTmestampDoorgestuurd() {
    return tmestampDoorgestuurd;
  }
  public int getAfgekeurd() {
    return afgekeurd;
  }
  public String getRedenAfkeuren() {
    return redenAfkeuren;
  }
  public int getWachtOp() {
    return wachtOp;
  }
  public String getRedenWachtOp() {
    return redenWachtOp;
  }
  public String getGebruikerGeaccordeerd() {
    return gebruikerGeaccordeerd;
  }
  /**
   * Setters assign the argument directly with no checks; a null String replaces the "" default.
   */
  public void setDataOmgeving(String _dataOmgeving) {
    this.dataOmgeving = _dataOmgeving ;
  }
  public void setConceptnummer(long _conceptnummer) {
    this.conceptnummer = _conceptnummer ;
  }
  public void setRouteCode(String _routeCode) {
    this.routeCode = _routeCode ;
  }
  public void setGebruiksgroep(String _gebruiksgroep) {
    this.gebruiksgroep = _gebruiksgroep ;
  }
  public void setVolgnummerRoute(int _volgnummerRoute) {
    this.volgnummerRoute = _volgnummerRoute ;
  }
  public void setLocatie(String _locatie) {
    this.locatie = _locatie ;
  }
  public void setIndicatieLocatie(int _indicatieLocatie) {
    this.indicatieLocatie = _indicatieLocatie ;
  }
  /**
   * The Timestamp reference is stored as given, so later changes the caller makes to that object
   * show up through the getter.
   */
  public void setTimestampOntvangen(Timestamp _timestampOntvangen) {
    this.timestampOntvangen = _timestampOntvangen ;
  }
  public void setTimestampAfgehandeld(Timestamp _timestampAfgehandeld) {
    this.timestampAfgehandeld = _timestampAfgehandeld ;
  }
  public void setDoorgestuurd(int _doorgestuurd) {
    this.doorgestuurd = _doorgestuurd ;
  }
  public void setGebruikerDoorgestuurd(String _gebruikerDoorgestuurd) {
    this.gebruikerDoorgestuurd = _gebruikerDoorgestuurd ;
  }
  public void setTmestampDoorgestuurd(Timestamp _tmestampDoorgestuurd) {
    this.tmestampDoorgestuurd = _tmestampDoorgestuurd ;
  }
  public void setAfgekeurd(int _afgekeurd) {
    this.afgekeurd = _afgekeurd ;
  }
  public void setRedenAfkeuren(String _redenAfkeuren) {
    this.redenAfkeuren = _redenAfkeuren ;
  }
  public void setWachtOp(int _wachtOp) {
    this.wachtOp = _wachtOp ;
  }
  public void setRedenWachtOp(String _redenWachtOp) {
    this.redenWachtOp = _redenWachtOp ;
  }
  public void setGebruikerGeaccordeerd(String _gebruikerGeaccordeerd) {
    this.gebruikerGeaccordeerd = _gebruikerGeaccordeerd ;
  }
}
