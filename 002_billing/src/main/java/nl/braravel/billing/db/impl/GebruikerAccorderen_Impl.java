/*
 * Maps one database row, keyed by a user string, to an object that holds three strings, twelve
 * dates, a timestamp and seven day flags, and writes changes back through JDBC. Each setter skips
 * unchanged values, calls preSet to check the transaction and snapshot the stored key, then
 * autoUpdate, which inserts or updates at once unless the write is held (set), deferred to an
 * AtomicDBTransaction or suppressed during construction. Two images record the key: currentDBImage
 * holds the key the row has in the database, used to find it for UPDATE and delete, and
 * transactionImage holds the key and stored/deleted flags at the start of a transaction. Rollback
 * restores from transactionImage and commit refreshes it. With a transactional provider, the
 * transaction must be active before any setter runs, or validateProvider throws.
 */
package nl.braravel.billing.db.impl;

import java.sql.Date;
import java.sql.PreparedStatement;

import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenDataBean;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

public class GebruikerAccorderen_Impl implements GebruikerAccorderen, BusinessObject_Impl, DBTransactionListener
{
	private static final String APPLICATION = "billing";
	/**
	 * Translates logical attribute names such as "E-mailadres" into the table and column names for
	 * a given provider, so every SQL string and ResultSet lookup below goes through it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataGebruikerAccorderen.getInstance();
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();
  protected static final boolean verbose = Log.debug();
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	protected static final boolean autoUpdate = true;
	/**
	 * Both configuration flags are read once at class load; cacheRelations gates
	 * addCachedRelationObject and deferUpdates gates deferUpdate for every instance.
	 */
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

	/**
	 * True once this object has been handed to an AtomicDBTransaction as a deferred write; while
	 * set, autoUpdate and assureStorage do not write, and save, commit, rollback and delete clear
	 * it.
	 */
	protected boolean updateDefered;
	/**
	 * While true, autoUpdate only marks the object dirty; set() raises it around its batch of
	 * setter calls so the row is written once.
	 */
	protected boolean holdUpdate;
	/**
	 * save runs an UPDATE for a stored object only when this is set; preSet and autoUpdate raise
	 * it, and a successful insert or update clears it.
	 */
	protected boolean dirty;
	/**
	 * Decides between INSERT and UPDATE in save; also lets assureStorage skip writing and makes
	 * preSet snapshot the key.
	 */
	protected boolean stored;
	protected boolean deleted;
	/**
	 * Makes preSet and autoUpdate return immediately, so constructors can copy values in without
	 * validating the transaction or writing.
	 */
	protected boolean underConstruction;
	/**
	 * Marks that this object is registered as listener on the current transaction; commit and
	 * rollback clear it so the next write registers again.
	 */
	protected boolean participatingInTransaction;
	/**
	 * Zero means not yet computed; hashCode() fills it lazily and then keeps it.
	 */
	protected int hashCode;
	/**
	 * Created lazily by addCachedRelationObject and, being transient, not carried through
	 * serialization.
	 */
	protected transient java.util.HashMap relationalCache;
	/**
	 * Snapshot of the database key and the stored and deleted flags, taken at the first change
	 * under an AtomicDBTransaction; rollback restores from it and commit overwrites it.
	 */
	private TransactionImage transactionImage;
	/**
	 * Key of the row as it is in the database, which may differ from the gebruiker field after
	 * setGebruiker; update() uses it in its WHERE clause and delete() removes by it.
	 */
	private DBImage currentDBImage;
	protected DBData dbd;
	protected String gebruiker;
	protected String gebruikerNaam;
	protected String eMailadres;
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
	protected Date periodeAfwezigVanaf;
	protected Date periodeAfwezigTm;
	protected String vervanger;
	protected java.sql.Timestamp tijdstipLaatsteMail;
	protected boolean mailVerstMaandag;
	protected boolean mailVerstDinsdag;
	protected boolean mailVerstWoensdag;
	protected boolean mailVerstDonderdag;
	protected boolean mailVerstVrijdag;
	protected boolean mailVerstZaterdag;
	protected boolean mailVerstZondag;

	protected GebruikerAccorderen_Impl() throws Exception
	{
    // Uses the default DBData registered for the "billing" application.
    this(DBData.getDefaultDBData(APPLICATION));
	}

	/** Constructs a GebruikerAccorderen
	 * @param _dbd DBData used to retrieve an DBConnection from
	*/
	protected GebruikerAccorderen_Impl(DBData _dbd) throws Exception
	{
		this.dbd = _dbd;
		// The object starts unstored with empty strings and false flags, so the first getGebruiker
		// call or setter outside construction tries to insert it.
		initializeTheImplementationClass();
	}

	/** Constructs a GebruikerAccorderen
	 * @param _dbd DBData used to retrieve an DBConnection from
	*/
	protected GebruikerAccorderen_Impl(DBData _dbd, String _gebruiker) throws Exception
	{
		this.dbd = _dbd;
		initializeTheImplementationClass();
		try
		{
			// The setter below calls getGebruiker, whose assureStorage reaches autoUpdate; this
			// flag makes that and the setter's own autoUpdate return without inserting a
			// half-built row.
			underConstruction = true;
			setGebruiker(_gebruiker);
		}
		finally
		{
			underConstruction = false;
		}
	}

	/** Constructs a GebruikerAccorderen
	 * @param _dbd DBData used to retrieve an DBConnection from
	 * @param bean GebruikerAccorderenDataBean
	*/
	protected GebruikerAccorderen_Impl(DBData _dbd, GebruikerAccorderenDataBean bean) throws Exception
	{
		this.dbd = _dbd;
		// Compares the exact class name, so a subclass of the data bean is rejected as well.
		if (!bean.getClass().getName().equals("nl.braravel.billing.db.GebruikerAccorderenDataBean"))
		{
			throw new IllegalArgumentException("JSQL: Tried to instantiate GebruikerAccorderen with "+ bean.getClass().getName() +"!! Use nl.braravel.billing.db.GebruikerAccorderenDataBean instead !");
		}
		initializeTheImplementationClass();
		try
		{
			// Every setter call below only assigns while the flag is set; nothing is validated or
			// written until a later setter or getGebruiker call.
			underConstruction = true;
			setGebruiker(bean.getGebruiker());
			setGebruikerNaam(bean.getGebruikerNaam());
			setEMailadres(bean.getEMailadres());
			setDatumAfwezig01(bean.getDatumAfwezig01());
			setDatumAfwezig02(bean.getDatumAfwezig02());
			setDatumAfwezig03(bean.getDatumAfwezig03());
			setDatumAfwezig04(bean.getDatumAfwezig04());
			setDatumAfwezig05(bean.getDatumAfwezig05());
			setDatumAfwezig06(bean.getDatumAfwezig06());
			setDatumAfwezig07(bean.getDatumAfwezig07());
			setDatumAfwezig08(bean.getDatumAfwezig08());
			setDatumAfwezig09(bean.getDatumAfwezig09());
			setDatumAfwezig10(bean.getDatumAfwezig10());
			setPeriodeAfwezigVanaf(bean.getPeriodeAfwezigVanaf());
			setPeriodeAfwezigTm(bean.getPeriodeAfwezigTm());
			setVervanger(bean.getVervanger());
			setTijdstipLaatsteMail(bean.getTijdstipLaatsteMail());
			setMailVerstMaandag(bean.getMailVerstMaandag());
			setMailVerstDinsdag(bean.getMailVerstDinsdag());
			setMailVerstWoensdag(bean.getMailVerstWoensdag());
			setMailVerstDonderdag(bean.getMailVerstDonderdag());
			setMailVerstVrijdag(bean.getMailVerstVrijdag());
			setMailVerstZaterdag(bean.getMailVerstZaterdag());
			setMailVerstZondag(bean.getMailVerstZondag());
		}
		finally
		{
			underConstruction = false;
		}
	}

