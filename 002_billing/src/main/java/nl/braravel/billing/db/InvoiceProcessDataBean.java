/*
 * Serializable value holder for one invoice-run record. InvoiceProcess.getDataBean returns this
 * type, and InvoiceProcess.update and InvoiceProcessManager's create and add accept it. Every
 * field is protected and has a getter and a setter that return or store the value unchanged, with
 * no validation, copying or null checks. Unlike InvoiceProcess, it also has setters for the four
 * key parts, so a bean can be filled completely before it is passed to create or add.
 */
package nl.braravel.billing.db;

import java.io.Serializable;
import java.sql.Timestamp;

public class InvoiceProcessDataBean implements Serializable
{

  /**
   * String fields start as empty strings rather than null, so a new bean can be read without null
   * checks. Passing null to a setter removes that guarantee for the field.
   */
  protected String dataOmgeving = "";

  protected String administratie = "";

  protected String gebruiksgroep = "";

  /**
   * Numeric fields start at 0 and flags at false, including the key part conceptfactuurnummer. An
   * unset value therefore looks the same as a real 0 or false.
   */
  protected long conceptfactuurnummer = 0;

  protected long definitieffactuurnummer = 0;

  protected long runnummer = 0;

  /**
   * This field has no initial value and is typed Object. When the bean is serialized, it must hold
   * null or a Serializable value, or Java serialization throws NotSerializableException.
   */
  protected Object object;

  protected String omschrijving = "";

  protected int status = 0;
  
  protected boolean error = false;

  protected boolean addWritingPaper = false;

  protected boolean addWritingPaperAtSending = false;

  protected String factuurDatum = "";

  protected String periode = "";

  protected String boekjaar = "";

  protected String gebrID = "";

  protected String volgnr = "";

  protected String transnr = "";

  protected String userID = "";

  protected String systeem = "";

  protected String password = "24";

  protected String dataBibliotheek = "";

  protected String gebruiksgroepBoekjaar = "";

  protected String fAKVersie = "";

  protected boolean pDFCreated = false;

  protected boolean sent = false;

  protected boolean printed = false;

  protected String methodeVersturen = "";

  protected boolean attachments = false;

  protected String factuurAfdrukken = "";

  protected String gegevensSoort = "";

  protected String soortXML = "";

  protected long submitSequence = 0;

  protected int tplIndex = 0;

  protected int bpIndex = 0;

  /**
   * jobLog and the three Timestamp fields below are the other fields with no initial value, so
   * their getters return null on a new bean.
   */
  protected String jobLog;

  protected Timestamp submitTimeStamp;

  protected Timestamp startTimeStamp;

  protected Timestamp endTimeStamp;

  /**
   * Starts at 0 like the other numeric fields, so a bean that was never given a session number
   * reports 0.
   */
  protected long sessionNumber = 0;

  /**
   * Getters return the field itself. For the Timestamp fields this is the same mutable object the
   * bean holds, so calling setTime on it changes the bean.
   */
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

  public long getDefinitieffactuurnummer()
  {
    return definitieffactuurnummer;
  }

  public long getRunnummer()
  {
    return runnummer;
  }

  /**
   * Returns exactly what setObject stored, with no cast or check.
   */
  public Object getObject()
  {
    return object;
  }

  public String getOmschrijving()
  {
    return omschrijving;
  }

  public int getStatus()
  {
    return status;
  }
  
  public boolean getError()
  {
    return error;
  }

  public boolean getAddWritingPaper()
  {
    return addWritingPaper;
  }

  public boolean getAddWritingPaperAtSending()
  {
    return addWritingPaperAtSending;
  }

  public String getFactuurDatum()
  {
    return factuurDatum;
  }

  public String getPeriode()
  {
    return periode;
  }

  public String getBoekjaar()
  {
    return boekjaar;
  }

  public String getGebrID()
  {
    return gebrID;
  }

  public String getVolgnr()
  {
    return volgnr;
  }

  public String getTransnr()
  {
    return transnr;
  }

  public String getUserID()
  {
    return userID;
  }

  public String getSysteem()
  {
    return systeem;
  }

  public String getPassword()
  {
    return password;
  }

  public String getDataBibliotheek()
  {
    return dataBibliotheek;
  }

  public String getGebruiksgroepBoekjaar()
  {
    return gebruiksgroepBoekjaar;
  }

  public String getFAKVersie()
  {
    return fAKVersie;
  }

  public boolean getPDFCreated()
  {
    return pDFCreated;
  }

  public boolean getSent()
  {
    return sent;
  }

  public boolean getPrinted()
  {
    return printed;
  }

  public String getMethodeVersturen()
  {
    return methodeVersturen;
  }

  public boolean getAttachments()
  {
    return attachments;
  }

  public String getFactuurAfdrukken()
  {
    return factuurAfdrukken;
  }

  public String getGegevensSoort()
  {
    return gegevensSoort;
  }

  public String getSoortXML()
  {
    return soortXML;
  }

  public long getSubmitSequence()
  {
    return submitSequence;
  }

  public int getTplIndex()
  {
    return tplIndex;
  }

