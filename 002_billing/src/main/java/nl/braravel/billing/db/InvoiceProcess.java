/*
 * Describes a stored invoice-run record as a BusinessObject. It offers getters for the record's
 * values, setters for all values except the four key parts, and conversion to and from
 * InvoiceProcessDataBean. The String constants spell each property name exactly like the matching
 * data bean field, so they can replace literal property names. The four key parts are
 * dataOmgeving, administratie, gebruiksgroep and conceptfactuurnummer. They match InvoiceProcessPK
 * and the create arguments of InvoiceProcessManager, and they can only be read here. A record is
 * therefore found or created with its key, and its other values are then changed through the
 * setters or update.
 */
package nl.braravel.billing.db;

import java.sql.Timestamp;

import nl.quarara.jsql.BusinessObject;

/**
 * This object is used for managing factuurtraject of InvoiceProcess.
 */
public interface InvoiceProcess extends BusinessObject
{

  /**
   * Each constant matches an InvoiceProcessDataBean field name character for character, including
   * the lower-case first letter. When a field is renamed there, the matching string here has to
   * change too.
   */
  public static final String DATA_OMGEVING = "dataOmgeving";

  public static final String ADMINISTRATIE = "administratie";

  public static final String GEBRUIKSGROEP = "gebruiksgroep";

  /**
   * This is the only numeric key part, held as a long here and in InvoiceProcessPK.
   */
  public static final String CONCEPTFACTUURNUMMER = "conceptfactuurnummer";

  public static final String DEFINITIEFFACTUURNUMMER = "definitieffactuurnummer";

  public static final String RUNNUMMER = "runnummer";

  public static final String OMSCHRIJVING = "omschrijving";

  /**
   * Status is a plain int, and this interface defines no named values for it. A new data bean
   * starts it at 0.
   */
  public static final String STATUS = "status";
  
  public static final String ERROR = "error";

  public static final String ADD_WRITING_PAPER = "addWritingPaper";

  public static final String ADD_WRITING_PAPER_AT_SENDING = "addWritingPaperAtSending";

  public static final String FACTUUR_DATUM = "factuurDatum";

  public static final String PERIODE = "periode";

  public static final String BOEKJAAR = "boekjaar";

  // GebruiksGroep
  public static final String GEBR_ID = "gebrID";

  public static final String VOLGNR = "volgnr";

  public static final String TRANSNR = "transnr";

  /**
   * This name is spelled userID with a capital D, while MailAgentSettings.USER_ID is userId. The
   * two strings are not interchangeable.
   */
  public static final String USER_ID = "userID";

  public static final String SYSTEEM = "systeem";

  public static final String PASSWORD = "password";

  public static final String DATA_BIBLIOTHEEK = "dataBibliotheek";

  public static final String GEBRUIKSGROEP_BOEKJAAR = "gebruiksgroepBoekjaar";

  /**
   * The string keeps the bean's mixed case, fAKVersie, instead of upper-casing the abbreviation.
   * PDF_CREATED follows the same pattern with pDFCreated.
   */
  public static final String FAK_VERSIE = "fAKVersie";

  public static final String PDF_CREATED = "pDFCreated";

  public static final String SENT = "sent";

  public static final String PRINTED = "printed";

  public static final String METHODE_VERSTUREN = "methodeVersturen";

  public static final String ATTACHMENTS = "attachments";

  public static final String FACTUUR_AFDRUKKEN = "factuurAfdrukken";

  public static final String GEGEVENS_SOORT = "gegevensSoort";

  public static final String SOORT_XML = "soortXML";

  public static final String SUBMIT_SEQUENCE = "submitSequence";

  public static final String TPL_INDEX = "tplIndex";

  public static final String BP_INDEX = "bpIndex";

  /**
   * The data bean leaves the start, end and submit Timestamps null until they are set. Code that
   * reads them must allow for an unset value.
   */
  public static final String START_TIME_STAMP = "startTimeStamp";

  public static final String END_TIME_STAMP = "endTimeStamp";

  public static final String SUBMIT_TIME_STAMP = "submitTimeStamp";

  public static final String SESSION_NUMBER = "sessionNumber";

  /**
   * This getter and the next three return the key parts. None of the four has a setter in this
   * interface.
   */
  public String getDataOmgeving() throws Exception;

  public String getAdministratie() throws Exception;

  public String getGebruiksgroep() throws Exception;

  public long getConceptfactuurnummer() throws Exception;

  public long getDefinitieffactuurnummer() throws Exception;

  public long getRunnummer() throws Exception;

  /**
   * getObject and getJobLog are the only getters without a name constant. The Object value is
   * untyped, so callers must cast it to what was stored.
   */
  public Object getObject() throws Exception;