	public GebruikerAccorderen_Impl(DBData _dbd, java.sql.ResultSet rs) throws Exception
	{
		this.dbd = _dbd;
		// Values come straight from the current row, so the object is marked stored and not dirty;
		// no setter or write is involved.
		loadData(rs);
		stored=true;
	}

	public void loadData(java.sql.ResultSet rs) throws Exception
	{
		// Resets defaults first; the reads below then overwrite every field, and a SQL NULL string
		// column leaves the field null rather than empty.
		initializeTheImplementationClass();
		// Column names are resolved per provider, so the same object can read rows from databases
		// with different naming.
		ConnectionProvider provider = getConnectionProvider();
		gebruiker = rs.getString(pmd.getFieldName("Gebruiker", provider));
		gebruikerNaam = rs.getString(pmd.getFieldName("GebruikerNaam", provider));
		eMailadres = rs.getString(pmd.getFieldName("E-mailadres", provider));
		datumAfwezig01 = rs.getDate(pmd.getFieldName("DatumAfwezig01", provider));
		datumAfwezig02 = rs.getDate(pmd.getFieldName("DatumAfwezig02", provider));
		datumAfwezig03 = rs.getDate(pmd.getFieldName("DatumAfwezig03", provider));
		datumAfwezig04 = rs.getDate(pmd.getFieldName("DatumAfwezig04", provider));
		datumAfwezig05 = rs.getDate(pmd.getFieldName("DatumAfwezig05", provider));
		datumAfwezig06 = rs.getDate(pmd.getFieldName("DatumAfwezig06", provider));
		datumAfwezig07 = rs.getDate(pmd.getFieldName("DatumAfwezig07", provider));
		datumAfwezig08 = rs.getDate(pmd.getFieldName("DatumAfwezig08", provider));
		datumAfwezig09 = rs.getDate(pmd.getFieldName("DatumAfwezig09", provider));
		datumAfwezig10 = rs.getDate(pmd.getFieldName("DatumAfwezig10", provider));
		periodeAfwezigVanaf = rs.getDate(pmd.getFieldName("PeriodeAfwezigVanaf", provider));
		periodeAfwezigTm = rs.getDate(pmd.getFieldName("PeriodeAfwezigTm", provider));
		vervanger = rs.getString(pmd.getFieldName("Vervanger", provider));
		tijdstipLaatsteMail = rs.getTimestamp(pmd.getFieldName("TijdstipLaatsteMail", provider));
		// ResultSet.getBoolean yields false for a SQL NULL, so a missing flag reads as not set.
		mailVerstMaandag = rs.getBoolean(pmd.getFieldName("MailVerstMaandag", provider));
		mailVerstDinsdag = rs.getBoolean(pmd.getFieldName("MailVerstDinsdag", provider));
		mailVerstWoensdag = rs.getBoolean(pmd.getFieldName("MailVerstWoensdag", provider));
		mailVerstDonderdag = rs.getBoolean(pmd.getFieldName("MailVerstDonderdag", provider));
		mailVerstVrijdag = rs.getBoolean(pmd.getFieldName("MailVerstVrijdag", provider));
		mailVerstZaterdag = rs.getBoolean(pmd.getFieldName("MailVerstZaterdag", provider));
		mailVerstZondag = rs.getBoolean(pmd.getFieldName("MailVerstZondag", provider));
		// The image is cleared, or reset to the reloaded key while a transaction image exists.
		if (transactionImage != null) updateDBImage(); else currentDBImage = null;
	}

	private String trim(String in)
	{
		// Null passes through unchanged; every string getter returns the trimmed value while the
		// field keeps what was set.
		return (in==null)?in:in.trim();
	}

	protected ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/**
	 * Returns the primary key
	*/
	public Object getPrimaryKey() throws Exception { return getGebruiker(); }