  public int getBpIndex()
  {
    return bpIndex;
  }

  /**
   * Can return null, since jobLog has no initial value, unlike the String fields above.
   */
  public String getJobLog()
  {
    return jobLog;
  }

  public Timestamp getSubmitTimeStamp()
  {
    return submitTimeStamp;
  }

  public Timestamp getStartTimeStamp()
  {
    return startTimeStamp;
  }

  public Timestamp getEndTimeStamp()
  {
    return endTimeStamp;
  }

  public long getSessionNumber()
  {
    return sessionNumber;
  }

  /**
   * Setters assign the argument as given, and no setter touches another field. For example,
   * setSent(true) leaves pDFCreated and printed unchanged.
   */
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

  /**
   * This key part has no setter in InvoiceProcess, but here it is set like any other field.
   */
  public void setConceptfactuurnummer(long _conceptfactuurnummer)
  {
    conceptfactuurnummer = _conceptfactuurnummer;
  }

  public void setDefinitieffactuurnummer(long _definitieffactuurnummer)
  {
    definitieffactuurnummer = _definitieffactuurnummer;
  }

  public void setRunnummer(long _runnummer)
  {
    runnummer = _runnummer;
  }

  public void setObject(Object _object)
  {
    object = _object;
  }

  public void setOmschrijving(String _omschrijving)
  {
    omschrijving = _omschrijving;
  }

  /**
   * Any int is accepted, because the bean defines no allowed range for status.
   */
  public void setStatus(int _status)
  {
    status = _status;
  }

  public void setError(boolean _error)
  {
    error = _error;
  }

  public void setAddWritingPaper(boolean _addWritingPaper)
  {
    addWritingPaper = _addWritingPaper;
  }

  public void setAddWritingPaperAtSending(boolean _addWritingPaperAtSending)
  {
    addWritingPaperAtSending = _addWritingPaperAtSending;
  }

  public void setFactuurDatum(String _factuurDatum)
  {
    factuurDatum = _factuurDatum;
  }

  public void setPeriode(String _periode)
  {
    periode = _periode;
  }

  public void setBoekjaar(String _boekjaar)
  {
    boekjaar = _boekjaar;
  }

  public void setGebrID(String _gebrID)
  {
    gebrID = _gebrID;
  }

  public void setVolgnr(String _volgnr)
  {
    volgnr = _volgnr;
  }

  public void setTransnr(String _transnr)
  {
    transnr = _transnr;
  }

  public void setUserID(String _userID)
  {
    userID = _userID;
  }

  public void setSysteem(String _systeem)
  {
    systeem = _systeem;
  }

  public void setPassword(String _password)
  {
    password = _password;
  }

  public void setDataBibliotheek(String _dataBibliotheek)
  {
    dataBibliotheek = _dataBibliotheek;
  }

  public void setGebruiksgroepBoekjaar(String _gebruiksgroepBoekjaar)
  {
    gebruiksgroepBoekjaar = _gebruiksgroepBoekjaar;
  }

  public void setFAKVersie(String _fAKVersie)
  {
    fAKVersie = _fAKVersie;
  }

  public void setPDFCreated(boolean _pDFCreated)
  {
    pDFCreated = _pDFCreated;
  }

  public void setSent(boolean _sent)
  {
    sent = _sent;
  }

  public void setPrinted(boolean _printed)
  {
    printed = _printed;
  }

  public void setMethodeVersturen(String _methodeVersturen)
  {
    methodeVersturen = _methodeVersturen;
  }

  public void setAttachments(boolean _attachments)
  {
    attachments = _attachments;
  }

  public void setFactuurAfdrukken(String _factuurAfdrukken)
  {
    factuurAfdrukken = _factuurAfdrukken;
  }

  public void setGegevensSoort(String _gegevensSoort)
  {
    gegevensSoort = _gegevensSoort;
  }

  public void setSoortXML(String _soortXML)
  {
    soortXML = _soortXML;
  }

  public void setSubmitSequence(long _submitSequence)
  {
    submitSequence = _submitSequence;
  }

  public void setTplIndex(int _tplIndex)
  {
    tplIndex = _tplIndex;
  }

  public void setBpIndex(int _bpIndex)
  {
    bpIndex = _bpIndex;
  }

  public void setJobLog(String _jobLog)
  {
    jobLog = _jobLog;
  }

  /**
   * Stores the caller's Timestamp reference, not a copy, so later changes the caller makes to that
   * object show up in the bean.
   */
  public void setSubmitTimeStamp(Timestamp _submitTimeStamp)
  {
    submitTimeStamp = _submitTimeStamp;
  }

  public void setStartTimeStamp(Timestamp _startTimeStamp)
  {
    startTimeStamp = _startTimeStamp;
  }

  public void setEndTimeStamp(Timestamp _endTimeStamp)
  {
    endTimeStamp = _endTimeStamp;
  }

  /**
   * Any long is accepted here, including negative values, because nothing checks it.
   */
  public void setSessionNumber(long _sessionNumber)
  {
    sessionNumber = _sessionNumber;
  }

}