  public String getOmschrijving() throws Exception;

  public int getStatus() throws Exception;
  
  public boolean getError() throws Exception;

  public boolean getAddWritingPaper() throws Exception;

  public boolean getAddWritingPaperAtSending() throws Exception;

  public String getFactuurDatum() throws Exception;

  public String getPeriode() throws Exception;

  public String getBoekjaar() throws Exception;

  public String getGebrID() throws Exception;

  public String getVolgnr() throws Exception;

  public String getTransnr() throws Exception;

  public String getUserID() throws Exception;

  public String getSysteem() throws Exception;

  public String getPassword() throws Exception;

  public String getDataBibliotheek() throws Exception;

  public String getGebruiksgroepBoekjaar() throws Exception;

  public String getFAKVersie() throws Exception;

  public boolean getPDFCreated() throws Exception;

  public boolean getSent() throws Exception;

  public boolean getPrinted() throws Exception;

  public String getMethodeVersturen() throws Exception;

  public boolean getAttachments() throws Exception;

  public String getFactuurAfdrukken() throws Exception;

  public String getGegevensSoort() throws Exception;

  public String getSoortXML() throws Exception;

  public long getSubmitSequence() throws Exception;

  public int getTplIndex() throws Exception;

  public int getBpIndex() throws Exception;

  public String getJobLog() throws Exception;

  public Timestamp getSubmitTimeStamp() throws Exception;

  public Timestamp getStartTimeStamp() throws Exception;

  public Timestamp getEndTimeStamp() throws Exception;

  public long getSessionNumber() throws Exception;

  /**
   * The setters start here and cover only non-key properties. Every method in this interface
   * declares Exception, so each call can fail.
   */
  public void setDefinitieffactuurnummer(long _definitieffactuurnummer) throws Exception;

  public void setRunnummer(long _runnummer) throws Exception;

  public void setObject(Object _object) throws Exception;

  public void setOmschrijving(String _omschrijving) throws Exception;

  public void setStatus(int _status) throws Exception;
  
  public void setError(boolean _error) throws Exception;

  public void setAddWritingPaper(boolean _addWritingPaper) throws Exception;

  public void setAddWritingPaperAtSending(boolean _addWritingPaperAtSending) throws Exception;

  public void setFactuurDatum(String _factuurDatum) throws Exception;

  public void setPeriode(String _periode) throws Exception;

  public void setBoekjaar(String _boekjaar) throws Exception;

  public void setGebrID(String _gebrID) throws Exception;

  public void setVolgnr(String _volgnr) throws Exception;

  public void setTransnr(String _transnr) throws Exception;

  public void setUserID(String _userID) throws Exception;

  public void setSysteem(String _systeem) throws Exception;

  public void setPassword(String _password) throws Exception;

  public void setDataBibliotheek(String _dataBibliotheek) throws Exception;

  public void setGebruiksgroepBoekjaar(String _gebruiksgroepBoekjaar) throws Exception;

  public void setFAKVersie(String _fAKVersie) throws Exception;

  public void setPDFCreated(boolean _pDFCreated) throws Exception;

  public void setSent(boolean _sent) throws Exception;

  public void setPrinted(boolean _printed) throws Exception;

  public void setMethodeVersturen(String _methodeVersturen) throws Exception;

  public void setAttachments(boolean _attachments) throws Exception;

  public void setFactuurAfdrukken(String _factuurAfdrukken) throws Exception;

  public void setGegevensSoort(String _gegevensSoort) throws Exception;

  public void setSoortXML(String _soortXML) throws Exception;

  public void setSubmitSequence(long _submitSequence) throws Exception;

  public void setTplIndex(int _tplIndex) throws Exception;

  public void setBpIndex(int _bpIndex) throws Exception;

  public void setJobLog(String _jobLog) throws Exception;

  public void setSubmitTimeStamp(Timestamp _submitTimeStamp) throws Exception;

  public void setStartTimeStamp(Timestamp _startTimeStamp) throws Exception;

  public void setEndTimeStamp(Timestamp _endTimeStamp) throws Exception;

  public void setSessionNumber(long _sessionNumber) throws Exception;

  /**
   * Two methods return an InvoiceProcessDataBean, and this interface does not tell them apart.
   */
  public nl.braravel.billing.db.InvoiceProcessDataBean getDataBean() throws Exception;

  public nl.braravel.billing.db.InvoiceProcessDataBean getInvoiceProcessDataBean() throws Exception;

  public void delete() throws Exception;

  /**
   * Takes a whole data bean, the counterpart of getDataBean, so many properties can be written in
   * one call instead of one setter each.
   */
  public void update(nl.braravel.billing.db.InvoiceProcessDataBean dataBean) throws Exception;

}