	public String getGebruiker() throws Exception
	{
    // Reading the key may persist a new object: assureStorage saves it unless it is already stored
    // or its write is deferred, and it throws if the object is deleted.
    assureStorage();
		return trim(gebruiker);
	}
	public String getGebruikerNaam() throws Exception
	{
		return trim(gebruikerNaam);
	}
	public String getEMailadres() throws Exception
	{
		return trim(eMailadres);
	}
	public java.util.Date getDatumAfwezig01() throws Exception
	{
		// Returns a fresh java.util.Date built from the stored millisecond value, so callers
		// cannot alter the field through the result.
		java.util.Date obj=(this.datumAfwezig01==null?null:new java.util.Date(this.datumAfwezig01.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig02() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig02==null?null:new java.util.Date(this.datumAfwezig02.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig03() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig03==null?null:new java.util.Date(this.datumAfwezig03.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig04() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig04==null?null:new java.util.Date(this.datumAfwezig04.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig05() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig05==null?null:new java.util.Date(this.datumAfwezig05.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig06() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig06==null?null:new java.util.Date(this.datumAfwezig06.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig07() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig07==null?null:new java.util.Date(this.datumAfwezig07.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig08() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig08==null?null:new java.util.Date(this.datumAfwezig08.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig09() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig09==null?null:new java.util.Date(this.datumAfwezig09.getTime()));
		return obj;
	}
	public java.util.Date getDatumAfwezig10() throws Exception
	{
		java.util.Date obj=(this.datumAfwezig10==null?null:new java.util.Date(this.datumAfwezig10.getTime()));
		return obj;
	}
	public java.util.Date getPeriodeAfwezigVanaf() throws Exception
	{
		java.util.Date obj=(this.periodeAfwezigVanaf==null?null:new java.util.Date(this.periodeAfwezigVanaf.getTime()));
		return obj;
	}
	public java.util.Date getPeriodeAfwezigTm() throws Exception
	{
		java.util.Date obj=(this.periodeAfwezigTm==null?null:new java.util.Date(this.periodeAfwezigTm.getTime()));
		return obj;
	}
	public String getVervanger() throws Exception
	{
		return trim(vervanger);
	}
	public java.sql.Timestamp getTijdstipLaatsteMail() throws Exception
	{
		// Returned as the same instance that is held, unlike the date getters, which build a copy.
		return tijdstipLaatsteMail;
	}
	public boolean getMailVerstMaandag() throws Exception
	{
		return mailVerstMaandag;
	}
	public boolean getMailVerstDinsdag() throws Exception
	{
		return mailVerstDinsdag;
	}
	public boolean getMailVerstWoensdag() throws Exception
	{
		return mailVerstWoensdag;
	}
	public boolean getMailVerstDonderdag() throws Exception
	{
		return mailVerstDonderdag;
	}
	public boolean getMailVerstVrijdag() throws Exception
	{
		return mailVerstVrijdag;
	}
	public boolean getMailVerstZaterdag() throws Exception
	{
		return mailVerstZaterdag;
	}
	public boolean getMailVerstZondag() throws Exception
	{
		return mailVerstZondag;
	}
	public void setGebruiker(java.lang.String _gebruiker) throws Exception
	{
		// Null is stored as an empty string, so a null key and an empty key are treated as the
		// same value.
		if(_gebruiker==null) _gebruiker="";
		// Compared against the trimmed getter value: if the field holds "jan " then
		// setGebruiker("jan") returns here without marking dirty, while setGebruiker(" jan") goes
		// on and stores the untrimmed string.
		if(_gebruiker.equals(getGebruiker())) return;
		preSet();
		this.gebruiker=_gebruiker;
		autoUpdate();
	}
	public void setGebruikerNaam(java.lang.String _gebruikerNaam) throws Exception
	{
		if(_gebruikerNaam==null) _gebruikerNaam="";
		if(_gebruikerNaam.equals(getGebruikerNaam())) return;
		preSet();
		this.gebruikerNaam=_gebruikerNaam;
		autoUpdate();
	}
	public void setEMailadres(java.lang.String _eMailadres) throws Exception
	{
		if(_eMailadres==null) _eMailadres="";
		if(_eMailadres.equals(getEMailadres())) return;
		preSet();
		this.eMailadres=_eMailadres;
		autoUpdate();
	}
	public void setDatumAfwezig01(java.util.Date _datumAfwezig01) throws Exception
	{
		// Null equals null, otherwise the millisecond values are compared, so re-setting an equal
		// date triggers no preSet and no write.
		if(_datumAfwezig01==null?getDatumAfwezig01()==null:_datumAfwezig01.equals(getDatumAfwezig01())) return;
		preSet();
		// Kept as java.sql.Date so the field can be bound directly to a Date column in insert and
		// update.
		this.datumAfwezig01=(_datumAfwezig01==null?null:new java.sql.Date(_datumAfwezig01.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig02(java.util.Date _datumAfwezig02) throws Exception
	{
		if(_datumAfwezig02==null?getDatumAfwezig02()==null:_datumAfwezig02.equals(getDatumAfwezig02())) return;
		preSet();
		this.datumAfwezig02=(_datumAfwezig02==null?null:new java.sql.Date(_datumAfwezig02.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig03(java.util.Date _datumAfwezig03) throws Exception
	{
		if(_datumAfwezig03==null?getDatumAfwezig03()==null:_datumAfwezig03.equals(getDatumAfwezig03())) return;
		preSet();
		this.datumAfwezig03=(_datumAfwezig03==null?null:new java.sql.Date(_datumAfwezig03.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig04(java.util.Date _datumAfwezig04) throws Exception
	{
		if(_datumAfwezig04==null?getDatumAfwezig04()==null:_datumAfwezig04.equals(getDatumAfwezig04())) return;
		preSet();
		this.datumAfwezig04=(_datumAfwezig04==null?null:new java.sql.Date(_datumAfwezig04.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig05(java.util.Date _datumAfwezig05) throws Exception
	{
		if(_datumAfwezig05==null?getDatumAfwezig05()==null:_datumAfwezig05.equals(getDatumAfwezig05())) return;
		preSet();
		this.datumAfwezig05=(_datumAfwezig05==null?null:new java.sql.Date(_datumAfwezig05.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig06(java.util.Date _datumAfwezig06) throws Exception
	{
		if(_datumAfwezig06==null?getDatumAfwezig06()==null:_datumAfwezig06.equals(getDatumAfwezig06())) return;
		preSet();
		this.datumAfwezig06=(_datumAfwezig06==null?null:new java.sql.Date(_datumAfwezig06.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig07(java.util.Date _datumAfwezig07) throws Exception
	{
		if(_datumAfwezig07==null?getDatumAfwezig07()==null:_datumAfwezig07.equals(getDatumAfwezig07())) return;
		preSet();
		this.datumAfwezig07=(_datumAfwezig07==null?null:new java.sql.Date(_datumAfwezig07.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig08(java.util.Date _datumAfwezig08) throws Exception
	{
		if(_datumAfwezig08==null?getDatumAfwezig08()==null:_datumAfwezig08.equals(getDatumAfwezig08())) return;
		preSet();
		this.datumAfwezig08=(_datumAfwezig08==null?null:new java.sql.Date(_datumAfwezig08.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig09(java.util.Date _datumAfwezig09) throws Exception
	{
		if(_datumAfwezig09==null?getDatumAfwezig09()==null:_datumAfwezig09.equals(getDatumAfwezig09())) return;
		preSet();
		this.datumAfwezig09=(_datumAfwezig09==null?null:new java.sql.Date(_datumAfwezig09.getTime()));
		autoUpdate();
	}
	public void setDatumAfwezig10(java.util.Date _datumAfwezig10) throws Exception
	{
		if(_datumAfwezig10==null?getDatumAfwezig10()==null:_datumAfwezig10.equals(getDatumAfwezig10())) return;
		preSet();
		this.datumAfwezig10=(_datumAfwezig10==null?null:new java.sql.Date(_datumAfwezig10.getTime()));
		autoUpdate();
	}
	public void setPeriodeAfwezigVanaf(java.util.Date _periodeAfwezigVanaf) throws Exception
	{
		if(_periodeAfwezigVanaf==null?getPeriodeAfwezigVanaf()==null:_periodeAfwezigVanaf.equals(getPeriodeAfwezigVanaf())) return;
		preSet();
		this.periodeAfwezigVanaf=(_periodeAfwezigVanaf==null?null:new java.sql.Date(_periodeAfwezigVanaf.getTime()));
		autoUpdate();
	}
	public void setPeriodeAfwezigTm(java.util.Date _periodeAfwezigTm) throws Exception
	{
		if(_periodeAfwezigTm==null?getPeriodeAfwezigTm()==null:_periodeAfwezigTm.equals(getPeriodeAfwezigTm())) return;
		preSet();
		this.periodeAfwezigTm=(_periodeAfwezigTm==null?null:new java.sql.Date(_periodeAfwezigTm.getTime()));
		autoUpdate();
	}
	public void setVervanger(java.lang.String _vervanger) throws Exception
	{
		if(_vervanger==null) _vervanger="";
		if(_vervanger.equals(getVervanger())) return;
		preSet();
		this.vervanger=_vervanger;
		autoUpdate();
	}
	public void setTijdstipLaatsteMail(java.sql.Timestamp _tijdstipLaatsteMail) throws Exception
	{
		// The timestamp is stored as given, so later changes to the caller's instance also change
		// this field without marking it dirty.
		if(_tijdstipLaatsteMail==null?getTijdstipLaatsteMail()==null:_tijdstipLaatsteMail.equals(getTijdstipLaatsteMail())) return;
		preSet();
		this.tijdstipLaatsteMail=_tijdstipLaatsteMail;
		autoUpdate();
	}
	public void setMailVerstMaandag(boolean _mailVerstMaandag) throws Exception
	{
		// Unchanged flags return before preSet, so they never mark the object dirty or start a
		// write.
		if(_mailVerstMaandag==getMailVerstMaandag()) return;
		preSet();
		this.mailVerstMaandag=_mailVerstMaandag;
		autoUpdate();
	}
	public void setMailVerstDinsdag(boolean _mailVerstDinsdag) throws Exception
	{
		if(_mailVerstDinsdag==getMailVerstDinsdag()) return;
		preSet();
		this.mailVerstDinsdag=_mailVerstDinsdag;
		autoUpdate();
	}
	public void setMailVerstWoensdag(boolean _mailVerstWoensdag) throws Exception
	{
		if(_mailVerstWoensdag==getMailVerstWoensdag()) return;
		preSet();
		this.mailVerstWoensdag=_mailVerstWoensdag;
		autoUpdate();
	}
	public void setMailVerstDonderdag(boolean _mailVerstDonderdag) throws Exception
	{
		if(_mailVerstDonderdag==getMailVerstDonderdag()) return;
		preSet();
		this.mailVerstDonderdag=_mailVerstDonderdag;
		autoUpdate();
	}
	public void setMailVerstVrijdag(boolean _mailVerstVrijdag) throws Exception
	{
		if(_mailVerstVrijdag==getMailVerstVrijdag()) return;
		preSet();
		this.mailVerstVrijdag=_mailVerstVrijdag;
		autoUpdate();
	}
	public void setMailVerstZaterdag(boolean _mailVerstZaterdag) throws Exception
	{
		if(_mailVerstZaterdag==getMailVerstZaterdag()) return;
		preSet();
		this.mailVerstZaterdag=_mailVerstZaterdag;
		autoUpdate();
	}
	public void setMailVerstZondag(boolean _mailVerstZondag) throws Exception
	{
		if(_mailVerstZondag==getMailVerstZondag()) return;
		preSet();
		this.mailVerstZondag=_mailVerstZondag;
		autoUpdate();
	}

	private void initializeTheImplementationClass() throws Exception
	{
	 // The date and timestamp fields are not reset here; they start null from Java defaults and
	 // loadData overwrites them on reload.
	 this.gebruiker = "";
	 this.gebruikerNaam = "";
	 this.eMailadres = "";
	 this.vervanger = "";
	 this.mailVerstMaandag = false;
	 this.mailVerstDinsdag = false;
	 this.mailVerstWoensdag = false;
	 this.mailVerstDonderdag = false;
	 this.mailVerstVrijdag = false;
	 this.mailVerstZaterdag = false;
	 this.mailVerstZondag = false;
	}

	protected void updateDBImage() throws Exception
	{
		// Created on first use; afterwards the same image object is reused and only its key is
		// overwritten.
		if (currentDBImage == null)
		{
			currentDBImage = new DBImage();
		}
		currentDBImage.gebruiker = gebruiker;
		// Takes the transaction snapshot only if none exists yet, so the first image recorded in a
		// transaction is what rollback returns to.
		updateTransactionImage();
	}

	private void autoUpdate() throws Exception
	{
		// Order matters: construction is ignored first, then a deleted object throws, then the
		// object is marked dirty even if the write is later held or deferred.
		if (underConstruction) return;
		if (deleted) throw new InvalidStateException("GebruikerAccorderen is deleted!");
    dirty = true;
		// When deferUpdate registers the object with the transaction or set() holds updates, the
		// dirty flag carries the change until a later save.
		if (deferUpdate() || holdUpdate) return;
		save();
	}

	public void assureStorage() throws Exception
	{
		// A stored object or one already queued with a transaction needs no write here.
		if (stored || updateDefered)
		{
			return;
		}
		// holdUpdate is cleared only for this call, so even inside set() an unstored object is
		// inserted with its current values before the batch continues.
		boolean pre = holdUpdate;
		holdUpdate = false;
		autoUpdate();
		holdUpdate = pre;
	}

  /**
	* Delete the persistent BusinessObject represented by this object
	*/
	public void delete() throws Exception
	{
    // A second delete is a no-op, including after a failed first attempt that already set the
    // flag.
    if (deleted) return;
		if (stored)
		{
			ConnectionProvider provider = getConnectionProvider();
			// Makes sure there is a database key to remove by; if an image already exists only the
			// transaction snapshot is taken, and only when none exists.
			if (currentDBImage == null) updateDBImage(); else updateTransactionImage();
			// Registers the object so the transaction can commit or roll back the delete, and
			// drops any pending deferred write.
			if (!participatingInTransaction && (provider instanceof AtomicDBTransaction))
			{
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
				updateDefered = false;
			}
      GebruikerAccorderenManager_Impl gebruikerAccorderenM = (GebruikerAccorderenManager_Impl) GebruikerAccorderenManager_Impl.getInstance(dbd);
      // Removes by the key as it is in the database, not by the field, so a key changed but not
      // yet saved still deletes the original row.
      gebruikerAccorderenM.removeByPrimaryKey(trim(currentDBImage.gebruiker));
		}
		// Set even for an object never stored, after which setters and save throw
		// InvalidStateException.
		deleted = true;
	}

	/**
	 * Reread the data for this object from DB. If deleted by other user
	 * throw exception
	*/
	public void refreshData() throws Exception
	{
		// Writes pending changes first so they are not lost by the reload; on a deleted object
		// this throws before anything is reread.
		save();
		// Dropping the relation cache makes related objects load again after the reload.
		relationalCache = null;
		java.sql.ResultSet rs = null;
		try
		{
			GebruikerAccorderenManager_Impl manager = (GebruikerAccorderenManager_Impl)GebruikerAccorderenManager_Impl.getInstance(dbd);
			// Looks the row up by the key as read through getGebruiker.
			rs = manager.getResultSet((String)getPrimaryKey());
			this.loadData(rs);
		}
		catch (FinderException e)
		{
			// A missing row is reported as a concurrent delete rather than as a finder failure.
			throw new DeletedException("Deleted by other user");
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch(Exception e)
				{
					// A close failure is only logged, so it cannot replace the exception or result
					// of the reload.
					Log.error(e.getMessage());
				}
			}
		}
	}

  /**
	 * Return the hashcode for this object.
	 * The hashcode for identical objects (but different instances) are equal.
	*/
	public int hashCode()
	{
    // Computed on first call and then reused, even if the key changes later; a hash that happens
    // to be 0 is recomputed each time.
    if (hashCode == 0)
    {
      try
      {
			  // Built from a fixed prefix, the DB id and the raw key field, so equal keys in the
			  // same database hash alike; for DB id 3 and key "jan" the string is the prefix
			  // followed by "3jan". Reading the field directly avoids the storage side effect of
			  // getGebruiker.
			  this.hashCode = new String("-687204844_" + dbd.getDBId() + gebruiker).hashCode();
      }
      catch (Exception e)
      {
        // Any failure, such as a null dbd, is rethrown unchecked because hashCode cannot declare
        // checked exceptions.
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
	}

	public GebruikerAccorderenDataBean getDataBean() throws Exception
	{
    // Both public variants build a new bean; the private overload fills a given bean when one is
    // passed.
    return getDataBean(null);
	}

	public GebruikerAccorderenDataBean getGebruikerAccorderenDataBean() throws Exception
	{
    return getDataBean(null);
	}

	private GebruikerAccorderenDataBean getDataBean(GebruikerAccorderenDataBean bean) throws Exception
	{
    // Values are copied through the getters, so strings come out trimmed, dates as copies, and
    // reading the key may first insert an unstored object.
    if (bean == null) bean = new GebruikerAccorderenDataBean();
		bean.setGebruiker(getGebruiker());
		bean.setGebruikerNaam(getGebruikerNaam());
		bean.setEMailadres(getEMailadres());
		bean.setDatumAfwezig01(getDatumAfwezig01());
		bean.setDatumAfwezig02(getDatumAfwezig02());
		bean.setDatumAfwezig03(getDatumAfwezig03());
		bean.setDatumAfwezig04(getDatumAfwezig04());
		bean.setDatumAfwezig05(getDatumAfwezig05());
		bean.setDatumAfwezig06(getDatumAfwezig06());
		bean.setDatumAfwezig07(getDatumAfwezig07());
		bean.setDatumAfwezig08(getDatumAfwezig08());
		bean.setDatumAfwezig09(getDatumAfwezig09());
		bean.setDatumAfwezig10(getDatumAfwezig10());
		bean.setPeriodeAfwezigVanaf(getPeriodeAfwezigVanaf());
		bean.setPeriodeAfwezigTm(getPeriodeAfwezigTm());
		bean.setVervanger(getVervanger());
		bean.setTijdstipLaatsteMail(getTijdstipLaatsteMail());
		bean.setMailVerstMaandag(getMailVerstMaandag());
		bean.setMailVerstDinsdag(getMailVerstDinsdag());
		bean.setMailVerstWoensdag(getMailVerstWoensdag());
		bean.setMailVerstDonderdag(getMailVerstDonderdag());
		bean.setMailVerstVrijdag(getMailVerstVrijdag());
		bean.setMailVerstZaterdag(getMailVerstZaterdag());
		bean.setMailVerstZondag(getMailVerstZondag());
    return bean;
	}

  /**
	 * Check if supplied object is identical to this object. Two objects are
	 * identical if they represents the same entity.
	 */
	public boolean equals(Object object)
  {
		try
		{
			// Identity is the trimmed key, the exact class and the DB id; the other columns are
			// not compared.
			if (object == null) return false;
			if (!(object instanceof GebruikerAccorderen_Impl)) return false;
			GebruikerAccorderen_Impl bo = (GebruikerAccorderen_Impl) object;
				// Calling getGebruiker on both objects can insert either one if it is not yet
				// stored.
				if (bo.getGebruiker() == null)
				{
					if (getGebruiker() != null) return false;
				}
				else if (!bo.getGebruiker().equals(getGebruiker())) return false;
			// The exact class must match, so a subclass instance is never equal to this one.
			if (bo.getClass() != this.getClass()) return false;
			return (bo.getDBId() == this.getDBId());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
  }

	public void update(GebruikerAccorderenDataBean bean) throws Exception
	{
		// Plain alias for set, applying every bean value.
		this.set(bean);
	}

	public void set(GebruikerAccorderenDataBean bean) throws Exception
	{
     // Called even when the bean matches the object, so the object is marked dirty and the final
     // autoUpdate writes it anyway.
     preSet();
     boolean pre = holdUpdate;
     try
     {
				// Holding updates makes each setter only assign and mark dirty, so the whole bean
				// is written in one statement at the end.
				holdUpdate = true;
	     setGebruiker(bean.getGebruiker());
	     setGebruikerNaam(bean.getGebruikerNaam());
	     setEMailadres(bean.getEMailadres());
	     setDatumAfwezig01(bean.getDatumAfwezig01());
	     setDatumAfwezig02(bean.getDatumAfwezig02());
	     setDatumAfwezig03(bean.getDatumAfwezig03());
	     setDatumAfwezig04(bean.getDatumAfwezig04());
	     setDatumAfwezig05(bean.getDatumAfwezig05());
	     setDatumAfwezig06(bean.getDatumAfwezig06());
	     setDatumAfwezig07(bean.getDatumAfwezig07());
	     setDatumAfwezig08(bean.getDatumAfwezig08());
	     setDatumAfwezig09(bean.getDatumAfwezig09());
	     setDatumAfwezig10(bean.getDatumAfwezig10());
	     setPeriodeAfwezigVanaf(bean.getPeriodeAfwezigVanaf());
	     setPeriodeAfwezigTm(bean.getPeriodeAfwezigTm());
	     setVervanger(bean.getVervanger());
	     setTijdstipLaatsteMail(bean.getTijdstipLaatsteMail());
	     setMailVerstMaandag(bean.getMailVerstMaandag());
	     setMailVerstDinsdag(bean.getMailVerstDinsdag());
	     setMailVerstWoensdag(bean.getMailVerstWoensdag());
	     setMailVerstDonderdag(bean.getMailVerstDonderdag());
	     setMailVerstVrijdag(bean.getMailVerstVrijdag());
	     setMailVerstZaterdag(bean.getMailVerstZaterdag());
	     setMailVerstZondag(bean.getMailVerstZondag());
     }
     catch (Exception e)
     {
     	throw e;
     }
     finally
     {
				// Restoring the previous value rather than false keeps a caller's own hold in
				// place when set calls are nested.
				holdUpdate = pre;
     }
		// Single write for the whole batch, unless a hold is still active or the update is
		// deferred.
		autoUpdate();
	}

	public void save() throws Exception
	{
		// Uses error code -1, unlike the autoUpdate check, which throws without a code.
		if (deleted) throw new InvalidStateException(-1,"GebruikerAccorderen is deleted!");
		// New objects are inserted; stored ones are updated only when something changed, so save
		// on a clean stored object does nothing but clear the deferred flag.
		if (!stored)
		{
			insert();
		}
		else if (dirty)
		{
			update();
		}
		// Cleared after either path so a later change can register with the transaction again.
		updateDefered=false;
	}

	private void update() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		// A transactional provider hands out the connection bound to this object's transaction;
		// otherwise a pooled connection is used and returned in the finally block.
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction)
		{
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		}
		else
		{
			dbc = provider.getConnection();
		}
		DBImage image = currentDBImage;
		// The key names the prepared statement cached per connection, so the SQL text below is
		// built only the first time a connection sees it.
		StringBuffer key = new StringBuffer("nl.braravel.billing.db.GebruikerAccorderen.save");
		try
	  {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null)
			{
				// Sets all 24 columns, including the key, and matches the row by its old key, so a
				// changed gebruiker renames the row in place.
				prep = dbc.getPreparedStatement(key.toString()
					," UPDATE "+provider.getPrefix()+pmd.getTableName(provider) +" SET " + pmd.getFieldName("Gebruiker",provider) +" = ? " + ", " + pmd.getFieldName("GebruikerNaam",provider) +" = ? " + ", " + pmd.getFieldName("E-mailadres",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig01",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig02",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig03",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig04",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig05",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig06",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig07",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig08",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig09",provider) +" = ? " + ", " + pmd.getFieldName("DatumAfwezig10",provider) +" = ? " + ", " + pmd.getFieldName("PeriodeAfwezigVanaf",provider) +" = ? " + ", " + pmd.getFieldName("PeriodeAfwezigTm",provider) +" = ? " + ", " + pmd.getFieldName("Vervanger",provider) +" = ? " + ", " + pmd.getFieldName("TijdstipLaatsteMail",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstMaandag",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstDinsdag",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstWoensdag",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstDonderdag",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstVrijdag",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstZaterdag",provider) +" = ? " + ", " + pmd.getFieldName("MailVerstZondag",provider) +" = ? " +" WHERE "+pmd.getFieldName("Gebruiker",provider) +" = ? " + ""
				);
			}
			// Binding order must follow the SET list exactly: three strings, ten dates, two period
			// dates, vervanger, timestamp and seven flags make parameters 1 to 24, and the old key
			// is parameter 25.
			int parmIndex = 1;
		 	prep.setObject(parmIndex++, gebruiker,mapping.getJDBCTypeFor("String"));
		 	prep.setObject(parmIndex++, gebruikerNaam,mapping.getJDBCTypeFor("String"));
		 	prep.setObject(parmIndex++, eMailadres,mapping.getJDBCTypeFor("String"));
			if (datumAfwezig01==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig01,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig02==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig02,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig03==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig03,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig04==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig04,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig05==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig05,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig06==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig06,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig07==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig07,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig08==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig08,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig09==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig09,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig10==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, datumAfwezig10,mapping.getJDBCTypeFor("Date"));
			}
			if (periodeAfwezigVanaf==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, periodeAfwezigVanaf,mapping.getJDBCTypeFor("Date"));
			}
			if (periodeAfwezigTm==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(parmIndex++, periodeAfwezigTm,mapping.getJDBCTypeFor("Date"));
			}
		 	prep.setObject(parmIndex++, vervanger,mapping.getJDBCTypeFor("String"));
			if (tijdstipLaatsteMail==null)
			{
	      prep.setNull(parmIndex++, mapping.getJDBCTypeFor("Timestamp"));
			}
			else
			{
			 	prep.setObject(parmIndex++, tijdstipLaatsteMail,mapping.getJDBCTypeFor("Timestamp"));
			}
	 		prep.setObject(parmIndex++,new Boolean(mailVerstMaandag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(parmIndex++,new Boolean(mailVerstDinsdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(parmIndex++,new Boolean(mailVerstWoensdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(parmIndex++,new Boolean(mailVerstDonderdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(parmIndex++,new Boolean(mailVerstVrijdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(parmIndex++,new Boolean(mailVerstZaterdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(parmIndex++,new Boolean(mailVerstZondag),mapping.getJDBCTypeFor("boolean"));
			// The key from the database image, not the field; if setGebruiker changed the field,
			// only this value still matches the existing row.
			prep.setObject(parmIndex++, image.gebruiker,mapping.getJDBCTypeFor("String"));
      int n = prep.executeUpdate();
      // No matching row means the row was deleted or its key changed elsewhere; rollback(true)
      // restores the key field and the stored/deleted flags from the transaction snapshot before
      // the UpdateException is thrown.
      if (n == 0)
      {
			  rollback(true);
	     throw new UpdateException("GebruikerAccorderen modified by other user!",this);
      }
			// Moves the database image to the new key so the next update matches the renamed row.
			updateDBImage();
			dirty = false;
			stored = true;
			// Registers once per transaction so commit and rollback can be applied to this object.
			if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction)
			{
      	((AtomicDBTransaction) provider).addListener(this);
      	participatingInTransaction = true;
			}
    }
    catch (Exception e)
    {
      // JSQL exceptions propagate without logging; anything else is logged before being rethrown.
      if (!(e instanceof JSQLException))
      {
			  Log.error(e.getMessage());
      }
      throw e;
    }
    finally
    {
      // Returns the connection on success and failure alike.
      provider.returnConnection(dbc);
    }
	}

	private void insert() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction)
		{
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		}
		else
		{
			dbc = provider.getConnection();
		}
		// Raised before the statement runs and lowered again in both catch blocks, so a failed
		// insert leaves the object unstored.
		stored = true;
		try
    {
		  // Statement cached per connection under its own key; the SQL with 24 placeholders is
		  // built only when the connection has none yet.
		  PreparedStatement prep = dbc.getPreparedStatement("nl.braravel.billing.db.GebruikerAccorderen.insert");
     	if (prep == null)
			{
				prep = dbc.getPreparedStatement("nl.braravel.billing.db.GebruikerAccorderen.insert"
					,"INSERT INTO "+ provider.getPrefix() + pmd.getTableName(provider) + " ( "
				+pmd.getFieldName("Gebruiker",provider)
				+", " +pmd.getFieldName("GebruikerNaam",provider)
				+", " +pmd.getFieldName("E-mailadres",provider)
				+", " +pmd.getFieldName("DatumAfwezig01",provider)
				+", " +pmd.getFieldName("DatumAfwezig02",provider)
				+", " +pmd.getFieldName("DatumAfwezig03",provider)
				+", " +pmd.getFieldName("DatumAfwezig04",provider)
				+", " +pmd.getFieldName("DatumAfwezig05",provider)
				+", " +pmd.getFieldName("DatumAfwezig06",provider)
				+", " +pmd.getFieldName("DatumAfwezig07",provider)
				+", " +pmd.getFieldName("DatumAfwezig08",provider)
				+", " +pmd.getFieldName("DatumAfwezig09",provider)
				+", " +pmd.getFieldName("DatumAfwezig10",provider)
				+", " +pmd.getFieldName("PeriodeAfwezigVanaf",provider)
				+", " +pmd.getFieldName("PeriodeAfwezigTm",provider)
				+", " +pmd.getFieldName("Vervanger",provider)
				+", " +pmd.getFieldName("TijdstipLaatsteMail",provider)
				+", " +pmd.getFieldName("MailVerstMaandag",provider)
				+", " +pmd.getFieldName("MailVerstDinsdag",provider)
				+", " +pmd.getFieldName("MailVerstWoensdag",provider)
				+", " +pmd.getFieldName("MailVerstDonderdag",provider)
				+", " +pmd.getFieldName("MailVerstVrijdag",provider)
				+", " +pmd.getFieldName("MailVerstZaterdag",provider)
				+", " +pmd.getFieldName("MailVerstZondag",provider)
				+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
				);
			}
		 	// Positions 1 to 24 follow the column order of the INSERT list; null dates and the
		 	// null timestamp are bound with setNull and the column's mapped type.
		 	prep.setObject(1, gebruiker,mapping.getJDBCTypeFor("String"));
		 	prep.setObject(2, gebruikerNaam,mapping.getJDBCTypeFor("String"));
		 	prep.setObject(3, eMailadres,mapping.getJDBCTypeFor("String"));
			if (datumAfwezig01==null)
			{
	      prep.setNull(4, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(4, datumAfwezig01,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig02==null)
			{
	      prep.setNull(5, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(5, datumAfwezig02,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig03==null)
			{
	      prep.setNull(6, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(6, datumAfwezig03,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig04==null)
			{
	      prep.setNull(7, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(7, datumAfwezig04,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig05==null)
			{
	      prep.setNull(8, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(8, datumAfwezig05,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig06==null)
			{
	      prep.setNull(9, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(9, datumAfwezig06,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig07==null)
			{
	      prep.setNull(10, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(10, datumAfwezig07,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig08==null)
			{
	      prep.setNull(11, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(11, datumAfwezig08,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig09==null)
			{
	      prep.setNull(12, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(12, datumAfwezig09,mapping.getJDBCTypeFor("Date"));
			}
			if (datumAfwezig10==null)
			{
	      prep.setNull(13, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(13, datumAfwezig10,mapping.getJDBCTypeFor("Date"));
			}
			if (periodeAfwezigVanaf==null)
			{
	      prep.setNull(14, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(14, periodeAfwezigVanaf,mapping.getJDBCTypeFor("Date"));
			}
			if (periodeAfwezigTm==null)
			{
	      prep.setNull(15, mapping.getJDBCTypeFor("Date"));
			}
			else
			{
			 	prep.setObject(15, periodeAfwezigTm,mapping.getJDBCTypeFor("Date"));
			}
		 	prep.setObject(16, vervanger,mapping.getJDBCTypeFor("String"));
			if (tijdstipLaatsteMail==null)
			{
	      prep.setNull(17, mapping.getJDBCTypeFor("Timestamp"));
			}
			else
			{
			 	prep.setObject(17, tijdstipLaatsteMail,mapping.getJDBCTypeFor("Timestamp"));
			}
	 		prep.setObject(18,new Boolean(mailVerstMaandag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(19,new Boolean(mailVerstDinsdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(20,new Boolean(mailVerstWoensdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(21,new Boolean(mailVerstDonderdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(22,new Boolean(mailVerstVrijdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(23,new Boolean(mailVerstZaterdag),mapping.getJDBCTypeFor("boolean"));
	 		prep.setObject(24,new Boolean(mailVerstZondag),mapping.getJDBCTypeFor("boolean"));
      prep.executeUpdate();
			// A new transaction image records the object as not yet stored.
			stored = false;
			updateDBImage();
			stored = true;
			dirty = false;
			// Only a successfully inserted object is put into the persistence manager's cache;
			// rollback removes it again if the insert is undone.
			DBPersistenceManager.cache(this);
			if ((provider instanceof AtomicDBTransaction) && !participatingInTransaction)
			{
      	((AtomicDBTransaction) provider).addListener(this);
      	participatingInTransaction=true;
			}
    }
    catch(CreateException e)
    {
      // A CreateException is rethrown without logging; other failures are logged first.
      stored = false;
			throw e;
		}
    catch (Exception e)
    {
      stored = false;
      Log.error(e.getMessage());
      throw e;
    }
    finally
    {
      provider.returnConnection(dbc);
    }
	}

	/**
	 * Should be called in each pre-set method.
	*/
	public void preSet() throws Exception
	{
		// During construction nothing is validated or snapshotted and dirty is left as is.
		if (underConstruction) return;
		// Throws before any field changes when the current provider is a transaction that has not
		// been started.
		validateProvider();
		// The database key is captured before the first change to a stored object, so a key change
		// in the setter that follows does not lose the row's identity.
		if (currentDBImage == null && stored)
		{
			updateDBImage();
		}
		dirty = true;
	}

	private void validateProvider() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		if (provider instanceof AtomicDBTransaction)
		{
			// Only transactional providers are checked; other providers always pass.
			if (!((AtomicDBTransaction)provider).isActive())
			{
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
		}
	}

	protected void updateTransactionImage() throws Exception
	{
		// Without force, the snapshot is taken only when none exists.
		updateTransactionImage(false);
	}

	protected void updateTransactionImage(boolean force) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		// Only an AtomicDBTransaction keeps a snapshot; with other providers rollback has nothing
		// to restore and returns early.
		if ((transactionImage == null || force) && (provider instanceof AtomicDBTransaction))
		{
			if (transactionImage == null)
			{
				transactionImage = new TransactionImage();
			}
			if (transactionImage.dbImage == null)
			{
				transactionImage.dbImage = new DBImage();
			}
			// Requires currentDBImage to be set; callers either fill it just before or reach this
			// only after a save.
			transactionImage.dbImage.gebruiker = currentDBImage.gebruiker;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}

  /**
	 * Rollback any modification to the persistent BusinessObject made in the
	 * current transaction.
	 * @param includeBOFields true means that the primary key field is rolled back as well.
	 *        false means only the persistent image is rolled back.
	 */
	public void rollback(boolean includeBOFields) throws Exception
	{
		// Cached relations may refer to state from the rolled-back transaction, so they are
		// discarded first.
		if (relationalCache != null)
		{
			relationalCache.clear();
		}
		updateDefered = false;
		// With no snapshot there is nothing to restore; only the cache and the deferred flag are
		// reset.
		if (this.transactionImage == null) return;
		// Restores the database image so the next update matches the row by the key it had before
		// the transaction.
		this.currentDBImage.gebruiker=this.transactionImage.dbImage.gebruiker;
		if (includeBOFields)
		{
			// With true, the key field goes back too; update() passes true when no row matched so
			// the object again names its previous key.
			this.gebruiker=this.transactionImage.dbImage.gebruiker;
		}
		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		participatingInTransaction = false;
		// An object whose insert is undone is no longer a cached persistent instance; for example
		// an object inserted and then rolled back returns to stored=false and leaves the cache.
		if (!stored)
		{
			DBPersistenceManager.removeFromCache(this);
		}
	}

	 /**
	  * Commit any modification to the persistent BusinessObject made in the current
	  * transaction. The modifications are accepted and the transaction image
	  * is updated.
	 */
	public void commit() throws Exception
	{
    // A deleted object is only dropped from the cache; its snapshot is not refreshed.
    if (deleted)
		{
			DBPersistenceManager.removeFromCache(this);
		}
		else
		{
			// Forcing the snapshot makes the committed key and flags the point a later rollback
			// returns to.
			updateTransactionImage(true);
		}
		// Clearing these lets the next transaction register the object again on its first write.
		participatingInTransaction = false;
    updateDefered = false;
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

  public int getDBId()
  {
    return dbd.getDBId();
  }

	public DBData getDBData()
	{
		return dbd;
	}

	/** Invoked on autoUpdate().
	*/
	protected boolean deferUpdate() throws Exception
	{
		// With deferral disabled in configuration every autoUpdate that is not held writes
		// immediately.
		if (!deferUpdates) return false;
		// Registration happens once; later calls return the stored flag without contacting the
		// transaction again.
		if (!updateDefered)
		{
			ConnectionProvider provider = getConnectionProvider();
			// Only an AtomicDBTransaction can take a deferred write; with any other provider this
			// returns false and the caller saves at once.
			if (provider instanceof AtomicDBTransaction)
			{
		    ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
		    updateDefered = true;
			}
		}
		return updateDefered;
	}

	protected boolean isCachedRelation(String relation)
	{
		// Reports only whether the key is present, so it can be true while getCachedRelationObject
		// returns null for a deleted object.
		return (relationalCache == null) ? false : relationalCache.containsKey(relation);
	}

	public Object addCachedRelationObject(String relation, Object object)
	{
		// With caching disabled the object is returned as is and nothing is kept.
		if (!cacheRelations) return object;
		if (relationalCache == null)
		{
			this.relationalCache = new java.util.HashMap();
		}
		// Lists are fixated before being cached; getCachedRelationObject then hands out filtered
		// copies rather than the cached list itself.
		if (object instanceof ArrayListImpl)
		{
			((ArrayListImpl)object).fixate();
		}
		relationalCache.put(relation, (object));
		return object;
	}

	protected Object getCachedRelationObject(String relation)
	{
		// Null means either nothing cached or the cache was cleared by refreshData or rollback.
		if (relationalCache == null) return null;
		Object o = relationalCache.get(relation);
		// A single related object that has since been deleted is reported as absent.
		if (o instanceof BusinessObject_Impl)
		{
			return (((BusinessObject_Impl)o).isDeleted()) ? null : o;
		}
		if (o instanceof ArrayListImpl)
		{
			// Works on a copy so removing deleted entries does not change the cached list.
			java.util.ArrayList list = ((ArrayListImpl)o).getBaseCopy();
			for (int x = 0; x < list.size(); x++)
			{
				if (((BusinessObject_Impl)list.get(x)).isDeleted())
				{
					// The index steps back after a removal so the element shifted into that slot
					// is checked too; for [a, b, c] with b deleted, b is removed at index 1 and c
					// is then checked at index 1.
					list.remove(x--);
				}
			}
			return list;
		}
		return o;
	}

	public void clearCachedRelation(String relation)
	{
		if (relationalCache != null)
		{
			// Removes just this relation; the map itself stays even when empty.
			relationalCache.remove(relation);
		}
	}

	/**
	 * Holds only the key because update and delete need nothing else to find the row as it is
	 * stored.
	 */
	private static final class DBImage implements java.io.Serializable
	{
		private String gebruiker;
	}

	/**
	 * Key image plus the stored and deleted flags as of the transaction's start, which is all
	 * rollback restores; other columns are not restored by it.
	 */
	private static final class TransactionImage implements java.io.Serializable
	{
		private DBImage dbImage;
		boolean stored;
		boolean deleted;
	}
}
